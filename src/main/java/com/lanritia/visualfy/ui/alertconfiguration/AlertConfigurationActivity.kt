/*
 * Drives the configuration screen for one alert held by AlertConfigurationViewModel. onCreate
 * inflates the flipper layout and finishes at once when the view model has no alert; otherwise it
 * registers the permission and result launchers and observes the view model's loading, busy,
 * enabled and error live data. onResume reloads the alert, attaches the listeners and picks the
 * flipper child, toolbar and panel height from the kind of alert. Permission callbacks and error
 * observers change the alert's colorScreen, blinkScreen and flash flags or undo a switch, then
 * call updateScreenSwitches, so the switches show those flags filtered by the permissions the app
 * has now.
 */
package com.lanritia.visualfy.ui.alertconfiguration

import app.dss.compat.*
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import app.dispatch.DispatchRunnable as b_2
import androidx.activity.TaskRunnable as k_2
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.binding.AlertViews
import app.binding.FlipperViews
import app.binding.SlidingUpBinding
import callbacks.DefaultListener
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.alert.listeners.AlertConfigOnClickListener
import app.alert.listeners.AlertDiagnosisOnClickListener
import app.alert.listeners.AlertDialogOnClickListener
import app.alert.listeners.AlertSoundToggleListener
import app.alert.listeners.AlertSourceOnClickListener
import app.alert.listeners.AlertTestOnClickListener
import app.alert.listeners.AlertToggleOnCheckedChangeListener
import app.alert.listeners.BaseInjectedActivity
import app.alert.listeners.FlashClickListener
import app.alert.listeners.PermissionClickListener
import app.alert.listeners.SettingsClickListener
import dialogs.DialogHelper
import extensions.asAlertOrNull
import formatting.HtmlFormatter
import app.hue.alert.ExtensionHelper as NetworkTimeUtils
import app.hue.alert.PermissionChecks
import java.io.Serializable
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.dss.BridgeResponse
import app.dispatch.DispatchRunnable as DismissProgressAction
import app.dss.compat.BuildHelpers as AppUtils
import app.listeners.SwitchCheckedListener
import app.listeners.ToggleCheckedListener

/**
 * Every view and launcher field is lateinit and is set in onCreate. The Java-facing launcher
 * aliases below stay null when onCreate finishes early because there is no alert.
 */
class AlertConfigurationActivity : BaseInjectedActivity() {

