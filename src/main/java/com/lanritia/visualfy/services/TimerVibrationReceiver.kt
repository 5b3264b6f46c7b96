package com.lanritia.visualfy.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import app.callbacks.DelayedTask
import app.tasks.DeferredTask

/**
 * Vibrates the pattern of a timer or alarm clock that went off (TimerAlarmManager sends it with
 * "first_call" true, "is_alarm_clock" and the "pattern" in milliseconds). After each run of the
 * pattern it sends itself again (DelayedTask), until a notification action sets [cancel], the
 * alarm clock screen opens ([registered]) or five minutes have passed ([timerFinished], set by
 * DeferredTask).
 */
class TimerVibrationReceiver : BroadcastReceiver() {
    companion object {
        /** True while a vibration loop is running. */
        @JvmField
        var vibrationFlag = false

        /** Set five minutes after the first call; stops the loop. */
        @JvmField
        var timerFinished = false

        /** Set when the alarm clock screen is shown; stops the loop. */
        @JvmField
        var registered = false

        /** Set by any timer notification action; stops the loop. */
        @JvmField
        var cancel = false

        private const val MAX_DURATION = 300000L
        private const val MIN_PERIOD = 1000L

        /** Runs only the five-minute stop task, so a new first call can replace it. */
        private val stopHandler = Handler(Looper.getMainLooper())
    }

    override fun onReceive(context: Context, intent: Intent) {
        val handler = Handler(Looper.getMainLooper())
        // Only the starting broadcast clears the flags; the follow-ups never undo a stop.
        if (intent.getBooleanExtra("first_call", false)) {
            cancel = false
            registered = false
            timerFinished = false
            stopHandler.removeCallbacksAndMessages(null)
            stopHandler.postDelayed(DeferredTask(5), MAX_DURATION)
        }
        val pattern = intent.getLongArrayExtra("pattern")
        if (cancel || registered || timerFinished || pattern == null || pattern.isEmpty()) {
            vibrationFlag = false
            return
        }
        vibrationFlag = true
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        // The next run starts when this one has ended.
        handler.postDelayed(DelayedTask(3, this, context, pattern), maxOf(pattern.sum(), MIN_PERIOD))
    }
}
