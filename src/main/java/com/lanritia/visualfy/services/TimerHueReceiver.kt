/*
 * Repeats a hue alert for an alarm-clock timer. Each broadcast sends one command with duration 3
 * and posts the next broadcast six seconds later, until hueCancelled turns true. Other receivers
 * can set that flag, or the five-minute stop posted by the current chain. A broadcast carrying
 * first_call clears the flag and starts a new chain id. All of this state lives in companion
 * fields shared across receiver instances in the process.
 */
package com.lanritia.visualfy.services

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.hue.alert.HueAlertSender
import com.lanritia.visualfy.repositories.TimerRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.injected.TimerHueReceiverBase

@AndroidEntryPoint
class TimerHueReceiver : TimerHueReceiverBase() {
    companion object {
        var hueCancelled: Boolean
            get() = timerFinished
            set(value) {
                timerFinished = value
            }

        /** Where hueCancelled is kept, under the name DeferredTask case 4 sets to end the hue alerts. */
        @JvmField
        var timerFinished = false

        /** Counts starting broadcasts so a five-minute stop only ends the chain that posted it. */
        private var hueChainId = 0
    }

    @Inject
    lateinit var timerRepository: TimerRepository

    @Inject
    lateinit var pHueAlertScreenHelper: HueAlertSender

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.getBooleanExtra("first_call", false)) {
            hueCancelled = false
            // Consider chain 1 started at minute 0 and a new first_call arriving at minute 4,
            // which makes chain 2. Chain 1's stop at minute 5 sees 1 ≠ 2 and leaves chain 2
            // running.
            hueChainId++
        }
        val chainId = hueChainId

        intent.getStringExtra("ALERT_ID")?.let { alertId ->
            timerRepository.getAlertTimer(alertId)?.let { timer ->
                if (!hueCancelled) {
                    // The duration is set only on the loaded object before sending; it is not
                    // saved back to the repository.
                    timer.duration = 3
                    pHueAlertScreenHelper.sendAlertCommand(timer)
                    // Follow-up broadcasts carry no first_call, so they keep the chain id. Each
                    // one also posts its own five-minute stop, and the earliest of these, five
                    // minutes after the first call, ends the chain.
                    Handler(Looper.getMainLooper()).postDelayed({
                        val hueIntent = Intent(context, this::class.java).apply {
                            putExtra("ALERT_ID", alertId)
                        }
                        context.sendBroadcast(hueIntent)
                    }, 6000)
                    // Stops the repeated hue alerts after five minutes
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (chainId == hueChainId) {
                            hueCancelled = true
                        }
                    }, 300000)
                }
            }
        }
    }
}
