/*
 * Shows the new privacy policy and terms screen with two check switches, a clickable terms text
 * and a next button, all wired to listener objects in onCreate. The toolbar menu and the back
 * button both route to one cancel dialog instead of closing the screen directly. A user repository
 * is assembled when the activity is constructed.
 */
package com.lanritia.visualfy.ui.activities

import app.alerts2.RepositoryParts as Helpers
import app.alerts2.RepositoryParts as AppUtils
import app.api2.UserApi
import app.callbacks.ClickDispatcher
import app.callbacks.DialogClickListener
import app.about.ClickDispatcher as ClickListener
import app.toolbar.ToolbarActivity
import app.alerts2.ApiManager as ServiceGenerator
import app.hue.alert.SecurePreferences
import app.ui.callbacks.CompoundButtonListener
import app.binding.PrivacyPolicyTermsBinding
import dialogs.DialogHelper
import kotlinx.coroutines.SupervisorJob
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.repositories.UserRepository
import android.os.Bundle
import android.view.MenuItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.google.gson.Gson

class CheckNewPrivacyPolicyTermsActivity: ToolbarActivity() {

    /**
     * Built at construction, before onCreate, from the application context, so it does not hold
     * the activity. It gets two IO scopes and one Main scope; a SupervisorJob keeps one failed
     * child from cancelling its siblings.
     */
    @JvmField
    val userRepository = UserRepository(
        VisualfyApplication.appContext,
        Helpers.getAlertDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).buildingDao(),
        Helpers.getDeviceDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).hueBridgeDao(),
        AppUtils.getHueLightDao(),
        AppUtils.getIncidenceDao(),
        Helpers.getInvitationDao(),
        Helpers.getMonitoredAppDao(),
        AppUtils.getSoundDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).ticketDao(),
        Helpers.getTimerDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).userDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        AppUtils.createScope(Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ServiceGenerator.createService<UserApi>(),
        SecurePreferences(VisualfyApplication.appContext, Gson())
    )

    private val clickDispatcher = ClickDispatcher(2, this)
    /**
     * One instance serves both the terms and the communications switches.
     */
    private val checkChangeListener = CompoundButtonListener(0, this)
    /**
     * Reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PrivacyPolicyTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PrivacyPolicyTermsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding.toolbar exists only after inflate, so this must follow the inflate above.
        setSupportActionBar(binding.toolbar)
        setupActionBar(null, R.layout.toolbar, null)

        binding.next.setOnClickListener(ClickListener(1, this))
        binding.termsConditionsText.setOnClickListener(clickDispatcher)
        binding.termsConditions.setOnCheckedChangeListener(checkChangeListener)
        binding.communications.setOnCheckedChangeListener(checkChangeListener)

    }

    fun showCancelDialog() {
        // The empty first argument gives no visible title; the dialog's button clicks go to a
        // DialogClickListener bound to this activity.
        DialogHelper.showDialog(this, "", getString(R.string.cancel_new_terms), getString(R.string.exit), getString(R.string.accept), DialogClickListener(1, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item, including home, opens the dialog; false leaves the item unconsumed.
        showCancelDialog()
        return false
    }

    override fun onBackPressed() {
        // super is not called, so back alone never finishes the activity.
        showCancelDialog()
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
