/*
 * Lets the user edit one reminder timer's alert: full-screen colour, blink, flash, vibration and
 * due date, all read from and saved through TimerConfigurationViewModel. onCreate sends the user
 * to the splash screen when no timer is found. Otherwise it registers the result launchers, then
 * binds the views and listeners. Each permission or settings result edits the shared alert,
 * redraws the switches with updateScreenState and saves. onResume reloads the timer and turns the
 * visual options off when alerts cannot show over the lock screen. Back arms the alarm only when
 * exact alarms are allowed; otherwise it opens the exact-alarm settings, whose result finishes the
 * screen.
 */
package com.lanritia.visualfy.ui.reminderconfiguration

import actions.ActivityClickListener
import app.alert.listeners.AlertToggleOnCheckedChangeListener
import android.app.AlarmManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ActionRunnable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import app.ui.callbacks.CompoundButtonListener
import app.callbacks.DialogClickListener
import app.listeners4.ViewClickListener
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.services.TimerAlarmManager
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import app.hue.alert.PermissionChecks
import app.binding.TimerConfigurationBinding
import dialogs.DialogHelper
import app.connect.handlers.DialogClickHandler
import launchers.LauncherExtensions
import app.reminder.ReminderActivityBase
import app.reminder.ReminderActivityClickListener
import app.reminder.ReminderNavigationClickListener
import app.reminder.ReminderDurationRemoveClickListener
import app.listeners.SwitchCheckedListener

class ReminderConfigurationActivity: ReminderActivityBase() {

    /**
     * Requests a single permission; its callback turns a grant into the flash setting, or shows an
     * explanation dialog on denial.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var flashLauncher: ActivityResultLauncher<Intent>
    lateinit var scheduleExactAlarmLauncher: ActivityResultLauncher<Intent>
    lateinit var alertLauncher: ActivityResultLauncher<Intent>
    /**
     * The flash state the user asked for while a permission answer is pending. Both the permission
     * result and the settings-page result copy it into the alert, and the settings-page result
     * clears it when the camera is still denied.
     */
    @JvmField
    var flashRequested = false
    /**
     * Must be assigned before onBackPressed or the exact-alarm result runs, since both read it and
     * a lateinit read before assignment throws.
     */
    lateinit var alarmManager : AlarmManager

    /**
     * Reads the view model on every access, so after refreshTimer replaces the timer object, later
     * reads see the new one rather than a stale copy.
     */
    val getTimerAlert
        get() =
            viewModel.getCurrentTimer()

    /** The reminder being configured, under the listeners' names (= getTimerAlert). */
    fun getTimerAlert(): Alert<Timer> = viewModel.getCurrentTimer()

    fun getAlert(): Alert<Timer> = viewModel.getCurrentTimer()

    /**
     * The launchers under the listeners' names: the camera permission request, and the overlay
     * (fullscreen) permission page whose result may carry the alert on to the vibration settings.
     * Assigned in onCreate.
     */
    @JvmField var cameraLauncher: ActivityResultLauncher<String>? = null
    @JvmField var fullscreenPermissionLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Created lazily on first access and kept across configuration changes. Its SavedStateHandle
     * must hold "timerId", or the view model's init throws.
     */
    val viewModel: TimerConfigurationViewModel by viewModels()

    /**
     * Built once with this activity and attached to the views in onCreate.
     */
    val colorScreenListener = AlertToggleOnCheckedChangeListener(this, 3)
    val blinkScreenListener = SwitchCheckedListener(this, 3)
    val flashListener = CompoundButtonListener(4, this)
    val onTextClickListener = ReminderActivityClickListener(this, 1)
    val onDateClickListener = ReminderNavigationClickListener(this, 0)
    val onBackClickListener = ReminderDurationRemoveClickListener(this, 0)
    val onSoundClickListener = ViewClickListener(29, this)
    val onVibrationClickListener = ReminderActivityClickListener(this, 2)
    val onScreenClickListener = ReminderNavigationClickListener(this, 1)
    val onOptionClickListener = ReminderDurationRemoveClickListener(this, 1)

    companion object {
        const val REQUEST_NONE = 0
    }

