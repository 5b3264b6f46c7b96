package com.lanritia.visualfy.ui.dssfound

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.activity.TaskRunnable
import androidx.appcompat.app.AppCompatActivity
import app.listeners4.ViewClickListener
import com.lanritia.visualfy.lite.R

/**
 * Short "found" screen shown over a registration or recording step once it succeeded (the DSS
 * answered, a microphone was added, the training is complete). It closes itself after
 * SHOW_TIME_MS, or earlier on a tap, fading out.
 */
class DssFoundActivity : AppCompatActivity() {

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Closes the screen when the time is up (TaskRunnable kind 11). */
    @JvmField
    val timeoutRunnable = TaskRunnable(11, this)

    var step = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dss_found)
        step = intent.getIntExtra(EXTRA_STEP, 0)
        if (step == STEP_TRAINING_FINISHED) {
            findViewById<TextView>(R.id.found_text).setText(R.string.finished_training)
        }
        // A tap closes the screen at once (ViewClickListener kind 7).
        findViewById<android.view.View>(android.R.id.content).setOnClickListener(ViewClickListener(7, this))
        handler.postDelayed(timeoutRunnable, SHOW_TIME_MS)
    }

    override fun onDestroy() {
        handler.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

    companion object {
        const val EXTRA_STEP = "step"
        const val SHOW_TIME_MS = 2500L

        /** Steps: 1 microphone added, 2 recording started, 3 training finished, 4 DSS found. */
        const val STEP_TRAINING_FINISHED = 3

        /** Shows the found screen for the given step over the calling screen. */
        @JvmStatic
        fun start(context: Context, step: Int) {
            val intent = Intent(context, DssFoundActivity::class.java)
            intent.putExtra(EXTRA_STEP, step)
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(0, 0)
        }

        /** A step reported a find (e.g. a new microphone): same screen. */
        @JvmStatic
        fun notifyFound(context: Context, step: Int) = start(context, step)

        /** A step was set up and is ready: same screen. */
        @JvmStatic
        fun setupStep(context: Context, step: Int) = start(context, step)
    }
}
