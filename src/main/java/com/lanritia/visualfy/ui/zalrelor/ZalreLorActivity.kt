package com.lanritia.visualfy.ui.zalrelor

import app.dss.compat.*
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OwnerBinding
import app.callbacks.ClickDispatcher
import app.di2.AppComponent
import app.hue.alert.SecurePreferences
import app.listeners4.ViewClickListener
import app.toolbar.ToolbarActivity
import app.zalrelor.adapter.DeviceUserAdapter
import com.google.gson.Gson
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.repositories.DeviceRepository

/**
 * The users of the DSS given by extra "serial". The owner can add users (page 1, an invitation
 * is shared) and remove them; any user can remove himself. A removal is confirmed in a dialog
 * whose click handler calls the repository with DeleteUserAction and ErrorHandler.
 */
class ZalreLorActivity : ToolbarActivity() {

    lateinit var binding: OwnerBinding

    @JvmField
    val deviceRepository = DeviceRepository()

    /** The app's invitation repository, as the injected screens get it (the pending requests). */
    private val invitationRepository get() = (VisualfyApplication.app.generatedComponent() as AppComponent).invitationRepository.get()

    lateinit var device: Device

    @JvmField
    var deviceUsers: List<DeviceUser> = emptyList()

    /** The signed-in user as a user of this DSS. */
    @JvmField
    var currentDeviceUser: DeviceUser? = null

    /** The user tapped in the list. */
    @JvmField
    var selectedUser: DeviceUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OwnerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val serial = intent.getStringExtra("serial")
        val found = deviceRepository.getDevice(serial)
        if (found == null) {
            finish()
            return
        }
        device = found
        binding.addUserButton.setOnClickListener(ClickDispatcher(11, this))
        binding.inviteButton.setOnClickListener(ViewClickListener(9, this))
        setSupportActionBar(binding.toolbar)
        setupToolbar("USERS")
        loadUsers()
    }

    /**
     * The add-user button's name for setupActionBar: the toolbar layout titled with the given key
     * (ADD_USER) once the flipper shows the add-user page.
     */
    fun logEvent(title: String?, resId: Int, listener: android.view.View.OnClickListener?) =
        setupActionBar(title, resId, listener)

    fun loadUsers() {
        // The device as stored carries no users (DeviceRepository.getDevice fills five other lists): they come from
        // device_user, then the pending requests (as the home tab's device page lists them).
        deviceUsers = deviceRepository.getDeviceUsers(device.serial).filterNotNull() +
            invitationRepository.getPendingDeviceUsers(device.serial)
        val email = SecurePreferences(this, Gson()).loginData?.user?.email
        currentDeviceUser = deviceUsers.firstOrNull { it.email == email }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = DeviceUserAdapter(deviceUsers)
    }

    fun isCurrentUserSelected(): Boolean =
        selectedUser != null && selectedUser?.email == currentDeviceUser?.email

    /**
     * Offers to remove the selected user (the user himself, or one the owner picked); a user
     * without rights is told so.
     */
    fun bindSelectedUser() {
        if (currentDeviceUser?.isRoleOwner() == true || isCurrentUserSelected()) {
            app.about.ClickDispatcher(13, this).onClick(binding.root)
        } else {
            showMessageDialog(getString(R.string.no_authorization_dialog), getString(R.string.no_authorization_dialog_detail))
        }
    }

    fun showMessageDialog(title: String, message: String) {
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The user was removed: leaving the list when it was the signed-in user himself. */
    class DeleteUserAction(private val activity: ZalreLorActivity) : () -> Unit {
        override fun invoke() {
            Handler(Looper.getMainLooper()).post {
                if (activity.isCurrentUserSelected()) {
                    activity.finish()
                } else {
                    activity.deviceRepository.getDevice(activity.device.serial)?.let { activity.device = it }
                    activity.selectedUser = null
                    activity.loadUsers()
                }
            }
        }
    }

    class ErrorHandler(private val activity: ZalreLorActivity) : (Int, String) -> Unit {
        override fun invoke(code: Int, message: String) {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(activity, activity.getString(R.string.error, code), Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
