package app.alert.effects

import app.dss.compat.*
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import app.about.ClickDispatcher
import app.actions.ActionNames
import app.binding.PlayerViews
import app.listeners4.ViewClickListener
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.services.AlarmClockNotificationManager
import com.lanritia.visualfy.services.TimerAlarmManager
import com.lanritia.visualfy.services.TimerNotificationManager
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Finishing goes through mActivity rather than this instance, so the passed Activity is the one
 * that closes.
 */
class ColorFullscreenAlertActivity(
    val mActivity: Activity,
    val binding: PlayerViews
) {

    /** The activity the alert is shown in (mActivity), as the merged click listeners read it. */
    @JvmField
    val activity: Activity = mActivity

    companion object {
        /** Read by the merged click listeners before they cast to this class; carries no value. */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Indicates is the alert has been dismissed
     */
    var dismissed: Boolean = false

    /**
     * Reference to the alert
     */
    lateinit var alert: Alert<*>

    /**
     * Indicate if already blink
     */
    var blink: Boolean = false

    /**
     * Indicate if is blinking
     */
    @JvmField var blinkRunning: Boolean = false

    /**
     * Timer in charge of the blink effect
     */
    var blinkTimer: Timer? = null

    /**
     * Task in charge of showing the cover
     */
    val completeClickListener: ClickDispatcher =
        ClickDispatcher(
            20,
            this
        )

    /**
     * Task in charge of hiding the cover
     */
    val delayClickListener: ViewClickListener =
        ViewClickListener(14, this)

    /**
     * Task in charge of stopping the blinking effect
     */
    var stopTimer: Timer? = null

    /**
     * Indicates if his task is completed
     */
    var blinkDone = true

    /**
     * Define how many times the blinking continues
     */
    var duration = 1

    var isAlarmClock = false

    /**
     * Tells AlarmClockNotificationManager what to do with one alarm clock. The int action is sent
     * as its name from ActionNames, not as the raw number.
     */
    object AlarmClockBroadcaster {
        @JvmStatic
        fun sendNotification(action: Int, context: Context, alarmClockId: String?) {
            val intent = Intent(context, AlarmClockNotificationManager::class.java)
            intent.putExtra("alarmClock", alarmClockId)
            intent.putExtra(
                "ALARM_CLOCK_NOTIFICATION_ACTION",
                ActionNames.nameOf(action)
            )
            context.sendBroadcast(intent)
        }
    }

    /**
     * The broadcast is sent through the activity argument, but mActivity is the one finished, so
     * the two may be different activities.
     */
    fun dismissAlert(action: TimerAlarmManager.TimerAction, activity: Activity, alertId: String?) {
        activity.apply {
            Intent(this, TimerNotificationManager::class.java).apply {
                putExtra("ALERT_ID", alertId)
                putExtra(
                    "TIMER_NOTIFICATION_ACTION",
                    action.name
                )
            }.also {
                sendBroadcast(it)
            }
        }
        // Set before finish() so that code running during teardown already sees the alert as
        // dismissed.
        dismissed = true
        mActivity.finish()
    }

    /**
     * Reads the visible display frame once, then removes itself
     */
    val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val r = Rect()
                val activityRoot = mActivity.window.decorView
                activityRoot.getWindowVisibleDisplayFrame(r)
                // Removed from circleCover's observer, so the listener runs only once and must
                // have been added to that same observer.
                this@ColorFullscreenAlertActivity.binding.circleCover.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
            }
        }

    /**
     * Task which stop the blinking of the cover view
     */
    inner class ScreenTimeoutTask : TimerTask() {
        /**
         * Only raises blinkDone. The blink timer is cancelled by BlinkTimerTask on its next tick,
         * and then this one-shot timer cancels itself.
         */
        override fun run() {
            blinkDone = true
            stopTimer?.cancel()
            stopTimer = null
        }
    }

    /**
     * Task which runs to make the blinking of the cover view
     */
    inner class BlinkTask : TimerTask() {
        override fun run() {
            // Read on the timer thread, so a stop request takes effect at the next tick, not at
            // once.
            if (blinkDone) {
                blinkTimer?.cancel()
                blinkTimer = null
            } else {
                // Timer threads must not touch views, so the toggle is posted to the main thread.
                // Each tick flips visibility once, so one full blink takes two ticks.
                (mActivity as FullscreenAlertActivity).lifecycleScope.launch(Dispatchers.Main) {
                    if (binding.circleCover.visibility == View.VISIBLE) {
                        binding.circleCover.visibility = View.INVISIBLE
                    } else {
                        binding.circleCover.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
