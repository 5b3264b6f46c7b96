/*
 * Runs the screen where the user picks a sound to create a new alert for a given device, and then
 * shows what happens after the alert is created. The device comes from the launch intent or from
 * saved state, and it feeds the grid of choices. The click listeners get this activity when they
 * are built. The two callbacks handle the outcome of creation: on success, the server's ids are
 * copied onto the pending alert, it is stored locally, and the screen either shows a flipper page
 * or moves to a recording screen. On error, a dialog chosen by status code is shown.
 */
package com.lanritia.visualfy.ui.newalert

import app.dss.compat.*
import app.callbacks.ClickDispatcher as ActionDispatcher
import app.listeners2.HeaderSpanSizeLookup
import app.listeners2.MicrophoneAdapter
import app.listeners2.NewAlertAdapter
import app.listeners2.NewAlertClickListener
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.toolbar.ToolbarActivity
import app.about.ClickDispatcher
import app.ui.clicks.ViewClickDispatcher
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity
import dialogs.DialogHelper
import app.injected.DialogClickHandler
import app.dss.compat.DaoGetters as Helpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.alerts2.ApiManager
import app.hue.alert.SecurePreferences as PreferencesHelper
import app.dss.compat.DaoGetters as AppUtils
import app.binding.SettingsViews
import java.util.Locale

class NewAlertActivity : ToolbarActivity() {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Set in onCreate before anything reads the views; onBackPressed and both callbacks depend on
     * it.
     */
    lateinit var binding: SettingsViews
    @JvmField
    var soundListener: MicrophoneAdapter? = null
    /**
     * Stays uninitialized if neither the intent nor the saved state holds a device; onCreate
     * checks for this before using it.
     */
    lateinit var device: Device

    @JvmField
    var alert: Alert<Sound>? = null

