/*
 * Shows a device's microphones in a vertical list and lets the user pull to refresh it. onCreate
 * takes the device from the launching intent, or from saved state on recreation. It asks the
 * repository for that device's current user and closes the screen if either is missing. onResume
 * reloads the device from the repository and builds the list adapter. A refresh asks the
 * repository for fresh device data, with DeviceSyncCallback handling the result.
 * onMicrophonesLoaded sorts the loaded microphones into the list and stops the refresh spinner.
 */
package com.lanritia.visualfy.ui.dssconfigurationlist

import app.dss.compat.*
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.about.ClickDispatcher
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.binding.SelsaNoListBinding
import com.google.gson.Gson as AppConfig
import app.jaltanex.DssClickListener
import app.jaltanex.MicrophoneListAdapter
import app.dss.compat.DaoGetters as AppHelpers
import app.alerts2.ApiManager
import app.alerts2.DeviceSyncCallback
import app.hue.alert.SecurePreferences
import app.toolbar.ToolbarActivity
import app.dss.compat.DaoGetters as AppUtils

import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.repositories.DeviceRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class SelsaNoListActivity : ToolbarActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: SelsaNoListBinding
    /**
     * Built with the activity instance, before onCreate runs. It wires the DAOs, three coroutine
     * scopes, two API services and secure preferences into one repository that every lifecycle
     * method here shares.
     */
    private val repository: DeviceRepository =
        DeviceRepository(
            VisualfyApplication.getAppContext(),
            AppUtils.getTimerDao(),
            AppUtils.getSoundDao(),
            AppHelpers.getHuelightDao(),
            AppHelpers.getAlarmDao(),
            AppUtils.getInvitationDao(),
            AppHelpers.getMicrophoneDao(),
            AppUtils.getMonitoredAppDao(),
            AppHelpers.getSettingsDao(),
            AppUtils.getTagDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.Main),
            ApiManager.createService<DeviceApi>(),
            ApiManager.createService<GraphQlApi>(),
            SecurePreferences(VisualfyApplication.getAppContext(), AppConfig())
        )

    private lateinit var device: Device
    private lateinit var currentUser: DeviceUser

    private var adapter: MicrophoneListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelsaNoListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.swipeRefresh.setOnRefreshListener(this)
        // On recreation the bundle holds the device written by onSaveInstanceState, so the saved
        // copy is used instead of the original intent extra.
        val clickedDevice = if (savedInstanceState == null) {
            intent.getSerializableExtra("device") as Device?
        } else {
            savedInstanceState.getSerializable("device") as Device?
        }

        clickedDevice?.let { it ->
            device = it
            // currentUser is assigned only when the repository returns a user for this serial. A
            // null leaves it uninitialized and triggers the finish below.
            repository.getCurrentDeviceUser(device.serial)?.let {
               currentUser = it
            }
        }

        if (!this::device.isInitialized || !this::currentUser.isInitialized) {
            // Nothing to show without a device and its current user
            finish()
        } else {

            title = ""
            setSupportActionBar(binding.toolbar)
            setupActionBar(null, R.layout.toolbar, null)
            // Owners get a DssClickListener bound to the clicked device with argument 0. Every
            // other role gets a ClickDispatcher built with 10 and this activity.
            val clickListener = if (currentUser.isRoleOwner())
                DssClickListener(this, clickedDevice, 0)
            else
                ClickDispatcher(10, this)

            binding.fab.setOnClickListener(clickListener)
        }

    }

    /**
     * The device is read from the repository again on each resume, so changes made elsewhere are
     * picked up. A null result closes the screen.
     */
    override fun onResume() {
        super.onResume()

        // Getting data from bd
        repository.getDevice(device.serial)?.let { parseDevice(it) } ?: finish()
    }

    private fun parseDevice(dssUpdated: Device) {
        device = dssUpdated
        // Without microphones no adapter is created here; onMicrophonesLoaded creates it once
        // microphones are loaded.
        if (dssUpdated.hasMicrophones()) {
            // Each call builds a new adapter and replaces the previous one on the RecyclerView.
            adapter = MicrophoneListAdapter(dssUpdated, currentUser, dssUpdated.microphones)
            binding.recyclerView.layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
            binding.recyclerView.adapter = adapter
        }
    }

    override fun onRefresh() {
        val callback = DeviceSyncCallback(this, null, null)

        // Success data goes to syncDevice and failures pass their code and message to handleError.
        // The spinner is not reset here.
        repository.getDeviceData(
            device.serial,
            { callback.syncDevice(it) },
            { code, errorMessage ->
                callback.handleError(code, errorMessage)
            }
        )
    }

    private class MicrophoneSerialComparator : Comparator<Microphone> {
        override fun compare(a: Microphone, b: Microphone): Int {
            // Serials are compared as integers, so 2 sorts before 10, where a text comparison
            // would put "10" first.
            return a.nserial.toInt().compareTo(b.nserial.toInt())
        }
    }

    /**
     * A null list changes nothing but still stops the refresh spinner. Otherwise the adapter is
     * created when none exists, then fed the sorted list.
     */
    fun onMicrophonesLoaded(microphones: List<Microphone>?) {
        microphones?.let {
            device.microphones = it.sortedWith(MicrophoneSerialComparator())
            if (adapter == null) parseDevice(device)
            adapter?.let {
                it.setData(device.microphones)
            }
        }
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Stored under the same "device" key that onCreate reads on recreation.
        savedInstanceState.run { putSerializable("device", device) }
        super.onSaveInstanceState(savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
