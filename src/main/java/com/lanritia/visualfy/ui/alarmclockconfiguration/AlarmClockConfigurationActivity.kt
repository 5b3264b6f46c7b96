/*
 * Edits one timer alarm's alert settings: the time, the repeat week days, colour screen, blink,
 * flash, vibration and the Hue toggle. The alarm is scheduled when the screen is left. Listeners
 * and activity-result callbacks change fields on the Alert held by the view model, call
 * updateSwitches to redraw the controls from those fields, and most then call viewModel.saveTimer.
 * The camera, lock-screen and exact-alarm launchers are registered in onCreate before any listener
 * can fire them. Their results either apply the pending choice or turn the feature back off.
 * onBackPressed turns the picked time and week days into a recurrence and due date, and finishes
 * only when exact alarms can be scheduled; otherwise the exact-alarm settings callback finishes
 * instead.
 */
package com.lanritia.visualfy.ui.alarmclockconfiguration

import android.Manifest
import android.app.AlarmManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.services.TimerAlarmManager
import com.lanritia.visualfy.services.TimerHueReceiver
import com.lanritia.visualfy.services.TimerVibrationReceiver
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity
import com.lanritia.visualfy.ui.reminderconfiguration.TimerConfigurationViewModel
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.AlarmClockConfigurationBinding
import dialogs.DialogHelper.showConfirmDialog
import launchers.LauncherExtensions
import iconpicker.IconItem
import iconpicker.WeekDaysPicker
import app.listeners.InjectableActivity
import app.hue.alert.PermissionChecks.canScheduleExactAlarms
import app.hue.alert.PermissionChecks.canShowAlertOverLockscreen
import app.hue.alert.PermissionChecks.hasCameraPermission
import app.hue.alert.PermissionChecks.registerActivityOpenResult
import app.hue.alert.PermissionChecks.registerSinglePermission
import app.hue.alert.RepeatInterval
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or

/**
 * Acts as the week-days picker listener, so the repeat bar reports each toggled day to
 * onWeekDayChanged.
 */
@AndroidEntryPoint
class AlarmClockConfigurationActivity : InjectableActivity(), WeekDaysPicker.WeekDaysSelectionListener {

    val viewModel: TimerConfigurationViewModel by viewModels()
    /**
     * Reads viewModel.timer on each access, so a timer replaced inside the view model is picked up
     * without reassigning anything here.
     */
    val alert: Alert<Timer> get() = viewModel.timer

    /**
     * The picked time in epoch milliseconds, seeded from the timer's dueDateAsPresentDay.
     * updateTimeText displays it, and onBackPressed derives the due date from it.
     */
    @JvmField var selectedTimeMillis: Long = 0
    /**
     * The flash choice waiting on a camera permission request; the permission callbacks copy it
     * into alert.flash once the permission is held.
     */
    @JvmField var flashEnabled = false

    /**
     * Requests the camera permission. A grant applies flashEnabled; a denial offers the app's
     * settings page.
     */
    private lateinit var permissionResultLauncher: ActivityResultLauncher<String>
    /**
     * Returns from the app settings page and re-checks the camera permission there.
     */
    private lateinit var cameraPermissionLauncher: ActivityResultLauncher<Intent>
    private lateinit var alertConfigLauncher: ActivityResultLauncher<Intent>
    /**
     * Returns from the exact-alarm settings page; its callback finishes the screen.
     */
    private lateinit var scheduleExactAlarmLauncher: ActivityResultLauncher<Intent>
    /**
     * Returns from the lock-screen overlay permission page.
     */
    lateinit var fullscreenPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * The app's system settings page, opened from the camera permission dialog; the same launcher
     * as cameraPermissionLauncher, whose result re-checks the permission. Assigned in onCreate.
     */
    @JvmField var settingsLauncher: ActivityResultLauncher<Intent>? = null

    /** The camera permission request under the listeners' name; assigned in onCreate. */
    @JvmField var cameraLauncher: ActivityResultLauncher<String>? = null

    /**
     * Injected by Hilt; used to check the exact-alarm permission and by setAlarm.
     */
    @Inject
    lateinit var alarmManager: AlarmManager

    //region BINDING

    lateinit var binding: AlarmClockConfigurationBinding

    //endregion

    //region INIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AlarmClockConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // With no timer to edit, the screen restarts through the splash screen, carrying this
        // activity's extras, and returns before any launcher or listener is set up; everything
        // below relies on alert being non-null.
        if (viewModel.timer == null) {
            val intent = Intent(this, SplashScreenActivity::class.java).apply { putExtras(intent) }
            startActivity(intent)
            finish()
            return
        }

