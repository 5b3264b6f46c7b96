/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor pairs a case
 * number with the object that owns the clicked view. onClick picks the branch for that number,
 * casts the object to the type that branch expects and runs that screen's action. Most branches
 * start with virtual-key haptic feedback, then change view state, check input, start or finish
 * activities, or pass work to a view model, a repository or a coroutine on the owner's lifecycle
 * scope. The object passed in must match the case number, because each cast runs only when a click
 * arrives and a mismatch throws ClassCastException then. No state is kept between clicks beyond
 * the two constructor values.
 */
package app.ui.clicks

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.alert.effects.SoundFullscreenAlertActivity
import app.alertduration.ui.AlertDurationFragment
import app.galdevo.flows.DispatchClickListener
import app.connect.handlers.DialogClickHandler
import app.obvilia.ObviLiaFragment as DeviceDetailFragment
import app.obvilia.HomeFragment
import app.dss.DeviceConnector
import app.hue.alert.ExtensionHelper
import app.hue.alert.PermissionChecks
import app.listeners.DialogClickListener
import app.listeners2.MicrophoneAdapter
import app.notification.ui.BubbleFilterItemView
import alerts.AlertsAdapter
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.ui.activities.IncidentDetailActivity
import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity
import com.lanritia.visualfy.ui.connectnotificationpermission.ConnectNotificationPermissionActivity
import com.lanritia.visualfy.ui.customviews.TextRadioButton
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity
import com.lanritia.visualfy.ui.dssconfigurationdetailmovedss.SelsaNoDetailMoveDssActivity
import com.lanritia.visualfy.ui.dssconfigurationdetailmovemic.SelsaNoDetailMoveMicActivity
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity
import com.lanritia.visualfy.ui.dssrecordinstructions.DssRecordInstructionsActivity
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity
import com.lanritia.visualfy.ui.mivofen.MivoFenActivity
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity
import com.lanritia.visualfy.ui.solvira.SolviRaActivity
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity
import com.lanritia.visualfy.ui.login.LoginActivity
import com.lanritia.visualfy.ui.nortavo.NortaVoActivity
import com.lanritia.visualfy.ui.newalert.NewAlertActivity
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity
import com.lanritia.visualfy.ui.profile.ProfileActivity
import com.lanritia.visualfy.ui.timers.TimersActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import dialogs.DialogHelper.createInputDialog
import dialogs.DialogHelper.showConfirmDialog
import dialogs.DialogHelper.showDialog
import dialogs.DialogHelper.showMessageDialog
import events.EventLogger
import extensions.formatDate
import guard.SafeCallGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import launchers.LauncherExtensions.launchNotificationSettings
import launchers.LauncherExtensions.requestCameraPermission
import app.toolbar.ToolbarActivity
import app.dss.compat.closeButton
import runnables.DialogRunnable

/**
 * caseIndex picks the branch. Numbers 0 to 28 each have their own branch, and any other value,
 * negative ones included, goes to the ProfileActivity branch, so self must be a ProfileActivity in
 * that case.
 */
