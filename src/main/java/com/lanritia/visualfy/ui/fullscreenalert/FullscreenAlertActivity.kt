/*
 * Shows an incoming alert as a full-screen overlay and runs its screen, camera flash and vibration
 * effects until the alert ends. onCreate inflates the layout into a PlayerViews binding, builds
 * the sound, color and flash helpers and registers the proximity listener. onResume then reads the
 * intent extras and, by alert kind, fills the places or poll screen through the sound helper or
 * the color screen through the color helper, then starts the flash, the vibration and a polling
 * timer. The view model supplies the alert, preferences, sensor manager and vibrator that every
 * path shares. The proximity sensor, a tap, back, the stop extra and the poll timer all end in
 * stopAlert, which clears the screen-on flag that onStart sets and finishes the activity half a
 * second later.
 */
package com.lanritia.visualfy.ui.fullscreenalert

import app.dss.compat.*
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import app.alert.effects.ColorFullscreenAlertActivity
import app.alert.effects.FlashAlertActivity
import app.alert.effects.BlinkRunnable as FlashBlinkRunnable
import app.alert.effects.FullscreenAlertActivityBase
import app.alert.effects.SoundFullscreenAlertActivity
import app.binding.PlayerViews
import df.CoroutineHelper
import app.hue.alert.HueAlertSender
import app.hue.alert.PermissionChecks
import logging.Logger2
import util.concurrency.ThreadUtils

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.models.Timer as TimerModel
import com.lanritia.visualfy.ui.customviews.CircleCropView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.IOException
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class FullscreenAlertActivity : FullscreenAlertActivityBase() {

    /**
     * Holds the inflated views by position and is assigned in initViews; both screen helpers
     * receive this same instance, so they all write to one view tree.
     */
    lateinit var binding: PlayerViews
    /**
     * Runs the sound alert's places and poll screens; onResume fills its alert, title, body and
     * flags, and AlertPollTask reads its pollDone.
     */
    lateinit var alertScreenPollHide: SoundFullscreenAlertActivity
    /**
     * Runs the color screen; its stopTimer, dismissed and blinkDone fields decide what onDestroy
     * does for an alarm clock.
     */
    lateinit var colorAlertScreenHelper: ColorFullscreenAlertActivity
    /**
     * Its flashEnabled is one of the stop conditions in AlertPollTask, and stopFlashAlert runs on
     * destroy and when that task ends the alert.
     */
    lateinit var flashAlertScreenHelper: FlashAlertActivity
    lateinit var pHueAlertScreenHelper: HueAlertSender
    /**
     * The ALERT_TIMER that runs AlertPollTask; onResume cancels any previous one before it
     * schedules a new one, and stopAlert cancels and clears it.
     */
    var alertTimer: Timer? = null

    val viewModel by viewModels<FullscreenAlertViewModel>()
    /**
     * Set from the isTest extra; a test alert skips the poll question, the mute controls and the
     * monitored-app analytics and Hue branch.
     */
    var isTest: Boolean = false
    /**
     * Still false when onCreate checks it, so the proximity listener is registered there whenever
     * a sensor exists; readIntentExtras in onResume then unregisters it when the mPhoneInPocket
     * extra is true. While true it also keeps the color screen and its screen-on flags off.
     */
    var phoneInPocket: Boolean = false
    /**
     * Set in onResume for a timer alert whose TimerModel is an alarm clock; once true, back and
     * the proximity sensor no longer stop the alert, and onDestroy takes its alarm-clock branch.
     */
    var isAlarmClock: Boolean = false
    /**
     * A reading of 0 clears the stored alert and stops it, as back does, unless it is an alarm
     * clock. The listener is only registered when a proximity sensor exists and the phone is not
     * in a pocket.
     */
    val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) { /* Nothing */
        }

        // Only the first value of the event is read; any nonzero reading is ignored, so uncovering
        // the sensor changes nothing.
        override fun onSensorChanged(event: SensorEvent) {
            // A proximity reading of 0 means the phone is covered
            if (event.values.first() == 0F) {
                if (!isAlarmClock) {
                    viewModel.preferences.setDismissFlag(null)
                    stopAlert()
                }
            }
        }
    }

    /**
     * Not cached: each read returns whatever the view model holds at that moment, in onResume as
     * in onDestroy.
     */
    val alert: Alert<*>
        get() {
            return viewModel.alert
        }

    /**
     * A tap on the root clears the stored alert and stops it, as back does; unlike back and the
     * proximity sensor, it stops alarm clocks too.
     */
    val clickListener = View.OnClickListener {
        viewModel.preferences.setDismissFlag(null)
        stopAlert()
    }

    /**
     * Must run before onResume, since it assigns binding and the three helpers that onResume,
     * onDestroy and AlertPollTask use as lateinit fields.
     */
    fun initViews() {
        // Inflated without a parent, so the root gets its layout params only from setContentView
        // below.
        val view = layoutInflater.inflate(R.layout.activity_alert_screen, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Each lookup throws at once when the layout lacks the view, so a layout change that drops
        // or renames an ID fails here with the resource name rather than later.
        val preview = requireChild<SurfaceView>(R.id.PREVIEW)
        val alertCorrect = requireChild<Button>(R.id.alert_correct)
        val alertImage = requireChild<AppCompatImageView>(R.id.alert_image)
        val alertIncorrect = requireChild<Button>(R.id.alert_incorrect)
        val alertScreenViewFlipper = requireChild<ViewFlipper>(R.id.alert_screen_view_flipper)
        val alertUnknown = requireChild<Button>(R.id.alert_unknown)
        // Looked up only to check that the view exists; as with constraintLayout and dummy, the
        // result is not passed to PlayerViews.
        requireChild<ConstraintLayout>(R.id.button_layout)
        val closeButton = requireChild<Button>(R.id.close_button)
        val completeButton = requireChild<Button>(R.id.complete_button)
        requireChild<ConstraintLayout>(R.id.constraintLayout)
        val cropView = requireChild<CircleCropView>(R.id.cropView)
        val delayButton = requireChild<Button>(R.id.delay_button)
        requireChild<View>(R.id.dummy)
        val forever = requireChild<Button>(R.id.forever)
        val hideAlert = requireChild<Button>(R.id.hide_alert)
        val icon = requireChild<ImageView>(R.id.icon)
        val mainLayout = requireChild<LinearLayout>(R.id.main_layout)
        val muteTitle = requireChild<TextView>(R.id.mute_title)
        val oldRelativeLayout = requireChild<ConstraintLayout>(R.id.old_relative_layout)
        val oneDay = requireChild<Button>(R.id.one_day)
        val oneHour = requireChild<Button>(R.id.one_hour)
        val placesAlertDescription = requireChild<TextView>(R.id.places_alert_description)
        val placesAlertImage = requireChild<AppCompatImageView>(R.id.places_alert_image)
        val placesAlertTitle = requireChild<TextView>(R.id.places_alert_title)
        val placesMainLayout = requireChild<ConstraintLayout>(R.id.places_main_layout)
        val pollQuestion = requireChild<TextView>(R.id.poll_question)
        val slidingLayout = requireChild<SlidingUpPanelLayout>(R.id.sliding_layout)
        val tenMin = requireChild<Button>(R.id.ten_min)
        val timerDueDate = requireChild<TextView>(R.id.timer_dueDate)
        val timerLayout = requireChild<ConstraintLayout>(R.id.timerLayout)
        val timerName = requireChild<TextView>(R.id.timer_name)
        val timerTag = requireChild<TextView>(R.id.timer_tag)
        val viewFlipper = requireChild<ViewFlipper>(R.id.view_flipper)

        // The arguments are positional and must keep PlayerViews' constructor order; the cast
        // throws ClassCastException if the layout's root is not a RelativeLayout.
        binding = PlayerViews(
            view as RelativeLayout,
            preview,
            alertCorrect,
            alertImage,
            alertIncorrect,
            alertScreenViewFlipper,
            alertUnknown,
            closeButton,
            completeButton,
            cropView,
            delayButton,
            forever,
            hideAlert,
            icon,
            mainLayout,
            muteTitle,
            oldRelativeLayout,
            oneDay,
            oneHour,
            placesAlertDescription,
            placesAlertImage,
            placesAlertTitle,
            placesMainLayout,
            pollQuestion,
            slidingLayout,
            tenMin,
            timerDueDate,
            timerLayout,
            timerName,
            timerTag,
            viewFlipper
        )
        // Full-size, translucent layout params with overlay type, show-when-locked, not-focusable
        // and not-touch-modal flags, used as the root's params in setContentView.
        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        setContentView(binding.root, params)
        // These flags go on the activity window itself, so it can show over the lock screen while
        // the device may still lock with the screen kept on.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
        )
        // Taps on the root end the alert; in the poll screen onResume gives mainLayout its own
        // hide listener, which takes those taps first.
        binding.root.setOnClickListener(clickListener)
        // Both screen helpers take this activity and the same binding, so they must be built after
        // binding is assigned.
        alertScreenPollHide = SoundFullscreenAlertActivity(this, binding)
        colorAlertScreenHelper = ColorFullscreenAlertActivity(this, binding)
        flashAlertScreenHelper = FlashAlertActivity()
    }

    /**
     * Called from onResume and onNewIntent, so a new intent's stop or pocket extras take effect
     * without recreating the activity.
     */
    fun readIntentExtras() {
        val isTest = intent.getBooleanExtra("isTest", false)
        this.isTest = isTest
        val stopCurrentAlert = intent.getBooleanExtra("stop", false)
        val isInPocket = intent.getBooleanExtra("mPhoneInPocket", false)
        phoneInPocket = isInPocket
        // isTest and phoneInPocket are stored before the stop extra is acted on, so they hold the
        // new values even when the alert ends here.
        if (stopCurrentAlert) {
            Log.i("FullscreenAlertActivity", "Call while AlertScreenOn")
            stopAlert()
        }
        if (isInPocket) {
            viewModel.sensorManager.unregisterListener(sensorListener)
        }
    }

    /**
     * Cancels the alert timer and the sensor monitoring, then finishes the activity after a short delay.
     **/
    @Synchronized
    fun stopAlert() {
        // Synchronized on the activity, so the sensor, timer and UI callers run this teardown one
        // at a time; a second call finds alertTimer null but still posts another finish.
        alertTimer?.cancel()
        alertTimer = null
        viewModel.sensorManager.unregisterListener(sensorListener)
        // Clears the screen-on flag that onStart sets to true.
        viewModel.preferences.setScreenOnFlag(null)
        // finish runs 500 ms later through ThreadUtils.postDelayed, and the zero transitions
        // remove the closing animation.
        ThreadUtils.postDelayed({
            finish()
            overridePendingTransition(0, 0)
        }, 500L)
    }

    /**
     * super is not called, so the default back behavior never runs; the dismiss flag is cleared on
     * every press, but an alarm clock stays open.
     */
    override fun onBackPressed() {
        viewModel.preferences.setDismissFlag(null)
        if (!isAlarmClock) {
            stopAlert()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            initViews()
            // getDefaultSensor returns null when the device has no proximity sensor; then no
            // listener is registered and only taps, back and timers end the alert.
            val proximity = viewModel.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
            if (proximity != null) {
                if (!phoneInPocket) {
                    viewModel.sensorManager.registerListener(sensorListener, proximity, SensorManager.SENSOR_DELAY_NORMAL)
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            // A failed setup is recorded in Crashlytics and in the local log, then the alert is
            // stopped so the activity does not stay half built.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.logError("FullscreenAlertActivity-onCreate", "Show over other apps permission required", e)
            stopAlert()
        } catch (e: Exception) {
            // Any other failure takes the same path, with the exception message added to the log
            // text.
            FirebaseCrashlytics.getInstance().recordException(e)
            Logger2.logError("FullscreenAlertActivity-onCreate", "Stopping Alert prematurely onCreate: " + e.message, e)
            stopAlert()
        }
    }

    public override fun onDestroy() {
        // For an alarm clock the color helper's state chooses the path: sendNotification with 2
        // when the stop timer exists and the alarm was not dismissed, with 1 when blinking is
        // done, and otherwise the same teardown as a tap.
        if (isAlarmClock) {
            if (colorAlertScreenHelper.stopTimer != null && !colorAlertScreenHelper.dismissed) {
                ColorFullscreenAlertActivity.AlarmClockBroadcaster.sendNotification(
                    2,
                    this,
                    alert.id
                )
            } else if (colorAlertScreenHelper.blinkDone) {
                ColorFullscreenAlertActivity.AlarmClockBroadcaster.sendNotification(
                    1,
                    this,
                    alert.id
                )
            } else {
                viewModel.preferences.setDismissFlag(null)
                stopAlert()
            }
        }
        // Flash and vibration are stopped for every alert kind, whether or not the alarm-clock
        // branch ran.
        flashAlertScreenHelper.stopFlashAlert()
        viewModel.vibrator.cancel()
        super.onDestroy()
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, which readIntentExtras reads; without
        // it the old extras would be read again.
        setIntent(intent)
        readIntentExtras()
    }

    public override fun onPause() {
        super.onPause()
        // Vibration is cancelled whenever the activity leaves the foreground; onResume starts it
        // again when the alert's settings still call for it.
        viewModel.vibrator.cancel()
    }

    public override fun onResume() {
        super.onResume()
        // With no alert in the view model there is nothing to show, so the activity ends without
        // setting up any effect.
        if (viewModel.currentAlert == null) {
            Logger2.logError("FullscreenAlertActivity-initAlert", "Alert not initialized", null)
            stopAlert()
        } else {
            // Read before any branch, because phoneInPocket and isTest decide what is shown below.
            readIntentExtras()
            if (!phoneInPocket && alert.colorScreen) {
                // Launched on Main through lifecycleScope, so the screen-on flags are added after
                // the current callback and are dropped if the lifecycle ends first.
                lifecycleScope.launch(Dispatchers.Main) {
                    window.addFlags(
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    )
                }
            }
            if (alert.isSound()) {
                // Sound ALERT: places screen or poll screen
                val pollHide = alertScreenPollHide
                val model = viewModel
                val title = viewModel.currentFullscreenAlertModel.title
                val body = viewModel.currentFullscreenAlertModel.body
                pollHide.viewModel = model
                // When asSoundAlert yields null, neither sound screen is set up, but the flash,
                // vibration and poll timer below still start.
                val soundAlert = CoroutineHelper.asSoundAlert(model.alert)
                if (soundAlert != null) {
                    pollHide.alert = soundAlert
                    pollHide.title = title ?: ""
                    pollHide.body = body ?: ""
                    pollHide.isTest = isTest
                    // Reset on each resume; AlertPollTask waits for both this and the color
                    // helper's blinkDone.
                    pollHide.pollDone = false
                    val serial = model.alert.serial
                    if (model.buildingRepository.checkSerialIsPlaces(serial ?: "")) {
                        // Flipper child 2 is the places screen and child 1 the poll screen; the
                        // color path below uses child 0.
                        pollHide.binding.alertScreenViewFlipper.displayedChild = 2
                        pollHide.alert.sound!!.setAlertImageDrawable(
                            pollHide.activity,
                            pollHide.binding.placesAlertImage,
                            pollHide.alert.color,
                            true
                        )
                        // alert.color holds hex digits without the hash, so "AABBCC" parses as
                        // #AABBCC; a malformed value makes parseColor throw
                        // IllegalArgumentException.
                        val color = Color.parseColor("#" + pollHide.alert.color)
                        val darkColor = Logger2.manipulateColor(color, 0.68F)
                        pollHide.binding.placesMainLayout.setBackgroundColor(color)
                        pollHide.activity.window.navigationBarColor = darkColor
                        // The four listed color codes get lightStatusBar false and white text; any
                        // other color gets true and navy text.
                        val lightStatusBar = when (pollHide.alert.color) {
                            "274395", "4FAA2B", "DE318C", "E12E31" -> false
                            else -> true
                        }
                        Logger2.setStatusBarColor(pollHide.activity.window, darkColor, lightStatusBar)
                        val textColor = when (pollHide.alert.color) {
                            "274395", "4FAA2B", "DE318C", "E12E31" -> R.color.white
                            else -> R.color.navy
                        }
                        pollHide.binding.placesAlertTitle.text = pollHide.title
                        pollHide.binding.placesAlertDescription.text = pollHide.body
                        pollHide.binding.placesAlertTitle.setTextColor(ContextCompat.getColor(pollHide.activity, textColor))
                        pollHide.binding.placesAlertDescription.setTextColor(ContextCompat.getColor(pollHide.activity, textColor))
                    } else {
                        pollHide.binding.alertScreenViewFlipper.displayedChild = 1
                        // Test alerts still get the image, colors and listeners, but no poll
                        // question, close button, mute title or visible hide button.
                        if (!pollHide.isTest) {
                            val resources = pollHide.activity.resources
                            // The string is found by name at run time: a sound named "doorbell"
                            // reads the string resource doorbell_poll.
                            val identifier = resources.getIdentifier(
                                pollHide.alert.sound!!.name + "_poll",
                                "string",
                                pollHide.activity.packageName
                            )
                            pollHide.binding.pollQuestion.text = pollHide.activity.getString(identifier)
                            pollHide.binding.closeButton.visibility = View.VISIBLE
                            // Organic sounds name all detectors and any other sound names the
                            // alert's first microphone; that goes into the mute_alert format with
                            // the lower-cased sound name.
                            val detector = if (pollHide.alert.sound!!.isOrganic()) {
                                pollHide.activity.getString(R.string.all_detectors)
                            } else {
                                pollHide.alert.firstMicrophone.getNameLocale(pollHide.activity)
                            }
                            val soundName = pollHide.alert.sound!!.getNameLocale(pollHide.activity)
                                .lowercase(Locale.getDefault())
                            pollHide.binding.muteTitle.text = String.format(
                                pollHide.activity.getString(R.string.mute_alert),
                                soundName,
                                detector
                            )
                            pollHide.binding.hideAlert.visibility = View.VISIBLE
                        }
                        pollHide.alert.sound!!.setAlertImageDrawable(
                            pollHide.activity,
                            pollHide.binding.alertImage,
                            pollHide.alert.color,
                            true
                        )
                        val color = Color.parseColor("#" + pollHide.alert.color)
                        val darkColor = Logger2.manipulateColor(color, 0.68F)
                        pollHide.binding.mainLayout.setBackgroundColor(color)
                        pollHide.binding.slidingLayout.setBackgroundColor(darkColor)
                        pollHide.activity.window.navigationBarColor = darkColor
                        // Here the status bar style comes from the color through manipulateColor,
                        // not from the fixed list the places screen uses.
                        val lightStatusBar = Logger2.manipulateColor(color, 255.0F) == -256
                        Logger2.setStatusBarColor(pollHide.activity.window, darkColor, lightStatusBar)
                        val clockIcon = AppCompatResources.getDrawable(pollHide.activity, R.drawable.ic_access_time_white_24px)
                        pollHide.binding.hideAlert.setCompoundDrawablesWithIntrinsicBounds(clockIcon, null, null, null)
                        // Blinking starts once per helper: a blinkTimer left from an earlier
                        // resume is kept, and a new task runs at once and then every 500 ms.
                        if (pollHide.alert.blinkScreen && pollHide.blinkTimer == null) {
                            pollHide.blinkTimer = Timer("BLINK_TIMER")
                            val blinkTask = pollHide.BlinkTask()
                            pollHide.blinkTimer!!.scheduleAtFixedRate(blinkTask, 0L, 500L)
                        }
                        // Taps on mainLayout go to the hide listener and stop there, so they do
                        // not reach the root's listener that ends the alert.
                        pollHide.binding.mainLayout.setOnClickListener(pollHide.hideClickListener)
                        pollHide.binding.closeButton.setOnClickListener(pollHide.hideClickListener)
                        pollHide.binding.hideAlert.setOnClickListener(pollHide.hideClickListener)
                        // The four mute durations share one listener, as do the three poll answers
                        // below.
                        pollHide.binding.tenMin.setOnClickListener(pollHide.muteClickListener)
                        pollHide.binding.oneHour.setOnClickListener(pollHide.muteClickListener)
                        pollHide.binding.oneDay.setOnClickListener(pollHide.muteClickListener)
                        pollHide.binding.forever.setOnClickListener(pollHide.muteClickListener)
                        pollHide.binding.alertCorrect.setOnClickListener(pollHide.pollClickListener)
                        pollHide.binding.alertIncorrect.setOnClickListener(pollHide.pollClickListener)
                        pollHide.binding.alertUnknown.setOnClickListener(pollHide.pollClickListener)
                    }
                    // Built once per helper; a duration of -1 means 5 seconds, and duration 10
                    // times out after 10000 ms. With unstoppable vibration the timer is built but
                    // nothing is scheduled, and since the field is then set, later resumes do not
                    // schedule it either.
                    if (pollHide.screenTimer == null) {
                        val seconds = if (pollHide.alert.duration == -1) {
                            5
                        } else {
                            pollHide.alert.duration
                        }
                        pollHide.screenTimer = Timer("SCREEN_TIMER")
                        val screenTimeoutTask = pollHide.ScreenTimeoutTask()
                        if (!pollHide.alert.vibration.isUnstoppable()) {
                            pollHide.screenTimer!!.schedule(screenTimeoutTask, seconds * 1000L)
                        }
                    }
                }
            } else {
                // Monitored-app alerts send analytics and may drive Hue lights, but test runs skip
                // both; every non-sound alert still reaches the color path below.
                if (alert.isMonitoredApp() && !isTest) {
                    CoroutineHelper.asMonitoredAppAlert(alert)?.let { monitoredAlert ->
                        val pack: String = (monitoredAlert.sound as MonitoredApp).packageName
                        // Dots become underscores, so a package "a.b.c" is reported as "a_b_c".
                        val screenName = pack.replace("[.]".toRegex(), "_")

                        val bundle = Bundle().apply {
                            putString("third_party_app_alert_screen", screenName)
                            putString(FirebaseAnalytics.Param.SCREEN_NAME, "FullscreenAlertActivity")
                            putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FullscreenAlertActivity")
                        }
                        // Obtain the FirebaseAnalytics instance.
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                        firebaseAnalytics.a(bundle, "third_party_apps_alert_screen_visible")
                    }

                    // Hue Lights ALERT
                    CoroutineHelper.asMonitoredAppAlert(alert)?.let {
                        // The Hue command goes out only when zalveMex is not empty.
                        if (!it.zalveMex.isEmpty()) {
                            pHueAlertScreenHelper.sendAlertCommand(it)
                        }
                    }
                } else if (alert.isTimer()) {
                    // The only place this activity sets isAlarmClock; once set it stays true on
                    // later resumes.
                    CoroutineHelper.asTimerAlert(alert)?.let {
                        if ((it.sound as TimerModel).isAlarmClock()) {
                            isAlarmClock = true
                        }
                    }
                    val bundle = Bundle().apply {
                        putString(FirebaseAnalytics.Param.SCREEN_NAME, "FullscreenAlertActivity")
                        putString(FirebaseAnalytics.Param.SCREEN_CLASS, "FullscreenAlertActivity")
                    }
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    firebaseAnalytics.a(bundle, "timers_alert_screen_visible")
                }

                // Color screen ALERT
                val colorHelper = colorAlertScreenHelper
                val currentAlert = viewModel.alert
                val inPocket = phoneInPocket
                colorHelper.alert = currentAlert
                // Child 0 is the color screen; it is selected even when the screen itself stays
                // off.
                colorHelper.binding.alertScreenViewFlipper.displayedChild = 0
                var showColorScreen = false
                // Needs both no pocket and colorScreen; otherwise the else branch hides cropView
                // and no stop or blink timer is started here.
                if (!inPocket && colorHelper.alert.colorScreen) {
                    colorHelper.blink = colorHelper.alert.blinkScreen
                    colorHelper.duration = colorHelper.alert.duration
                    colorHelper.binding.icon.visibility = View.VISIBLE
                    showColorScreen = true
                }
                if (showColorScreen) {
                    // Reset so AlertPollTask waits for this screen's blinking again.
                    colorHelper.blinkDone = false
                    if (currentAlert.isMonitoredApp()) {
                        val monitoredAlert = CoroutineHelper.asMonitoredAppAlert(colorHelper.alert)
                        if (monitoredAlert != null) {
                            val monitoredApp = monitoredAlert.sound as MonitoredApp?
                            val icon = colorHelper.binding.icon
                            if (monitoredApp != null && colorHelper.alert.colorScreen) {
                                icon.visibility = View.VISIBLE
                                try {
                                    // Shows the installed app's icon; if the package is not found,
                                    // the phone and messaging packages get their header drawables
                                    // and any other gets the icon drawable.
                                    val applicationIcon = colorHelper.mActivity.packageManager
                                        .getApplicationIcon(monitoredApp.packageName)
                                    icon.setImageDrawable(applicationIcon)
                                } catch (e: PackageManager.NameNotFoundException) {
                                    Logger2.logError(
                                        e.javaClass.name + "-getAppIcon",
                                        "Icon not found for: " + monitoredApp.appName,
                                        e
                                    )
                                    when (monitoredApp.packageName) {
                                        "com.android.phone" -> icon.setImageResource(R.drawable.calls_header)
                                        "com.android.mms" -> icon.setImageResource(R.drawable.sms_header)
                                        else -> icon.setImageResource(R.drawable.icon)
                                    }
                                }
                            }
                        }
                    } else {
                        val activity = colorHelper.mActivity
                        val timerAlert = CoroutineHelper.asTimerAlert(currentAlert)
                        // Timer alerts show tag, due date and delay and complete buttons;
                        // reminders and alarm clocks get their own titles, and an alarm clock also
                        // marks the color helper and relabels the complete button.
                        if (timerAlert != null) {
                            colorHelper.binding.icon.visibility = View.VISIBLE
                            colorHelper.binding.timerLayout.visibility = View.VISIBLE
                            colorHelper.binding.timerTag.text = (timerAlert.sound as TimerModel).tag
                            colorHelper.binding.timerDueDate.text =
                                (timerAlert.sound as TimerModel).getLocalizedDate(activity)
                            colorHelper.binding.delayButton.setOnClickListener(colorHelper.delayClickListener)
                            colorHelper.binding.completeButton.setOnClickListener(colorHelper.completeClickListener)
                            (timerAlert.sound as TimerModel).setAlertImageDrawable(activity, colorHelper.binding.icon)
                            if ((timerAlert.sound as TimerModel).isReminder()) {
                                colorHelper.binding.timerName.setText(R.string.timer_title_screenon_reminders)
                            } else if ((timerAlert.sound as TimerModel).isAlarmClock()) {
                                colorHelper.isAlarmClock = true
                                colorHelper.binding.timerName.setText(R.string.timer_title_screenon_alarm)
                                colorHelper.binding.completeButton.setText(R.string.timer_notification_alarm_complete)
                            }
                        }
                    }
                    val color = Color.parseColor("#" + colorHelper.alert.color)
                    val darkColor = Logger2.manipulateColor(color, 0.68F)
                    colorHelper.binding.oldRelativeLayout.setBackgroundColor(darkColor)
                    val cropView = colorHelper.binding.cropView
                    cropView.circleColor = color
                    // The circle starts full at progress 100 in the alert color; the global layout
                    // listener is added again on each resume that reaches this line.
                    cropView.progress = 100
                    cropView.invalidate()
                    colorHelper.binding.cropView.viewTreeObserver.addOnGlobalLayoutListener(colorHelper.globalLayoutListener)
                    colorHelper.mActivity.window.navigationBarColor = darkColor
                    val lightStatusBar = Logger2.manipulateColor(color, 255.0F) == -256
                    Logger2.setStatusBarColor(colorHelper.mActivity.window, darkColor, lightStatusBar)
                    colorHelper.binding.cropView.visibility = View.VISIBLE
                    // Built once per helper; it fires after colorHelper.duration seconds, so 30
                    // becomes 30000 ms.
                    if (colorHelper.stopTimer == null) {
                        colorHelper.stopTimer = Timer("SCREEN_TIMER")
                        colorHelper.stopTimer!!.schedule(colorHelper.ScreenTimeoutTask(), colorHelper.duration * 1000L)
                    }
                    // Unlike the sound screen, the color blink timer is cancelled and replaced on
                    // every resume, so blinking starts over.
                    if (colorHelper.blink) {
                        colorHelper.blinkTimer?.cancel()
                        colorHelper.blinkTimer = Timer("BLINK_TIMER")
                        val blinkTask = colorHelper.BlinkTask()
                        colorHelper.blinkTimer!!.scheduleAtFixedRate(blinkTask, 0L, 500L)
                    }
                } else {
                    colorHelper.binding.cropView.visibility = View.GONE
                }
            }

            // Light ALERT
            if (alert.flash && !viewModel.preferences.getSettings().lightEnabled) {
                // Without camera permission the flash is skipped with no log.
                if (PermissionChecks.hasCameraPermission(this@FullscreenAlertActivity)) {
                    val flashHelper = flashAlertScreenHelper
                    val holder = binding.PREVIEW.holder
                    flashHelper.duration = alert.duration
                    val pendingStart = flashHelper.pendingStart
                    // pendingStart is cleared in both branches, so the camera starts at most once
                    // until the helper sets it again; while the surface is missing, the helper
                    // waits as the holder's callback.
                    if (pendingStart && !flashHelper.isSurfaceCreated) {
                        // Start once the preview surface has been created
                        flashHelper.pendingStart = false
                        holder.addCallback(flashHelper)
                        flashHelper.surfaceHolder = holder
                    } else if (pendingStart) {
                        try {
                            flashHelper.pendingStart = false
                            flashHelper.openCamera()
                            flashHelper.camera?.setPreviewDisplay(flashHelper.surfaceHolder)
                            val frequency = flashHelper.frequency
                            // Integer division: a frequency of 4 gives 250 ms per step, run on its
                            // own thread.
                            val interval = (1000 / frequency).toLong()
                            Thread(FlashBlinkRunnable(flashHelper, frequency, interval)).start()
                        } catch (e: IOException) {
                            // Only IOException is caught here; it is logged and the flash then
                            // does not start.
                            Logger2.logError(e.javaClass.name + "-startFlashAlert", "Unexpected error", e)
                        }
                    }
                }
            }

            // Vibration ALERT
            val model = viewModel
            // A sound alert with vibration on but no stored pattern gets a new Vibration built
            // from its id and sound name, saved through the repository before it is played below.
            if (model.alert.isSound() && model.alert.vibration.active && model.alert.vibration.pattern.isEmpty()) {
                val soundAlert = model.alert
                val id = model.alert.id
                val name = (model.alert.sound as Sound).name
                soundAlert.vibration = Vibration(id, name)
                model.vibrationRepository.updateVibration(model.alert.vibration)
            }
            // Timer alerts are not vibrated here. Repeat 0 loops the pattern until cancel and -1
            // plays it once; isAlertActive stays false for the alert's duration, so a duration of
            // 5 keeps AlertPollTask from ending the alert for 5000 ms.
            if (!model.alert.isTimer() && !model.preferences.getSettings().vibEnabled && model.alert.vibration.active) {
                val repeat = if (model.alert.vibration.isUnstoppable()) 0 else -1
                model.isAlertActive = false
                model.vibrator.vibrate(model.alert.vibration.patternAsAList, repeat)
                model.viewModelScope.launch {
                    delay(model.alert.duration * 1000L)
                    model.isAlertActive = true
                }
            } else if (model.alert.isSound()) {
                // Only sound alerts whose vibration is not played are logged, under the view
                // model's class name.
                Logger2.logError(
                    FullscreenAlertViewModel::class.simpleName,
                    "Vibration disabled for alert " + model.alert.id,
                    null
                )
            }

            // AlertCheckTimerDone timer
            val togglePollTask = AlertPollTask()
            // The previous timer is cancelled first so resumes do not stack tasks; checks start
            // 1.5 s after resume and repeat every 200 ms.
            alertTimer?.cancel()
            alertTimer = Timer("ALERT_TIMER")
            alertTimer?.scheduleAtFixedRate(togglePollTask, 1500, 200)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopAlert, which clears this flag.
        viewModel.preferences.setScreenOnFlag(true)
    }

    /**
     * Runs on the ALERT_TIMER thread, not the UI thread. It stops the alert only when the view
     * model marks the alert active, the flash helper reports its blinking done (flashEnabled), and
     * both screen helpers report done. The synchronized block locks on this task, while stopAlert
     * itself locks on the activity.
     */
    inner class AlertPollTask : TimerTask() {
        override fun run() {
            // Both screen helpers must report done; this is read before the lock is taken.
            val pollDone = alertScreenPollHide.pollDone && colorAlertScreenHelper.blinkDone
            if (viewModel.isAlertActive) {
                if (flashAlertScreenHelper.flashEnabled && pollDone) {
                    synchronized(this) {
                        viewModel.vibrator.cancel()
                        flashAlertScreenHelper.stopFlashAlert()
                        viewModel.preferences.setDismissFlag(null)
                        stopAlert()
                    }
                }
            }
        }
    }

    companion object {
        /** Read by the merged listener classes before they cast to this activity; carries no value. */
        const val DEFAULT_FLAG = 0
    }
}