        setSupportActionBar(binding.toolbar)

        permissionResultLauncher =
            registerSinglePermission(this) { isGranted: Boolean ->
                if (isGranted) {
                    alert.flash = flashEnabled
                    // The colour screen is forced on whenever flash is on and never turned off
                    // here.
                    alert.colorScreen = alert.colorScreen || alert.flash

                    updateSwitches()
                    viewModel.saveTimer()
                } else {
                    // On denial a dialog offers the app details page; accept opens it through
                    // cameraPermissionLauncher, while cancel only redraws, so the flash switch
                    // falls back to unchecked.
                    val ft = getString(R.string.qr_camera_permission_dialog_title)
                    val fm = getString(R.string.qr_camera_permission_dialog_message)
                    val ok = getString(R.string.accept)
                    val no = getString(R.string.cancel)

                    showConfirmDialog(
                        this,
                        ft,
                        fm,
                        ok,
                        no,
                        { _, _ ->
                            cameraPermissionLauncher.launch(
                                Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                            )
                        },
                        { _, _ -> updateSwitches() }
                    )
                }
            }

        cameraLauncher = permissionResultLauncher
        cameraPermissionLauncher = registerActivityOpenResult(this) {
            // Back from settings: flash takes the pending choice only if the permission is now
            // held; otherwise both flash and the pending choice are cleared.
            if (hasCameraPermission(this)) {
                alert.flash = flashEnabled
                alert.colorScreen = alert.colorScreen || alert.flash
            } else {
                alert.flash = false
                flashEnabled = false
            }

            updateSwitches()
            viewModel.saveTimer()
        }
        settingsLauncher = cameraPermissionLauncher

        // Used both on back press and on the Hue toggle, so returning from settings always closes
        // this screen. If permission is still missing, the timer is marked completed instead of
        // being scheduled.
        // Back from the fullscreen permission page: the colour screen follows the permission.
        fullscreenPermissionLauncher = registerActivityOpenResult(this) {
            // The colour screen simply follows the permission result, on when granted and off when
            // not.
            alert.colorScreen = canShowAlertOverLockscreen(this)
            updateSwitches()
            viewModel.saveTimer()
        }
        scheduleExactAlarmLauncher = registerActivityOpenResult(this) {
            // With the permission granted, an uncompleted timer is scheduled; still without it,
            // the timer is marked completed so nothing is scheduled.
            if (canScheduleExactAlarms(alarmManager)) {
                if (!alert.sound!!.isCompleted) alert.sound!!.setAlarm(this, alarmManager)
            } else {
                alert.sound!!.isCompleted = true
            }

            viewModel.saveTimer()
            // Calls the superclass directly, so this class's onBackPressed does not recompute the
            // recurrence or open the settings page again.
            super.onBackPressed()
        }

        alertConfigLauncher = registerActivityOpenResult(
            this
        ) { result ->
            if (result.resultCode == 200) {
                if (result.data != null && result.data!!.hasExtra("alert")) {
                    val alertToConfigure = result.data?.getSerializableExtra("alert") as Alert<*>?

                    val intent = Intent(this, AlertVibrationConfigurationActivity::class.java)
                    intent.putExtra("alertId", alertToConfigure!!.id)
                    startActivity(intent)
                } else {
                    // Flash survives only if it was on, the view model reports light not enabled,
                    // and the camera permission is held; blink or flash then force the colour
                    // screen on.
                    alert.flash = (alert.flash && !viewModel.isLightEnabled()) && hasCameraPermission(this)
                    alert.colorScreen = alert.colorScreen || alert.blinkScreen || alert.flash
                }
            } else {
                alert.colorScreen = false
                alert.blinkScreen = false
                alert.flash = false
                alert.vibration.active = false
            }
            updateSwitches()
            viewModel.saveTimer()
        }

        // The name row shows the timer's tag, with sound cast to Timer.
        binding.nameLayout.setTextViewBot((alert.sound as Timer).tag)
        binding.timerColor.setText(R.string.timer_alarm_default_screen)
        // The inner switch is disabled, so only updateSwitches sets its state and taps reach the
        // row's click listener, which checks the permission first.
        binding.fullscreenSwitch.switchView.isEnabled = false
        binding.fullscreenSwitch.switchView.isChecked = canShowAlertOverLockscreen(this)
        binding.alertDuration.visibility = View.GONE

        // Sets process-wide flags on the two receivers each time this screen is created.
        TimerVibrationReceiver.registered = true
        TimerHueReceiver.hueCancelled = true

        binding.blinkSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            alert.blinkScreen = isChecked