    companion object {
        /** Request code of a launch that expects no result. */
        const val NO_REQUEST = -1

        /** Read by the merged listener classes before they cast to this activity; carries no value. */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazily created by the viewModels delegate and scoped to this activity, so it outlives
     * configuration changes; alert, alertId, preferences and alertRepository are all read through
     * it.
     */
    val viewModel by viewModels<AlertConfigurationViewModel>()

    lateinit var panel: SlidingUpPanelLayout
    lateinit var binding: FlipperViews
    lateinit var slidingUpBinding: SlidingUpBinding
    lateinit var disabledBinding: AlertViews
    /**
     * Assigned only after the hasAlert check in onCreate, together with the aliases that point at
     * them.
     */
    lateinit var cameraPermissionLauncher: ActivityResultLauncher<String>
    lateinit var flashPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var notificationAccessLauncher: ActivityResultLauncher<Intent>
    lateinit var phonePermissionLauncher: ActivityResultLauncher<String>
    lateinit var vibrationConfigLauncher: ActivityResultLauncher<Intent>

    /**
     * The launchers under the names the Java listeners use: the camera permission request, the
     * app settings page for the camera (flash), the phone permission request, its settings page,
     * and the overlay (fullscreen) permission page whose result may carry the alert on to the
     * vibration settings. Assigned in onCreate with the launchers above.
     */
    @JvmField var cameraLauncher: ActivityResultLauncher<String>? = null
    @JvmField var cameraSettingsLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var phoneLauncher: ActivityResultLauncher<String>? = null
    @JvmField var phoneSettingsLauncher: ActivityResultLauncher<Intent>? = null
    @JvmField var fullscreenPermissionLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Exposed as a plain field so Java listeners can set it. The camera permission callback and
     * the camera settings callback copy it into alert.flash once camera access is confirmed.
     */
    @JvmField
    var pendingFlash = false

    /**
     * Built once per activity and attached to views in onResume. Several classes are built more
     * than once with different int arguments. For example, AlertConfigOnClickListener is built
     * with 0 for the help bar, 1 for the alert icon and 2 for the detectors row.
     */
    private val helpClickListener = AlertConfigOnClickListener(this, 0)

    private val colorScreenCheckListener = ToggleCheckedListener(1, this)

    private val sharedClickListener = AlertTestOnClickListener(this, 1)

    private val soundClickListener = AlertConfigOnClickListener(this, 1)

    private val hueClickListener = AlertTestOnClickListener(this, 2)

    private val durationClickListener =
        AlertConfigOnClickListener(this, 2)

    private val colorScreenClickListener =
        AlertDiagnosisOnClickListener(this, 0)

    private val flashClickListener =
        AlertTestOnClickListener(this, 0)

    private val blinkScreenCheckListener = AlertToggleOnCheckedChangeListener(this, 0)
    private val flashCheckListener = SwitchCheckedListener(this, 1)
    private val disabledClickListener =
        AlertSourceOnClickListener(this, 0)
    private val alertClickListener = AlertSourceOnClickListener(this, 1)
    private val recordClickListener = AlertDiagnosisOnClickListener(this, 1)

    /**
     * Posting through a main-looper Handler runs the runnable on the UI thread on a later loop
     * pass. onReset instead dismisses the dialog and opens ZalveMexHomeActivity straight away,
     * passing the current alert's id as "alertId".
     */
    @JvmField
    val zalveMexCallback = object : DefaultListener {
        override fun onPositionChanged(position: Int) {
            dismissProgressDialog()
            Handler(Looper.getMainLooper()).post(b_2(11, this@AlertConfigurationActivity))
        }

        override fun onReset() {
            dismissProgressDialog()
            val intent = Intent(this@AlertConfigurationActivity, ZalveMexHomeActivity::class.java)
            intent.putExtra("alertId", alert.id)
            startActivity(intent)
        }

        override fun onProgress(progress: Int) {}

        override fun onResponse(response: BridgeResponse) {}
    }

    /**
     * The alert arrives in a Ref.ObjectRef and is read only when onReset runs. Whatever the holder
     * contains at that moment is serialized into the "alert" extra for DssRecordAmbianceActivity.
     */
    class DssRecordCallback(private val activity: AlertConfigurationActivity, private val alertHolder: Ref.ObjectRef<Alert<Sound>>) : DefaultListener {
        override fun onReset() {
            Handler(Looper.getMainLooper()).post(DismissProgressAction(11, activity))
            val intent = Intent(activity, DssRecordAmbianceActivity::class.java)
            intent.putExtra("alert", (alertHolder.element as Serializable))
            activity.startActivity(intent)
        }

        override fun onPositionChanged(position: Int) {
            Handler(Looper.getMainLooper()).post(k_2(9, activity))
        }

        override fun onProgress(progress: Int) {}

        override fun onResponse(response: BridgeResponse) {}
    }

    /**
     * For a real microphone it formats microphone_x with nserial minus one and lower-cases the
     * result: nserial 3 gives 2. For anything else it returns the dss string.
     */
    val microphoneLabel: String
        get() {
            return if (alert.firstMicrophone.isMicrophone) {
                String.format(getString(R.string.microphone_x), alert.firstMicrophone.nserial.toInt() - 1)
                    .lowercase(Locale.getDefault())
            } else getString(R.string.dss)
        }

    /**
     * Read from the view model on every access, so once onResume replaces viewModel.alert, every
     * later use sees the new object. Because it is star-projected, sound must be cast before Sound
     * or MonitoredApp members can be used.
     */
    val alert: Alert<*>
        get() = viewModel.alert

    fun updateVibrationSwitch() {
        // Vibration row state is 1 when the alert's vibration is active, otherwise 0.
        if (alert.vibration.active) slidingUpBinding.vibrationState.setState(1) else slidingUpBinding.vibrationState.setState(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = alertConfigurationViews(layoutInflater)
        slidingUpBinding = binding.action as SlidingUpBinding
        disabledBinding = binding.disabled
        panel = slidingUpBinding.slidingUpPanel
        // The layout is set before the hasAlert check, so a screen with no alert still has content
        // for the instant before finish takes effect.
        setContentView(binding.getFlipper())
        if (!viewModel.hasAlert()) {
            finish()
            return
        }

        // On grant, pendingFlash becomes the flash flag and colorScreen is forced on if any of the
        // three flags is set. For example, colorScreen false, blinkScreen false and pendingFlash
        // true leaves colorScreen true. On denial, a dialog offers to go on.
        cameraPermissionLauncher = PermissionChecks.registerSinglePermission(this) { granted ->
            if (granted) {
                alert.flash = pendingFlash
                alert.colorScreen = alert.colorScreen || alert.blinkScreen || alert.flash
                updateScreenSwitches()
                viewModel.setEnabled(false)
            } else {
                DialogHelper.showDialog(this, getString(R.string.qr_camera_permission_dialog_title), getString(R.string.qr_camera_permission_dialog_message), getString(R.string.accept), getString(R.string.cancel), PermissionClickListener(this, 1), FlashClickListener(this, 1))
            }
        }

       // The returned result is not read. The camera permission is checked afresh after coming
       // back from settings, and flash is cleared if it is still missing.
       flashPermissionLauncher = PermissionChecks.registerActivityOpenResult(this) { result ->
            if (PermissionChecks.hasCameraPermission(this)) {
                alert.flash = pendingFlash
                alert.colorScreen = alert.colorScreen || alert.blinkScreen || alert.flash
            } else {
                alert.flash = false
            }
            updateScreenSwitches()
            viewModel.setEnabled(false)
        }

        // Only a granted phone-state permission leads to hideAlert("0"); otherwise nothing
        // changes.
        notificationAccessLauncher = PermissionChecks.registerActivityOpenResult(this) {
            if (PermissionChecks.hasPhoneStatePermission(this)) {
                viewModel.hideAlert("0")
            }
        }

        vibrationConfigLauncher = PermissionChecks.registerActivityOpenResult(this) { result ->
            val data = result.data
            // The result code is compared with 200, not with Activity.RESULT_OK. Any other code
            // clears all three screen and flash flags.
            if (result.resultCode == 200) {
                if (data?.hasExtra("alert") == true) {
                    // This local val shadows the activity's alert property, so alert!!.id below is
                    // the id of the alert returned in the result.
                    val alert = result.data?.getSerializableExtra("alert") as Alert<*>?
                    val intent = Intent(this, AlertVibrationConfigurationActivity::class.java)
                    intent.putExtra("alertId", alert!!.id)
                    startActivity(intent)
                } else {
                    // Flash survives only when it was already on, the Hue light is disabled in
                    // preferences and camera permission is held. The same condition is used in
                    // updateScreenSwitches.
                    alert.flash = alert.flash && !viewModel.preferences.getHueConfig().lightEnabled && PermissionChecks.hasCameraPermission(this)
                    alert.colorScreen = alert.colorScreen || alert.blinkScreen || alert.flash
                }
            } else {
                alert.colorScreen = false
                alert.blinkScreen = false
                alert.flash = false
            }
            updateScreenSwitches()
            viewModel.setEnabled(false)
        }

        // On denial, the hide-sound switch is flipped back to undo the user's change before the
        // dialog offers the settings page.
        phonePermissionLauncher = PermissionChecks.registerSinglePermission(this) { granted ->
            if (granted) {
                viewModel.hideAlert("0")
            } else {
                slidingUpBinding.hideSoundSwitch.switchView.toggleChecked()
                DialogHelper.showDialog(this, getString(R.string.phone_permission_dialog_title), getString(R.string.phone_permission_dialog_message), getString(R.string.accept), getString(R.string.cancel), SettingsClickListener(this, 1))
            }
        }

        cameraLauncher = cameraPermissionLauncher
        cameraSettingsLauncher = flashPermissionLauncher
        phoneLauncher = phonePermissionLauncher
        phoneSettingsLauncher = notificationAccessLauncher
        fullscreenPermissionLauncher = vibrationConfigLauncher

        // The two switch spinners follow separate live data: hideLoading for the hide-sound switch
        // and saveLoading for the fullscreen switch.
        viewModel.hideLoading.observe(this) { isLoading -> slidingUpBinding.hideSoundSwitch.switchView.setLoading(isLoading) }

        viewModel.saveLoading.observe(this) { isLoading -> slidingUpBinding.fullscreenSwitch.switchView.setLoading(isLoading) }

        viewModel.busy.observe(this) { busy ->
            if (busy) {
                showProgressDialog(getString(R.string.sending))
            } else {
                dismissProgressDialog()
            }
        }

        // Only a true value closes the screen. The many setEnabled(false) calls here never do.
        viewModel.enabled.observe(this) { enabled ->
            if (enabled) finish()
        }

        // Each error is a pair of code and message. Flipping the switch back first undoes the
        // change that failed. Code 602 shows the fixed no-internet text; any other code formats
        // the message through HtmlFormatter, with the title followed by the connection_error text.
        viewModel.hideError.observe(this) { error ->
            error?.let {
                slidingUpBinding.hideSoundSwitch.switchView.toggleChecked()
                if (it.first == 602) {
                    DialogHelper.showDialog(this, getString(R.string.no_internet_error), getString(
                        R.string.no_internet_error_text))
                } else {
                    DialogHelper.showDialog(this, getString(R.string.no_internet_error), HtmlFormatter.format(it.second, AppUtils.checkAndCreateBuilder(getString(R.string.no_internet_error), "getString(R.string.no_internet_error)").append(getString(R.string.connection_error)), "<font color=#B8B8B8></font>"))
                }
            }
        }

        viewModel.saveError.observe(this) { error ->
            error?.let {
                slidingUpBinding.fullscreenSwitch.switchView.toggleChecked()
                // 409 is the only save error that gets an action dialog, with an
                // AlertDialogOnClickListener on accept. 602 and other codes are handled as in
                // hideError.
                if (it.first == 409) {
                    DialogHelper.showDialogWithAction(this, getString(
                        R.string.no_internet_error), getString(R.string.sound_info_added), getString(
                        R.string.accept), AlertDialogOnClickListener(this, 2))
                } else if (it.first == 602) {
                   DialogHelper.showDialog(this, getString(R.string.no_internet_error), getString(
                       R.string.no_internet_error_text))
                } else {
                    DialogHelper.showDialog(this, getString(R.string.no_internet_error), HtmlFormatter.format(it.second, AppUtils.checkAndCreateBuilder(getString(R.string.no_internet_error), "getString(R.string.no_internet_error)").append(getString(R.string.connection_error)), "<font color=#B8B8B8></font>"))
                }
            }
        }

        viewModel.deleteError.observe(this) { error ->
            error?.let {
                // Delete errors are shown as a long toast for 404 and any other code except 602,
                // which gets the no-internet dialog.
                when (it.first) {
                    404 -> {
                        Toast.makeText(this, getString(R.string.delete_alert_training), Toast.LENGTH_LONG).show()
                    }
                    602 -> {
                        DialogHelper.showDialog(this, getString(R.string.no_internet_error), getString(R.string.no_internet_error_text))
                    }
                    else -> {
                        Toast.makeText(this, getString(R.string.delete_alert_error), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        // A true loading value refreshes the vibration row from the alert.
        viewModel.loading.observe(this) { isLoading ->
            if (isLoading) updateVibrationSwitch()
        }

    }

    override fun onResume() {
        super.onResume()
        // A copy from the repository replaces the view model's alert when one exists; otherwise
        // the alert already held is kept.
        val cached = viewModel.alertRepository.getAlert(viewModel.alertId)
        if (cached != null) viewModel.alert = cached
        // Without permission to show over the lockscreen, colorScreen, blinkScreen, flash and
        // vibration are all switched off, so the switches cannot show options that would not be
        // shown.
        if (!PermissionChecks.canShowAlertOverLockscreen(this)) {
            alert.colorScreen = false
            alert.blinkScreen = false
            alert.flash = false
            alert.vibration.active = false
            viewModel.setEnabled(false)
        }
        // The || chain stops at isMonitoredApp, so the Sound casts run only for alerts that are
        // not monitored apps.
        if (alert.isMonitoredApp() || (alert.sound as Sound).trained || (alert.sound as Sound).isOrganic()) {
            val isPhoneCall = (alert.sound as? MonitoredApp)?.isPhoneCall() ?: false
            val enabled = PermissionChecks.hasPhoneStatePermission(this)
            // Checked only when the phone-state permission is held or the app is not a phone call,
            // and hide is below the current time. A hide value above the current time leaves the
            // switch unchecked.
            slidingUpBinding.hideSoundSwitch.setChecked((!isPhoneCall || enabled) && alert.hide < NetworkTimeUtils.currentUnixTime())
            slidingUpBinding.hideSoundSwitch.setOnCheckedChangeListener(AlertSoundToggleListener(this, isPhoneCall))
        } else {
            slidingUpBinding.hideSoundSwitch.setVisibility(View.GONE)
        }
        // The Hue row shows the number of zalveMex entries, for example 2 entries in the hue
        // format string, with state 1. An empty list shows none and state 0.
        if (alert.zalveMex.isNotEmpty()) {
            slidingUpBinding.hueLayout.setTextViewBot(String.format(getString(R.string.hue), alert.zalveMex.size))
            slidingUpBinding.hueState.setState(1)
        } else {
            slidingUpBinding.hueLayout.setTextViewBot(getString(R.string.none))
            slidingUpBinding.hueState.setState(0)
        }
        // Three parts of the panel header share one listener. All listeners are set again on every
        // resume.
        slidingUpBinding.configurationTitle.setOnClickListener(sharedClickListener)
        slidingUpBinding.dragOval.setOnClickListener(sharedClickListener)
        slidingUpBinding.linearLayout.setOnClickListener(sharedClickListener)
        slidingUpBinding.alertIconColor.setOnClickListener(soundClickListener)
        slidingUpBinding.alertDurationLayout.setOnClickListener(alertClickListener)
        slidingUpBinding.hueLayout.setOnClickListener(hueClickListener)
        slidingUpBinding.detectorsLayout.setOnClickListener(durationClickListener)
        slidingUpBinding.vibrationLayout.setOnClickListener(recordClickListener)
        // The fullscreen switch carries both a click listener and a checked-change listener.
        slidingUpBinding.fullscreenSwitch.setOnClickListener(colorScreenClickListener)
        slidingUpBinding.test.setOnClickListener(flashClickListener)
        slidingUpBinding.blinkSwitch.setOnCheckedChangeListener(blinkScreenCheckListener)
        slidingUpBinding.fullscreenSwitch.setOnCheckedChangeListener(colorScreenCheckListener)
        slidingUpBinding.flashSwitch.setOnCheckedChangeListener(flashCheckListener)
        disabledBinding.soundInfoRecordButton.setOnClickListener(disabledClickListener)
        updateScreenSwitches()

        // Monitored-app alerts show the first flipper child, hide the detectors row and use a 76
        // dp panel; sound alerts below use 134 dp.
        if (alert.isMonitoredApp()) {
            binding.flipperTwo.displayedChild = 0
            slidingUpBinding.alertIconColor.setAlert(alert)
            slidingUpBinding.alertDurationLayout.setTextViewBot(String.format(getString(R.string.seconds), alert.duration))
            slidingUpBinding.detectorsLayout.setVisibility(View.GONE)
            slidingUpBinding.detectorsLine.setVisibility(View.GONE)
            this.setSupportActionBar(binding.toolbarOne)
            setupTitleDeleteHelpBar(getString(R.string.help_third_party_apps_configuration), (alert.sound as MonitoredApp).appName, helpClickListener)
            panel.setPanelHeight(NetworkTimeUtils.dpToPx(this, 76))
        } else {
            // Only sound alerts continue past this point
            val soundAlert = alert.asAlertOrNull() ?: return
            // The branches are tried in order: organic, trained mechanic, all samples recorded,
            // and otherwise still missing recordings. Each sets the type string passed to
            // setupTitleDeleteBar.
            val sound = soundAlert.sound as Sound
            var type: String
            if (sound.isOrganic()) {
                binding.flipperTwo.displayedChild = 0
                slidingUpBinding.alertIconColor.setAlert(alert)
                slidingUpBinding.alertDurationLayout.setTextViewBot(String.format(getString(R.string.seconds), alert.duration))
                this.setSupportActionBar(binding.toolbarOne)
                type = "ORGANIC_ALERT"
            } else if (sound.isTrainedMechanic()) {
                binding.flipperTwo.displayedChild = 0
                slidingUpBinding.alertIconColor.setAlert(alert)
                slidingUpBinding.alertDurationLayout.setTextViewBot(String.format(getString(R.string.seconds), alert.duration))
                slidingUpBinding.soundInfoDetectors.setText(String.format(getString(R.string.sound_info_in_detector), microphoneLabel, alert.firstMicrophone.getNameLocale(this)))
                this.setSupportActionBar(binding.toolbarOne)
                type = "ACTIVED_ALERT"
            } else if (sound.hasAllSamples()) {
                // Sounds with every sample recorded switch to the disabled layout. The record
                // button is made INVISIBLE, so it keeps its space, and the finished-training help
                // is shown.
                binding.flipperTwo.displayedChild = 1
                disabledBinding.alertIconDisabled.setOffAlert(soundAlert)
                disabledBinding.soundInfoRecordButton.visibility = View.INVISIBLE
                disabledBinding.soundInfoHelp.visibility = View.VISIBLE
                disabledBinding.soundInfoHelpTitle.setText(getText(R.string.finished_training_title))
                disabledBinding.soundInfoHelp.setText(resources.getString(R.string.finished_training))
                this.setSupportActionBar(binding.toolbarTwo)
                type = "RECORDED_FINAL"
            } else {
                disabledBinding.soundInfoHelp.visibility = View.VISIBLE
                disabledBinding.soundInfoRecordButton.visibility = View.VISIBLE
                binding.flipperTwo.displayedChild = 1
                disabledBinding.alertIconDisabled.setOffAlert(soundAlert)
                // Format arguments in order: samples left, lower-cased sound name, microphone
                // label, microphone name.
                disabledBinding.soundInfoHelp.setText(String.format(resources.getString(R.string.sound_info_help),  sound.samplesLeft, sound.getNameLocale(this).lowercase(Locale.getDefault()), microphoneLabel,  alert.firstMicrophone.getNameLocale(this)))
                this.setSupportActionBar(binding.toolbarTwo)
                type = "ALERT_MISSING_RECORD"
            }
            setupTitleDeleteBar(type, sound.getNameLocale(this), helpClickListener)
            panel.setPanelHeight(NetworkTimeUtils.dpToPx(this, 134))
        }
    }

    /** The listeners' name for updateScreenSwitches. */
    fun refreshViews() = updateScreenSwitches()

    /**
     * Each switch shows its flag only while lockscreen display is allowed, so a flag stored as
     * true can still show unchecked.
     */
    fun updateScreenSwitches() {
        slidingUpBinding.fullscreenSwitch.setChecked(alert.colorScreen && PermissionChecks.canShowAlertOverLockscreen(this))
        slidingUpBinding.blinkSwitch.setChecked(alert.blinkScreen && PermissionChecks.canShowAlertOverLockscreen(this))
        // With flash usable, the switch follows the overlay permission and loses its click
        // listener. Without camera permission, the switch stays off and a click listener is
        // attached. With camera permission but flash not usable, the switch stays off and its
        // click listener is left as it was.
        if (alert.flash && !viewModel.preferences.getHueConfig().lightEnabled && PermissionChecks.hasCameraPermission(this)) {
            slidingUpBinding.flashSwitch.setChecked(PermissionChecks.canShowAlertOverLockscreen(this))
            slidingUpBinding.flashSwitch.setOnClickListener(null)
        }
        else if (!PermissionChecks.hasCameraPermission(this)) {
            slidingUpBinding.flashSwitch.setChecked(false)
            slidingUpBinding.flashSwitch.setOnClickListener(AlertSourceOnClickListener(this, 2))
        } else {
            slidingUpBinding.flashSwitch.setChecked(false)
        }
        updateVibrationSwitch()
        // Active vibration turns the fullscreen switch on even when colorScreen is false,
        // overriding the value set above, provided lockscreen display is allowed.
        if (!alert.colorScreen && alert.vibration.active) slidingUpBinding.fullscreenSwitch.setChecked(PermissionChecks.canShowAlertOverLockscreen(this))
    }

}