class ViewClickDispatcher(
    val caseIndex: Int,
    val self: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val that = self as PowerUtils
                // The outer guard checks the class and the inner one checks this instance. If the
                // class reports crashing, nothing is logged or forwarded. If only the instance
                // reports crashing, logging is skipped but the click is still forwarded.
                if (!SafeCallGuard.isCrashing(PowerUtils::class.java)) {
                    try {
                        val context = that.context
                        // logs the tap before forwarding the click
                        if (!SafeCallGuard.isCrashing(that)) {
                            // Logging has its own try, so a throw from EventLogger or SdkSettings
                            // is reported against this instance and the click still reaches the
                            // listeners below.
                            try {
                                val logger = EventLogger(context, null)
                                val eventName = that.tapEventName
                                if (SdkSettings.isAutoLogEnabled()) {
                                    logger.logImplicitly(eventName, null)
                                }
                            } catch (e: Throwable) {
                                SafeCallGuard.handleThrowable(that, e)
                            }
                        }
                        // onClick returns Unit, which is non-null, so the elvis calls the fallback
                        // listener only when the primary listener is null. If both are null, the
                        // click is dropped.
                        that.primaryClickListener?.onClick(view)
                            ?: that.fallbackClickListener?.onClick(view)
                    } catch (e: Throwable) {
                        // Any throw from the context lookup or from either listener ends here and
                        // is reported against the class, not the instance.
                        SafeCallGuard.handleThrowable(PowerUtils::class.java, e)
                    }
                }
            }
            1 -> {
                val that = self as IncidentDetailActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.finish()
            }
            2 -> {
                val that = self as AlertColorConfigurationActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.selectedIcon?.let { icon ->
                    // removes the opaque alpha byte, leaving the RGB part
                    that.viewModel.alert.color = String.format("%06X", icon.color - (-16777216))
                    // isSaving is set only when an icon is selected. With no selection, the branch
                    // falls back to onBackPressed instead.
                    that.viewModel.isSaving = true
                } ?: that.onBackPressed()
            }
            3 -> {
                val that = self as AlertVibrationConfigurationActivity
                // Unchecking the previously chosen button by its id keeps only one pattern
                // checked. Ids of 0 or below skip the lookup, so no earlier button is touched.
                if (that.selectedPatternId > 0) {
                    (that.findViewById<View>(that.selectedPatternId) as TextRadioButton).isChecked = false
                }
                that.selectedPatternId = view.id
                (view as TextRadioButton).isChecked = true
                // Cancelling first stops any pattern still running, so the new pattern does not
                // overlap it.
                that.viewModel.vibrator.cancel()
                // Views are matched by identity against the pattern buttons. The custom button
                // reuses the alert's stored vibration, which may be null. Any other view yields
                // null, and in both null cases no vibration starts.
                val vibration: Vibration? = when (view) {
                    that.patterns.reminderButton -> Vibration("REMINDER_VIBRATION")
                    that.patterns.heartBeatButton -> Vibration("HEART_BEAT_VIBRATION")
                    that.patterns.fastButton -> Vibration("FAST_VIBRATION")
                    that.patterns.sosButton -> Vibration("SOS_VIBRATION")
                    that.patterns.largeButton -> Vibration("__large__")
                    that.patterns.shortButton -> Vibration("__short__")
                    that.patterns.customButton -> that.viewModel.alert.vibration
                    else -> null
                }
                vibration?.let { that.viewModel.startVibration(it.patternAsAList) }
            }
            4 -> {
                val that = self as GaldeVoConfigurationActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val ticketNumber = ExtensionHelper.getTrimmedText(that.binding.ticketEditText)
                val date = that.binding.dateEditText.text.toString()
                // Both errors are cleared before checking, so a field fixed since the last tap
                // loses its old message.
                that.binding.ticketLayout.error = null
                that.binding.dateLayout.error = null
                var isError = false
                if (ticketNumber.isEmpty()) {
                    that.binding.ticketLayout.error = that.getString(R.string.mandatory_fields)
                    isError = true
                }
                if (date.isEmpty()) {
                    that.binding.dateLayout.error = that.getString(R.string.mandatory_fields)
                    isError = true
                }
                // The duplicate check runs even when a field is empty. It compares the typed date
                // text with each ticket's date formatted as yyyy-MM-dd, so a date typed in another
                // format never matches.
                if (that.viewModel.tickets.any {
                        it.number == ticketNumber && it.date.formatDate("yyyy-MM-dd") == date
                    }) {
                    that.showMessageDialog("", that.getString(R.string.message_ticket_already_added))
                    isError = true
                }
                // All three checks run before this point, so every problem is shown at once.
                // Clearing the fields before createTicket is harmless because ticketNumber and
                // date were already copied into locals.
                if (!isError) {
                    that.binding.ticketEditText.setText("")
                    that.binding.dateEditText.setText("")
                    that.binding.ticketEditText.clearFocus()
                    that.binding.dateEditText.clearFocus()
                    that.viewModel.createTicket(ticketNumber, date)
                }
            }
            5 -> {
                val that = self as ConnectNotificationPermissionActivity
                that.onBackPressed()
            }
            6 -> {
                val that = self as AlertsAdapter
                that.activity.showDialog(
                    that.activity.getString(R.string.no_authorization_dialog),
                    that.activity.getString(R.string.no_authorization_dialog_detail)
                )
            }
            7 -> {
                val that = self as SelsaNoDetailActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // The connecting dialog is shown before the connection starts. The connection
                // result goes to an UnregisterListener built from this activity, and no local IP
                // is used.
                ToolbarActivity.showConnectingDialog(that)
                DeviceConnector.Launcher.startWithoutLocalIp(
                    that,
                    that.deviceSerial,
                    SelsaNoDetailActivity.UnregisterListener(that),
                )
            }
            8 -> {
                val that = self as SelsaNoDetailMoveDssActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Flipper child 1 and the toolbar change first, so the screen switches at once
                // while the service stops and the repository delete runs with the scope and
                // callback wrappers.
                that.binding.flipper.displayedChild = 1
                with(that) {
                    binding.toolbar.apply {
                        setSupportActionBar(this)
                        setupActionBar(null, R.layout.toolbar, null)
                    }
                }
                that.stopService(Intent(that, DssConnectionService::class.java))
                // serialNumber!! throws NullPointerException when no serial is set, and by then
                // the service has already been stopped.
                that.deviceRepository.deleteMicrophone(
                    that.serialNumber!!, "1",
                    SelsaNoDetailMoveDssActivity.LaunchActivityScope(that),
                    SelsaNoDetailMoveDssActivity.ActivityIntCallback(that)
                )
            }
            9 -> {
                val that = self as SelsaNoDetailMoveMicActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.binding.flipper.displayedChild = 1
                with(that) {
                    binding.toolbar.apply {
                        setSupportActionBar(this)
                        setupActionBar(null, R.layout.toolbar, null)
                    }
                }
                that.run {
                    // Mode 0 is Context.MODE_PRIVATE. The KTX edit block applies asynchronously by
                    // default, so the command may not be on disk yet when the lookup below runs.
                    getSharedPreferences("DSSCOMMAND", 0)
                        .edit {
                            putString("command", "@get_status")
                        }
                }

                // The microphone lookup runs on the click thread before the coroutine. Only the
                // delete and finish run in the Main-dispatched coroutine. When no microphone is
                // found, the activity stays open showing flipper child 1.
                val microphone = that.microphoneRepository.getMicrophone(
                    that.serial,
                    that.nserial
                )
                that.lifecycleScope.launch(Dispatchers.Main) {
                    microphone?.let { microphoneDAO ->
                        that.run {
                            microphoneRepository.deleteMicrophone(microphoneDAO)
                            finish()
                        }
                    }
                }
            }
            10 -> {
                val that = self as SelsaNoListActivity
                // Shows the same authorization title and detail strings as the adapter branch
                // above, through showDialog.
                that.showDialog(
                    that.getString(R.string.no_authorization_dialog),
                    that.getString(R.string.no_authorization_dialog_detail)
                )
            }
            11 -> {
                val that = self as ZalreLorActivity
                // Same strings as the branch above, but shown through showMessageDialog.
                that.showMessageDialog(
                    that.getString(R.string.no_authorization_dialog),
                    that.getString(R.string.no_authorization_dialog_detail)
                )
            }
            12 -> {
                val that = self as DssRecordInstructionsActivity
                that.apply { view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) }
                that.showInstructions()
            }
            13 -> {
                val that = self as DssRegisterStep2Activity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Identity checks decide the action, so one listener serves both buttons, and any
                // other view gets only the haptic feedback.
                if (view === that.binding.continueButton) {
                    if (ExtensionHelper.isNetworkAvailable(that)) {
                        that.run {
                            // retryCount is reset before updateDssInfo, so each new attempt starts
                            // from zero retries.
                            retryCount = 0
                            binding.flipper.displayedChild = 1
                            binding.toolbar.apply {
                                setSupportActionBar(this)
                                setupActionBar(null, R.layout.toolbar, null)
                            }
                            updateDssInfo()
                        }
                    } else {
                        that.showMessageDialog(
                            that.getString(R.string.no_internet_error),
                            that.getString(R.string.no_internet_error_text)
                        )
                    }
                } else if (view === that.binding.updateButton) {
                    // The update screen opens only when a service is active for this serial. The
                    // serial goes in the "serial" extra, and this screen finishes so back does not
                    // return to it.
                    if (ExtensionHelper.isActiveServiceFor(that.serial)) {
                        that.run {
                            val intent = Intent(that, DssUpdateActivity::class.java)
                            intent.putExtra("serial", that.serial)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        that.showConfirmDialog(
                            that.resources.getString(R.string.no_internet_error),
                            that.resources.getString(R.string.no_dss_connection),
                            that.resources.getString(R.string.accept),
                            DialogClickHandler(2, that)
                        )
                    }
                }
            }
            14 -> {
                val that = self as DssRegisterStep5Activity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // The button is put into its loading state before sendAddMicCommand. Nothing in
                // this branch turns loading off again.
                that.binding.loadingButton.setLoading(true)
                that.sendAddMicCommand()
            }
            15 -> {
                val that = self as MivoFenActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.binding.body.displayedChild = 1
                with(that) {
                    binding.footer.apply {
                        setSupportActionBar(this)
                        // The toolbar here is the footer view, set up with the "DSS_UNLINKING" key
                        // instead of null.
                        setupActionBar("DSS_UNLINKING", R.layout.toolbar, null)
                    }
                }

                that.getSharedPreferences("DSSCOMMAND", 0).edit {
                    putString("command", "@get_status")
                }
                // waitForUnlinking runs in a Main-dispatched coroutine on the lifecycle scope, so
                // it is cancelled if the activity is destroyed.
                that.lifecycleScope.launch(Dispatchers.Main) {
                    that.waitForUnlinking()
                }
            }
            16 -> {
                val that = self as SoundFullscreenAlertActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Show selects flipper child 1 and hide selects child 0, and both keep the panel
                // expanded. Close only collapses the panel. Any other view skips straight to the
                // restore step.
                if (view == that.binding.showPollButton) {
                    that.binding.flipper.displayedChild = 1
                    that.binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                } else if (view == that.binding.hidePollButton) {
                    that.binding.flipper.displayedChild = 0
                    that.binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                } else if (view == that.binding.closeButton) {
                    that.binding.slidingPanel.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
                // While an alert is visible, the restore is deferred by marking it pending.
                // Otherwise restorePollView runs at once.
                if (that.alertVisible) {
                    that.restorePending = true
                } else {
                    that.restorePollView()
                }
            }
            17 -> {
                val that = self as SolviRaActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // API 33 is Android 13, the first level where POST_NOTIFICATIONS is a runtime
                // permission. Older versions open the notification settings for this package
                // through the other launcher.
                if (Build.VERSION.SDK_INT >= 33) {
                    val perm = Manifest.permission.POST_NOTIFICATIONS
                    that.notificationsLauncher.launch(perm)
                } else {
                    that.locationSettingsLauncher.launchNotificationSettings(
                        that.packageName
                    )
                }
            }
            18 -> {
                val that = self as HomeFragment
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // The tap is ignored when the fragment has no activity. Starting from the activity
                // sends the result with request code 5 to the activity's onActivityResult, not the
                // fragment's.
                that.activity?.let { activity ->
                    val intent = Intent(activity, DssRegisterStep1Activity::class.java)
                    activity.startActivityForResult(intent, 5)
                }
            }
            19 -> {
                val that = self as DeviceDetailFragment
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val activity = that.activity
                val intent = Intent(activity, PrilaTraHomeActivity::class.java)
                // selectedDevice!! throws NullPointerException when no device is selected.
                intent.putExtra("device", that.viewModel.selectedDevice!!.serial)
                that.startActivity(intent)
            }
            20 -> {
                val that = self as PrilaTraHomeActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.lifecycleScope.launch {
                    that.searchBridges()
                }
            }
            21 -> {
                val that = self as ZalveMexHomeActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val intent = Intent(that, PrilaTraHomeActivity::class.java)
                // The serial is passed under the same "device" extra key used by the fragment
                // branch that opens this home screen. This screen then finishes.
                intent.putExtra("device", that.alert.serial)
                that.startActivity(intent)
                that.finish()
            }
            22 -> {
                val that = self as ZalveMexMobileActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val intent = Intent(that, PrilaTraMobileActivity::class.java)
                that.startActivity(intent)
                that.finish()
            }
            23 -> {
                val that = self as LoginActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val input = EditText(that)
                // Combining the text class with the email variation makes the keyboard offer an
                // email layout.
                input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                val title = that.resources.getString(R.string.forgot_password)
                val description = that.resources.getString(R.string.input_email)
                // The listener gets the same EditText instance that is placed in the dialog below.
                val dialogClick = DialogClickListener(that, input, 2)
                val acceptString = that.getString(R.string.accept)
                val cancelString = that.getString(R.string.cancel)
                val dialog: AlertDialog = that.createInputDialog(
                    title,
                    description,
                    acceptString, null, cancelString, dialogClick,
                    null, null, 0,
                    input, "LOGIN_RECOVERY", true
                )
                // The dialog is built now but passed to a DialogRunnable posted to the main
                // looper, so that runnable runs only after this click handler returns.
                Handler(Looper.getMainLooper()).post(
                    DialogRunnable(that, 9, dialog)
                )
            }
            24 -> {
                val that = self as NortaVoActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.apply {
                    // Result code 200 is set before finish so the calling activity receives it.
                    setResult(200)
                    finish()
                }
            }
            25 -> {
                val that = self as AlertDurationFragment
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                val activity = that.activity
                val intent = Intent(activity, TimersActivity::class.java)
                // The timers screen is opened with "ALARM_CLOCK" as the "timerName" extra.
                intent.putExtra("timerName", "ALARM_CLOCK")
                that.startActivity(intent)
            }
            26 -> {
                val that = self as NewAlertActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.binding.flipper.displayedChild = 3
                with(that) {
                    binding.toolbarThree.apply {
                        setSupportActionBar(this)
                        setupActionBar("ALERT_WHERE", R.layout.toolbar, null)
                    }
                }
                // alert!! and sound!! throw NullPointerException when missing. By then the flipper
                // has already switched to child 3 and the toolbar has been replaced.
                val microphones = that.device.microphones
                that.soundListener = MicrophoneAdapter(
                    that.alert!!.sound!!.name, microphones
                )
                // A new layout manager and adapter are set on every tap, replacing any list built
                // by an earlier tap.
                that.binding.list.layoutManager = LinearLayoutManager(that)
                that.binding.list.adapter = that.soundListener
            }
            27 -> {
                val that = self as NewPlacesActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // Camera permission is checked on every tap. The scanner starts only when the
                // permission is already granted; otherwise a permission request is launched.
                if (!PermissionChecks.hasCameraPermission(that)) {
                    that.cameraLauncher.requestCameraPermission()
                } else {
                    that.startScanner()
                }
            }
            28 -> {
                val that = self as NotificationCenterActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // When a different filter was selected, its checked state is flipped. Tapping the
                // selected filter again leaves it alone. The selection then follows the tapped
                // view's current checked state: checked makes it the filter, unchecked clears the
                // filter to null. The list is refreshed in every case.
                that.selectedFilter?.let { prev ->
                    if (prev !== view) {
                        prev.checked = !prev.checked
                    }
                }
                val filterView = view as BubbleFilterItemView
                that.selectedFilter = if (filterView.checked) filterView else null

                that.refreshNotifications()
            }
            else -> {
                // Reached for every caseIndex outside 0 to 28. The OK toolbar's click is handled
                // by a DispatchClickListener built from the clicked view and this activity.
                val that = self as ProfileActivity
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                that.binding.viewFlipper.displayedChild = 1
                that.setSupportActionBar(that.binding.secondToolbar)
                that.setupActionBar(null, R.layout.toolbar_ok, DispatchClickListener(view, 2, that))
            }
        }
    }
}
