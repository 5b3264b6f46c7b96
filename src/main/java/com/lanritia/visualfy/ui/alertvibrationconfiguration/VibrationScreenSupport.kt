package com.lanritia.visualfy.ui.alertvibrationconfiguration

import android.app.Activity
import android.os.Vibrator
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import app.binding.CustomVibrationBinding
import app.binding.PatternsBinding
import com.google.android.material.snackbar.Snackbar
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.customviews.TextRadioButton

/*
 * What the vibration screen needs beyond its bindings and the platform Vibrator: the pattern
 * options of layout alert_vibration_patterns, the cancel button of alert_vibration_custom, the
 * pattern values the predefined options are built from, and a coloured snackbar.
 */

val PatternsBinding.fast: TextRadioButton get() = root.findViewById(R.id.fast)
val PatternsBinding.heartBeat: TextRadioButton get() = root.findViewById(R.id.heart_beat)
val PatternsBinding.large: TextRadioButton get() = root.findViewById(R.id.large)
val PatternsBinding.sos: TextRadioButton get() = root.findViewById(R.id.sos)
val PatternsBinding.shortVibration: TextRadioButton get() = root.findViewById(R.id.short_vibration)
val PatternsBinding.reminder: TextRadioButton get() = root.findViewById(R.id.reminder)
/** The option that opens the recorder for a new pattern. */
val PatternsBinding.createVibration: View get() = root.findViewById(R.id.create_vibration)
val CustomVibrationBinding.cancel: Button get() = root.findViewById(R.id.cancel)

/** The error code of an (code, message) error pair. */
val Pair<Int, String>.o: Int get() = first

/** Longest vibration step of a generated pattern, in ms. */
fun Vibrator.getMaxAmplitudeX(): Int = 100

/** Shortest vibration step of a generated pattern, in ms. */
fun Vibrator.getMinAmplitudeX(): Int = 0

/** The pause between two vibration steps of a generated pattern, in ms. */
fun Vibrator.getAverageVibrationSpeed(): Int = 100

/**
 * Pattern strings ("0 on off on …", ms) of the options that have no prototype, by vibration name.
 */
val Vibrator.patternGenerators: Map<String, () -> String>
    get() = mapOf(
        "__LARGE__" to { "0 1000 500 1000 500 1000" },
        "__SHORT__" to { "0 150 150 150" }
    )

/** Vibrates once along a pattern string (values split by spaces or commas): a leading delay, then alternating on and off times in ms. */
@Suppress("DEPRECATION")
fun Vibrator.vibrate(pattern: String) {
    val timings = pattern.trim().split(" ", ",").filter { it.isNotEmpty() }.map { it.toLong() }.toLongArray()
    if (timings.isNotEmpty()) vibrate(timings, -1)
}

/** A snackbar over view with the given background colour resource. */
fun Activity.showSnack(view: View, text: String, colorRes: Int) {
    val snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
    snackbar.view.setBackgroundColor(ContextCompat.getColor(this, colorRes))
    snackbar.show()
}
