package app.alert.effects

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

class SoundFullscreenAlertActivity(private val activity: Activity,
private val binding: PlayerViews) :
    FullscreenAlertActivity() {

    private lateinit var viewModel: FullscreenAlertViewModel

    private var soundAlert: Alert<Sound>? = null

    private var alertId: String? = null

    private var alertSerial: String? = null

    private var alertActive: Boolean = false

    private var pollTimer: Timer? = null

    private var hideTimer: Timer? = null

    private var pollDone = true

    private val pollRunnable = ViewClickDispatcher(16, this)

    private val hideRunnable = CallbackClickDispatcher(17, this)

    private val startRunnable = ViewClickListener(15, this)

    /**
     * Task which ends the poll and restores the poll view
     */
    private inner class DelayedPollTask : TimerTask() {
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
    private inner class PollTimerTask : TimerTask() {
        override fun run() {
            // Runs on the timer thread, so any view work is handed to runOnUiThread.
            if (pollDone) {
                pollTimer?.cancel()
                pollTimer = null
            } else {
                this@SoundFullscreenAlertActivity.runOnUiThread(
                    androidx.activity.b_2(15, this@SoundFullscreenAlertActivity)
                )
            }
        }
    }

    private fun restorePollView() {
        // hideTimer is always cancelled. The bar is restored only when a poll timer was still set.
        hideTimer?.cancel()
        hideTimer = null
        pollTimer?.let { timer ->
            timer.cancel()
            pollTimer = null
            if (!viewModel.buildingRepository.checkSerialIsPlaces(viewModel.getAlert().serial ?: "")) {
                // restorePollView can run on a Timer thread, so the visibility change is posted to
                // the main thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.bar.visibility = View.VISIBLE
                }
            }
        }

    }
}