            // Turning blink on also turns the colour screen on; turning it off leaves the colour
            // screen as it was.
            if (isChecked) {
                alert.colorScreen = true
                binding.fullscreenSwitch.setChecked(true)
            }

            updateSwitches()
            viewModel.saveTimer()
        }

        binding.flashSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->

            flashEnabled = isChecked
            // With the camera permission the flash applies at once; without it, the permission
            // callback completes the change using flashEnabled.
            if (isChecked) {
                if (hasCameraPermission(this)) {
                    flashEnabled = true
                    alert.flash = true
                    alert.colorScreen = true
                    updateSwitches()
                    viewModel.saveTimer()
                } else {
                    permissionResultLauncher.launch(Manifest.permission.CAMERA)
                }

            } else {
                flashEnabled = false
                alert.flash = false
                // Because colorScreen is OR-ed with itself, turning flash off never turns the
                // colour screen off.
                alert.colorScreen = alert.colorScreen || alert.blinkScreen || alert.flash
                updateSwitches()
                viewModel.saveTimer()
            }
        }

        binding.nameLayout.setOnClickListener {
            val intent = Intent(this, ReminderConfigurationActivity::class.java)
            intent.putExtra("timerId", alert.sound!!.id)

            startActivity(intent)
        }

        binding.fullscreenSwitch.setOnClickListener {
            // Without the overlay permission a tap opens the permission page instead of toggling;
            // the callback then sets colorScreen from the result.
            if (!canShowAlertOverLockscreen(this)) {
                LauncherExtensions.requestFullscreenPermission(fullscreenPermissionLauncher, this)
            } else {
                alert.colorScreen = !alert.colorScreen
                updateSwitches()
                viewModel.saveTimer()
            }
        }

        binding.vibrationLayout.setOnClickListener {
            val intent = Intent(this, AlertVibrationConfigurationActivity::class.java)
            intent.putExtra("alertId", alert.id)
            startActivity(intent)
        }

        binding.hueLayout.setOnClickListener {

            //Check selected timer status
            if (alert.sound!!.isCompleted) {
                viewModel.showToast(
                    applicationContext,
                    getString(R.string.alert_configuration_completed_timer_desc)
                )
            } else {
                //get Permission
                if(!canScheduleExactAlarms(alarmManager))
                    LauncherExtensions.launchExactAlarmSettings(scheduleExactAlarmLauncher)
                else if (alert.zalveMex.isEmpty())
                    viewModel.showToast(
                        applicationContext,
                        getString(R.string.windows_lights_not_found)
                    )
                else {
                    alert.hueAlert.active = !alert.hueAlert.active
                    updateSwitches()
                    viewModel.saveTimer()
                }
            }
        }

        // SwitchCheckedListener's action 0 shows the week-days bar and passes picked days to
        // onWeekDayChanged. Stored days show it on opening.
        binding.repeatSwitch?.setOnCheckedChangeListener(app.listeners.SwitchCheckedListener(this, 0))
        // weekDays is a byte bitmask with one bit per day id, so the switch starts checked when
        // any bit is set.
        binding.repeatSwitch?.isChecked = alert.sound!!.recurrence.weekDays.toInt() != 0

        selectedTimeMillis = (alert.sound as Timer).dueDateAsPresentDay
        updateTimeText()
        // The time: a time picker on the chosen time, TimeSetListener keeps the pick.
        binding.timeText.setOnClickListener {
            // Converts the stored millis to the system zone to seed the picker's hour and minute;
            // the 12- or 24-hour clock follows the device setting.
            val time = java.time.ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(selectedTimeMillis), java.time.ZoneId.systemDefault())
            android.app.TimePickerDialog(this, R.style.dialogTheme, app.listeners.TimeSetListener(this, time),
                time.hour, time.minute, DateFormat.is24HourFormat(this)).show()
        }
    }

    override fun onResume() {
        super.onResume()

        // Order matters: refresh first, then apply the overlay rule to the refreshed alert, then
        // redraw and save.
        viewModel.refreshTimer()

        // Without the overlay permission, the colour screen, blink, flash and vibration are turned
        // off on every resume; with it, the user's choices stay.
        if (!canShowAlertOverLockscreen(this)) {
            alert.colorScreen = false
            alert.blinkScreen = false
            alert.flash = false
            alert.vibration.active = false
        }

        updateSwitches()
        viewModel.saveTimer()

        TimerAlarmManager.withAlarmManager(
            this,
            {},
            {},
            NullPointerException("AlarmManager cannot be null!")
        )
    }

    override fun onBackPressed() {
        // Any week-day bit gives a custom weekly recurrence. With none the alarm fires once, and a
        // picked time already past moves on a day: 07:00 picked at 09:00 gives selectedTimeMillis
        // + 86,400,000, which is 07:00 tomorrow. Otherwise dueDate stays as stored.
        if (alert.sound!!.recurrence.weekDays.toInt() != 0) {
            alert.sound!!.recurrence.custom = true
            alert.sound!!.recurrence.period = RepeatInterval.WEEKLY
        } else {
            alert.sound!!.recurrence.period = RepeatInterval.NEVER
            if (selectedTimeMillis < System.currentTimeMillis())
                alert.sound!!.dueDate = selectedTimeMillis + 24 * 60 * 60 * 1000
        }

        alert.sound!!.apply {
            // The alarm fires exactly at the due date, with no offset.
            alarmDate = dueDate
            offsetDate = 0
        }

        viewModel.cancelNotification()

        //Verify exact alarm permission
        if (canScheduleExactAlarms(alarmManager)) {
            if (!alert.sound!!.isCompleted) alert.sound!!.setAlarm(this, alarmManager)

            viewModel.saveTimer()
            super.onBackPressed()
        } else {
            LauncherExtensions.launchExactAlarmSettings(scheduleExactAlarmLauncher)
        }
    }

    //endregion

    //region VIEW

    fun updateTimeText() {
        // "H:mm" shows 7:05 or 19:05; "h:mm a" shows 7:05 AM in the default locale.
        val pattern = if (DateFormat.is24HourFormat(this)) "H:mm" else "h:mm a"
        val time = SimpleDateFormat(pattern, Locale.getDefault()).format(selectedTimeMillis)
        binding.timeText.text = time
    }

    /** The listeners' name for updateSwitches. */
    fun updateScreenSwitches() = updateSwitches()

    /**
     * Redraws every control from the alert fields. Assigning isChecked on the blink and flash
     * switches fires their change listeners when the state changes, so a redraw can write fields
     * back and save again.
     */
    fun updateSwitches() {
        binding.fullscreenSwitch.setChecked(alert.colorScreen)
        binding.blinkSwitch.isChecked = alert.blinkScreen

        // The flash switch is checked only when flash is on, the view model reports light not
        // enabled, and the camera permission is held. In that case the tap handler is removed.
        if (alert.flash && !viewModel.isLightEnabled() && hasCameraPermission(this)) {
            binding.flashSwitch.isChecked = true
            binding.flashSwitch.setOnClickListener(null)
        } else if (!hasCameraPermission(this)) {
            binding.flashSwitch.isChecked = false
            // Without camera permission a tap on the switch asks for it
            binding.flashSwitch.setOnClickListener(View.OnClickListener {
                flashEnabled = true
                permissionResultLauncher.launch(Manifest.permission.CAMERA)
            })
        } else {
            binding.flashSwitch.isChecked = false
        }

        if (alert.vibration.active) {
            // State 1 marks vibration as active; state 0 marks it as inactive.
            binding.vibrationIndicator.setState(1)
        } else {
            binding.vibrationIndicator.setState(0)
        }
    }

    //endregion

    //region INTERFACES

    override fun onWeekDayChanged(item: IconItem) {
        // Each day id maps to one bit: id 2 gives 4. Checking ORs the bit in; unchecking ANDs with
        // its inverse, so 5 with id 2 unchecked becomes 1. Ids up to 7 fit the byte.
        val itemBit = (1 shl item.id).toByte()
        val weekDays: Byte
        weekDays = if (item.checked) {
            (alert.sound!!.recurrence.weekDays or itemBit)
        } else {
            (alert.sound!!.recurrence.weekDays and itemBit.inv())
        }
        alert.sound!!.recurrence.weekDays = weekDays
    }

    /**
     * Per-day changes arrive through onWeekDayChanged, so the full list is not used.
     */
    override fun onSelectionChanged(arrayList: ArrayList<IconItem>) {
    }

    //endregion

    //region CALLBACKS AND LISTENERS

    private val permissionResultListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        alert.colorScreen = isChecked
        // Mirrors the checked state into colorScreen and redraws, without saving.
        updateSwitches()
    }

    private val vibrationClickListener = View.OnClickListener {
        // Opens vibration settings for this alert, the same as the vibration row's click handler.
        val intent = Intent(this, AlertVibrationConfigurationActivity::class.java)
        intent.putExtra("alertId", alert.id)
        startActivity(intent)
    }

    //endregion

    companion object {
        /** Read by the merged listener classes before they cast to this activity; carries no value. */
        const val DEFAULT_ALERT_ID = 0
    }
}