    lateinit var binding: TimerConfigurationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TimerConfigurationBinding.inflate(layoutInflater).also {
            binding = it
            setContentView(it.root)

            // When the repository had no timer for the id, the splash screen gets this intent's
            // extras. This screen then finishes, and return@also skips the rest of setup, so no
            // launcher or listener is registered.
            if (!viewModel.hasTimer()) {
                val splash = Intent(this, SplashScreenActivity::class.java)
                splash.putExtras(intent)
                startActivity(splash)
                finish()
                return@also
            }

            setSupportActionBar(binding.toolbar)

            // Flash on forces the coloured screen on: with colorScreen false and flashRequested
            // true, a grant leaves both flash and colorScreen true.
            permissionLauncher = PermissionChecks.registerSinglePermission(this) { granted ->
                if (granted) {
                    getTimerAlert.flash = flashRequested
                    getTimerAlert.colorScreen = getTimerAlert.colorScreen || getTimerAlert.flash
                    updateScreenState()
                    viewModel.saveTimer()
                } else {
                    DialogHelper.showDialog(
                        this,
                        getString(R.string.qr_camera_permission_dialog_title),
                        getString(R.string.qr_camera_permission_dialog_message),
                        getString(R.string.accept),
                        getString(R.string.cancel),
                        DialogClickHandler(11, this),
                        DialogClickListener(8, this)
                    )
                }
            }

            // The settings page's result code is ignored; only the actual camera permission
            // decides whether the requested flash is kept.
            flashLauncher = PermissionChecks.registerActivityOpenResult(this) { //activity result
                if (PermissionChecks.hasCameraPermission(this)) {
                    getTimerAlert.flash = flashRequested
                    getTimerAlert.colorScreen = getTimerAlert.colorScreen || getTimerAlert.flash
                } else {
                    flashRequested = false
                    getTimerAlert.flash = flashRequested
                }

                updateScreenState()
                viewModel.saveTimer()
            }

            scheduleExactAlarmLauncher = PermissionChecks.registerActivityOpenResult(this) { //activity result
                // When exact alarms are now allowed, an uncompleted reminder is armed. Otherwise
                // it is marked completed, so no alarm is left pending. Calling super.onBackPressed
                // then leaves without re-entering this class's override, which would reopen the
                // settings.
                if (PermissionChecks.canScheduleExactAlarms(alarmManager)) {
                    if (!getTimerAlert.sound!!.isCompleted)
                        getTimerAlert.sound!!.setAlarm(this, alarmManager)
                } else {
                    getTimerAlert.sound!!.isCompleted = true
                }
                viewModel.saveTimer()
                super.onBackPressed()
            }

            alertLauncher = PermissionChecks.registerActivityOpenResult(this) { result ->
                when (result.resultCode) {
                    // Result code 200 is the success case.
                    200 -> {
                        if (result.data == null || !result.data!!.hasExtra("alert")) {
                            // Flash survives only if it was on, the light setting is off and the
                            // camera is allowed. For example, flash on with lights enabled becomes
                            // off. The coloured screen stays on if any of the three visual options
                            // is on.
                            getTimerAlert.flash = getTimerAlert.flash && !viewModel.isLightEnabled() &&
                                PermissionChecks.hasCameraPermission(this)
                            getTimerAlert.colorScreen =
                                getTimerAlert.colorScreen || getTimerAlert.blinkScreen || getTimerAlert.flash
                        } else {
                            // A returned alert opens the vibration settings for that alert's id.
                            val alert = result.data?.getSerializableExtra("alert") as Alert<Timer>
                            val intent =
                                Intent(this, AlertVibrationConfigurationActivity::class.java)
                            intent.putExtra("alertId", alert.id)
                            startActivity(intent)
                        }
                    }
                    else -> {
                        // Any other result code switches off every visual option and vibration.
                        getTimerAlert.colorScreen = false
                        getTimerAlert.blinkScreen = false
                        getTimerAlert.flash = false
                        getTimerAlert.vibration.active = false
                    }
                }

                updateScreenState()
                viewModel.saveTimer()
            }

            // Both nullable aliases point at the launchers registered above, so the listeners
            // reach the same registrations.
            cameraLauncher = permissionLauncher
            fullscreenPermissionLauncher = alertLauncher

            // The alert's sound must be non-null here and throughout this screen, since every use
            // goes through !!.
            binding.nameLayout.setTextViewBot(getTimerAlert.sound!!.tag)
            binding.dateAndTime.text = getTimerAlert.sound!!.getLocalizedDate(this)
            binding.timerColor.setText(R.string.timer_reminder_default_screen)
            binding.fullscreenSwitch.setOnCheckedChangeListener(colorScreenListener)
            binding.blinkSwitch.setOnCheckedChangeListener(blinkScreenListener)
            binding.flashSwitch.setOnCheckedChangeListener(flashListener)
            binding.nameLayout.setOnClickListener(onTextClickListener)
            binding.repeatLayout.setOnClickListener(onDateClickListener)
            binding.alertDuration.setOnClickListener(onBackClickListener)
            binding.fullscreenSwitch.setOnClickListener(onSoundClickListener)
            binding.vibrationLayout.setOnClickListener(onVibrationClickListener)
            binding.hueLayout.setOnClickListener(onScreenClickListener)
            // The date and time: ReminderClickListener kind 1 opens the date picker on the chosen
            // date, whose listener keeps it in its own cell (Ref.ObjectRef) and then asks the time.
            val reminderDate = kotlin.jvm.internal.Ref.ObjectRef<java.time.ZonedDateTime>().apply {
                // The stored due date is epoch milliseconds and is shown in the device's current
                // zone.
                element = java.time.ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(getTimerAlert.sound!!.dueDate), java.time.ZoneId.systemDefault())
            }
            val pickerDate = df.EndDateHolder(reminderDate.element)
            val dateSetListener = app.reminder.ReminderDateSetListener(reminderDate, this)
            binding.dateAndTime.setOnClickListener(app.obvilia.ReminderClickListener(this, android.app.DatePickerDialog.OnDateSetListener { picker, year, month, day ->
                dateSetListener.onDateSet(picker, year, month, day)
                // Updating pickerDate after each choice makes the picker reopen on the date just
                // picked.
                pickerDate.value = reminderDate.element
            }, pickerDate, 1))
        }
    }

    override fun onResume() {
        super.onResume()
        // Replaces the timer with the stored one, so changes saved by other screens show here. If
        // the repository returns nothing, the old timer is kept.
        viewModel.refreshTimer()
        if (!PermissionChecks.canShowAlertOverLockscreen(this)) {
            // Without the lock-screen overlay permission, no visual or vibration alert can be
            // delivered, so all of them are cleared and saved.
            getTimerAlert.colorScreen = false
            getTimerAlert.blinkScreen = false
            getTimerAlert.flash = false
            getTimerAlert.vibration.active = false
            viewModel.saveTimer()
        }
        if (!PermissionChecks.canShowAlertOverLockscreen(this)) {
            getTimerAlert.colorScreen = false
            getTimerAlert.blinkScreen = false
            getTimerAlert.flash = false
            getTimerAlert.vibration.active = false
            viewModel.saveTimer()
        }
        updateScreenState()
        TimerAlarmManager.withAlarmManager(
            this,
            ActivityClickListener(3, this),
            ActionRunnable(15, this),
            NullPointerException("AlarmManager cannot be null!")
        )
    }

    override fun onBackPressed() {
        // The offset is reset and the notification with the sound's request code is cancelled
        // before the alarm is rearmed or the settings page opens.
        getTimerAlert.sound!!.offsetDate = 0
        viewModel.cancelNotification()
        if (PermissionChecks.canScheduleExactAlarms(alarmManager)) {
            if (!getTimerAlert.sound!!.isCompleted)
                getTimerAlert.sound!!.setAlarm(this, alarmManager)
            viewModel.saveTimer()
            super.onBackPressed()
        } else {
            // The screen stays open here; the scheduleExactAlarmLauncher result arms or completes
            // the reminder and then leaves.
            LauncherExtensions.launchExactAlarmSettings(scheduleExactAlarmLauncher)
        }
    }

    /** The listeners' name for updateScreenState. */
    fun refreshViews() = updateScreenState()

    /**
     * Copies the alert onto the switches without saving anything. The flash switch is checked only
     * when flash is on, the light setting is off and the camera is allowed, and its click listener
     * is then removed. Without camera permission the switch is unchecked and gets a click
     * listener. In the remaining cases it is unchecked and keeps whatever click listener it had.
     */
    fun updateScreenState() {
        binding.fullscreenSwitch.isChecked = getTimerAlert.colorScreen
        binding.blinkSwitch.isChecked = getTimerAlert.blinkScreen

        if (getTimerAlert.flash && !viewModel.isLightEnabled() && PermissionChecks.hasCameraPermission(this)) {
            binding.flashSwitch.isChecked = true
            binding.flashSwitch.setOnClickListener(null)
        } else if (!PermissionChecks.hasCameraPermission(this)) {
            binding.flashSwitch.isChecked = false
            binding.flashSwitch.setOnClickListener(ReminderActivityClickListener(this, 0))
        } else binding.flashSwitch.isChecked = false

        // State 1 marks vibration as active and 0 as inactive.
        if (getTimerAlert.vibration.active) binding.vibrationState.setState(1) else binding.vibrationState.setState(0)
    }

}