    /**
     * Built when the activity is constructed, with its own IO scope; SupervisorJob keeps one
     * failed child job from cancelling the others.
     */
    val alertRepository: AlertRepository = AlertRepository(
            VisualfyApplication.appContext,
            Helpers.alertDao(),
            AppUtils.hueLightDao(),
            AppUtils.microphoneDao(),
            Helpers.monitoredAppDao(),
            AppUtils.soundDao(),
            Helpers.timerDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO)
    )
    @JvmField
    val deviceRepository: DeviceRepository = DeviceRepository(
            VisualfyApplication.appContext,
            Helpers.alertDao(),
            Helpers.deviceDao(),
            AppUtils.hueLightDao(),
            AppUtils.incidenceDao(),
            Helpers.invitationDao(),
            AppUtils.microphoneDao(),
            Helpers.monitoredAppDao(),
            AppUtils.soundDao(),
            Helpers.timerDao(),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
            CoroutineScope(SupervisorJob() + Dispatchers.Main),
            ApiManager.getService<DeviceApi>(),
            ApiManager.getService<GraphQlApi>(),
            PreferencesHelper(VisualfyApplication.appContext, rc.h_2())
    )

    /**
     * The done and continue buttons use the same listener class; only the integer argument
     * separates the two instances.
     */
    val onDoneClickListener = NewAlertClickListener(this, 0)
    val onConfigureClickListener = ClickDispatcher(29, this)
    val onOkGoClickListener = ViewClickDispatcher(26, this)
    val onNoDetectorClickListener = ActionDispatcher(24, this)
    val onContinueClickListener = NewAlertClickListener(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = newAlertViews(layoutInflater)
        setContentView(binding.root)

        // Saved state takes priority after recreation, so the device survives a rotation or a
        // process restore even though the intent is not read again.
        val deviceExtra = if (savedInstanceState == null) {
            intent.getSerializableExtra("device") as Device?
        } else {
            savedInstanceState.getSerializable("device") as Device?
        }
        if (deviceExtra != null) {
            device = deviceExtra
        }

        // With no device there is nothing to list. The flipper is still on its first page at this
        // point, so onBackPressed falls through to the default and leaves the screen; return stops
        // setup from reaching code that would read the missing device.
        if (!::device.isInitialized) {
            onBackPressed()
            return
        }

        val recyclerViewAdapter = NewAlertAdapter(device)

        // Two columns; HeaderSpanSizeLookup decides how many of the two columns each item spans.
        binding.newAlertRecyclerView.layoutManager = GridLayoutManager(this, 2).also {
            it.spanSizeLookup = HeaderSpanSizeLookup()
        }

        binding.newAlertRecyclerView.adapter = recyclerViewAdapter

        binding.doneButton.setOnClickListener(onDoneClickListener)
        binding.goToConfiguration.setOnClickListener(onConfigureClickListener)
        binding.okGo.setOnClickListener(onOkGoClickListener)
        binding.noDetectorNear.setOnClickListener(onNoDetectorClickListener)
        binding.continueButton.setOnClickListener(onContinueClickListener)


        binding.toolbar.let {
            setSupportActionBar(it)
            setupActionBar("NEW_ALERT", R.layout.toolbar, null)
        }

        logScreenView(this, "CREATE_ALERT", "CREATE_ALERT")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the same key that onCreate reads back from savedInstanceState.
        outState.putSerializable("device", device)
        super.onSaveInstanceState(outState)
    }

    /**
     * Called with the alert the server created. Its id and vibration are copied onto the pending
     * local alert, its sound and its vibration, before insertAlertSound runs. This order makes the
     * stored rows carry the new id.
     */
    inner class AlertCreatedCallback : Function1<Alert<Sound>, Unit> {

        override fun invoke(alert: Alert<Sound>) {

            // Ends the loading state before anything else, whichever branch follows.
            binding.continueButton.setLoading(false)

            this@NewAlertActivity.alert!!.id = alert.id
            this@NewAlertActivity.alert!!.sound!!.alertId = alert.id
            this@NewAlertActivity.alert!!.vibration = alert.vibration
            this@NewAlertActivity.alert!!.vibration.alertId = alert.id

            alertRepository.insertAlertSound(this@NewAlertActivity.alert!!)

            // Organic sounds stay on this screen on flipper page 1. Other sounds go to a recording
            // activity: RemoteRecordActivity when isBellDown is true, otherwise
            // DssRecordAmbianceActivity. The alert is passed under the "alert" extra, and this
            // activity finishes so Back does not return here.
            if (this@NewAlertActivity.alert!!.sound!!.isOrganic()) {

                showOrganicAdded(this@NewAlertActivity.alert!!)

            } else {

                val intent = Intent(
                        this@NewAlertActivity,
                        if (this@NewAlertActivity.alert!!.sound!!.isBellDown()) RemoteRecordActivity::class.java else DssRecordAmbianceActivity::class.java
                )
                intent.putExtra("alert", this@NewAlertActivity.alert)
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Clears the loading state, then picks a dialog by status code. 409 shows a dialog with an
     * accept button handled by DialogClickHandler, 602 shows the no-internet text, and any other
     * code shows the generic connection error.
     */
    inner class CreateAlertErrorCallback : Function2<Int, String?, Unit> {

        override fun invoke(statusCode: Int, responseString: String?) {

            binding.continueButton.setLoading(false)

            when (statusCode) {

                409 -> {

                    val title = getString(R.string.no_internet_error)
                    val content = getString(R.string.sound_info_added)
                    val buttonName = getString(R.string.accept)

                    DialogHelper.showPositiveDialog(this@NewAlertActivity, title, content, buttonName,
                            DialogClickHandler(7, this@NewAlertActivity))
                }

                602 -> {

                    val title = getString(R.string.no_internet_error)
                    val content = getString(R.string.no_internet_error_text)

                    DialogHelper.showDialog(this@NewAlertActivity, title, content)
                }
                else -> {

                    val title = getString(R.string.no_internet_error)
                    val content = StringBuilder()
                            .append(getString(R.string.connection_error))
                    android.support.v4.media.a_2.s(responseString)

                    DialogHelper.showDialog(this@NewAlertActivity, title,
                            content.append("<font color=#B8B8B8></font>").toString())
                }
            }
        }
    }

    /**
     * Moves to flipper page 2, makes toolbar1 the action bar and fills both texts with the sound's
     * localized name in lower case under the default locale, so a name shown as "Doorbell" is
     * inserted as "doorbell".
     */
    fun showMechanicAdded(alert: Alert<Sound>) {

        binding.newAlertFlipper.apply {

            displayedChild = 2

            binding.toolbar1.apply {
                setSupportActionBar(this)
                setupActionBar("MECHANIC_RECORD", R.layout.toolbar, null)
            }

            binding.newAlertAddedMechanic.text = String.format(
                    getString(R.string.new_alert_added_mechanic),
                    alert.sound!!.getNameLocale(this@NewAlertActivity).lowercase(Locale.getDefault())
            )

            binding.newAlertAddedMechanicText.text = String.format(
                    getString(R.string.new_alert_added_mechanic_text),
                    alert.sound!!.getNameLocale(this@NewAlertActivity).lowercase(Locale.getDefault())
            )
        }

        logScreenView(this, "START_RECORDING", "START_RECORDING")
    }

    /**
     * Moves to flipper page 1 with toolbar0 as the action bar. Unlike showMechanicAdded, the sound
     * name keeps its original case here.
     */
    fun showOrganicAdded(alert: Alert<Sound>) {
        binding.newAlertFlipper.apply { displayedChild = 1 }
        binding.toolbar0.apply {
            setSupportActionBar(this)
            setupActionBar(null, R.layout.toolbar, null)
        }
        binding.newAlertAddedOrganic.text = String.format(
                getString(R.string.new_alert_added_organic),
                alert.sound!!.getNameLocale(this)
        )
    }

    // Steps back through the flipper pages before leaving the screen
    override fun onBackPressed() {
        // Page 2 goes back to page 0 and page 3 goes back to page 2. Pages 0 and 1, and any other
        // index, use the default behaviour, so Back on the organic page leaves the activity
        // instead of returning to the list.
        when (binding.newAlertFlipper.displayedChild) {

            2 -> {
                binding.newAlertFlipper.displayedChild = 0
            }

            3 -> binding.newAlertFlipper.displayedChild = 2

            else ->
                super.onBackPressed()
        }
    }

}
