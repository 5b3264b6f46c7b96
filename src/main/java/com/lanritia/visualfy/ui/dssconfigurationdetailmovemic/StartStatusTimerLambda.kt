/*
 * Restarts the activity's status polling: any earlier timer is cancelled, and a new named Timer
 * runs a fresh task after 10 s, then every 6 s.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetailmovemic

import java.util.Timer

class StartStatusTimerLambda (private val selsaNoDetailMoveMicActivity: SelsaNoDetailMoveMicActivity) {
    fun run() {
        selsaNoDetailMoveMicActivity.run {

            // A fresh TimerTask is needed because java.util.Timer rejects a task that was already
            // scheduled.
            val statusPollTask = this.StatusPollTimerTask()
            val STATUS_TIMER_DELAY: Long = 10000
            val STATUS_TIMER_PERIOD: Long = 6000

            // Cancelling first keeps a single polling timer when run() is called again.
            statusTimer?.cancel()

            statusTimer = Timer("DSS_STATUS_COMMAND_TIMER")
            statusTimer!!.scheduleAtFixedRate(statusPollTask, STATUS_TIMER_DELAY, STATUS_TIMER_PERIOD)

        }

    }
}
