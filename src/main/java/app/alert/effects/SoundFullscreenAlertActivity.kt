package app.alert.effects

import app.dss.compat.*
import android.app.Activity
import android.view.View
import app.binding.PlayerViews
import app.callbacks.ClickDispatcher as CallbackClickDispatcher
import app.listeners4.ViewClickListener
import app.ui.clicks.ViewClickDispatcher
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertViewModel
import androidx.lifecycle.lifecycleScope
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SoundFullscreenAlertActivity(@JvmField val activity: Activity,
@JvmField
val binding: PlayerViews) {

    companion object {
        /** Read by the merged click listeners before they cast to this class; carries no value. */
        const val DEFAULT_INDEX = 0

    }

    /** Set once the poll was answered (correct or incorrect sound) and the alert dismissed. */
    @JvmField
    var dismissed = false

    /** The screen's views, by the name the mute panel's click handler reads them. */
    @JvmField
    val panelBinding: PlayerViews = binding

    lateinit var viewModel: FullscreenAlertViewModel

    lateinit var alert: Alert<Sound>

    var title = ""

    var body = ""

    var isTest = false

    private var alertId: String? = null

    private var alertSerial: String? = null

    var alertVisible: Boolean = false

    /** The poll view is restored once the alert is no longer visible. */
    var restorePending = false

    var blinkTimer: Timer? = null

    var screenTimer: Timer? = null

    var pollDone = true

    val hideClickListener = ViewClickDispatcher(16, this)

    val muteClickListener = CallbackClickDispatcher(17, this)

    val pollClickListener = ViewClickListener(15, this)

    /**
     * Task which ends the poll and restores the poll view
     */
    inner class ScreenTimeoutTask : TimerTask() {
        // Only raises pollDone. PollTimerTask cancels itself on its next run, and restorePollView
        // clears the timers at once.
        override fun run() {
            pollDone = true
            restorePollView()
        }
    }

    /**
     * Task which keeps the poll running until it is done
     */
    inner class BlinkTask : TimerTask() {
        override fun run() {
            // Runs on the timer thread, so any view work is handed to runOnUiThread.
            if (pollDone) {
                blinkTimer?.cancel()
                blinkTimer = null
            } else {
                activity.runOnUiThread {
                    binding.circleCover.visibility = if (binding.circleCover.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                }
            }
        }
    }

    fun restorePollView() {
        // hideTimer is always cancelled. The bar is restored only when a poll timer was still set.
        screenTimer?.cancel()
        screenTimer = null
        blinkTimer?.let { timer ->
            timer.cancel()
            blinkTimer = null
            if (!viewModel.buildingRepository.checkSerialIsPlaces(viewModel.alert.serial ?: "")) {
                // restorePollView can run on a Timer thread, so the visibility change is posted to
                // the main thread.
                (activity as FullscreenAlertActivity).lifecycleScope.launch(Dispatchers.Main) {
                    binding.bar.visibility = View.VISIBLE
                }
            }
        }

    }

}
