/*
 * Lets the user pick a vibration pattern for the view model's alert, switch the vibration on or
 * off, or record a custom pattern. Page 0 of flipperTwo lists the pattern options and page 1 is
 * the recorder; setViewState moves the recorder's buttons between four numbered states, and two
 * countdown timers fill its progress bar. Picking an option sets the name, prototype and pattern
 * on the view model's vibration, tags the clicked view with the name and sets patternsChanged. A
 * back press compares against the selection stored in onCreate and saves through one of two
 * repositories. After a save, the activity is left from the savingState observer rather than
 * directly.
 */
package com.lanritia.visualfy.ui.alertvibrationconfiguration

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import app.vibration.ErrorCallback
import app.vibration.InjectedActivityBase
import app.vibration.SuccessCallback
import bindings.ActivityAlertVibrationConfigurationBinding
import app.binding.CustomVibrationBinding
import app.binding.PatternsBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Vibration
import com.lanritia.visualfy.ui.customviews.LoadingSwitch
import com.lanritia.visualfy.ui.customviews.TextRadioButton
import dialogs.DialogHelper

class AlertVibrationConfigurationActivity : InjectedActivityBase() {

    companion object {
        /** Index of the first pattern. */
        const val ZERO_INDEX = 0

    }

    val viewModel by viewModels<AlertVibrationConfigurationViewModel>()
    /**
     * Holds -1 until onCreate stores the selection found on entry; onBackPressed compares against
     * it to decide whether anything must be saved.
     */
    var selectedPatternId = -1
    /**
     * Set by every pattern click, so a save happens even when the user ends on the option that was
     * selected on entry.
     */
    @JvmField
    var patternsChanged = false

    /**
     * All three are assigned in onCreate after the hasAlert check, so when the activity finishes
     * early they stay uninitialized and reading them would throw.
     */
    lateinit var binding: ActivityAlertVibrationConfigurationBinding
    lateinit var patterns: PatternsBinding
    lateinit var custom: CustomVibrationBinding

    /**
     * Back has two jobs: on the recorder page it returns to the list, and on the list it either
     * saves changed settings or leaves.
     */
    override fun onBackPressed() {
        val selectedId = findSelectedPatternId()
        val vibration = viewModel.alert.vibration
        with(vibration) {
            // Child 1 is the recorder; the toolbar is restored and the custom option is re-enabled
            // or disabled for whatever pattern now exists.
            if (binding.flipperTwo.displayedChild == 1) {
                binding.flipperTwo.displayedChild = 0
                setSupportActionBar(binding.toolbarOne)
                setupActionBar(null, R.layout.toolbar, null)
                refreshPatternsEnabled()
            } else {
                // A save is needed if the selected option, the switch state versus the stored
                // active flag, or patternsChanged differs from entry.
                if (selectedId != selectedPatternId || active != (patterns.vibrationSwitch.binding.loadingSwitch as LoadingSwitch).isChecked || patternsChanged) {
                    // A tag holds the vibration name written by patternClickListener or by the
                    // cancel button, so the name comes from the view and configByName runs after
                    // it.
                    if (findViewById<View>(selectedId).tag != null) {
                        name = findViewById<View>(selectedId).tag.toString()
                        configByName()
                    } else if (selectedId == R.id.custom) {
                        name = "CUSTOM"
                        type = "CUSTOM"
                    }
                    active = (patterns.vibrationSwitch.binding.loadingSwitch as LoadingSwitch).isChecked
                    with(viewModel) {
                        vibration.alertId = alert.id
                        // Sound alerts go through vibrationRepository with callbacks on the view
                        // model and raise isVibrating for the progress dialog; other alerts are
                        // updated through alertRepository and set isSaving. In neither case does
                        // this method leave the screen.
                        if (alert.isSound()) {
                            isVibrating.value = true
                            vibrationRepository.setVibration(vibration.id,
                                vibration.name,
                                vibration.type,
                                vibration.active,
                                vibration.pattern,
                                SuccessCallback(this),
                                ErrorCallback(this))
                        } else {
                            alertRepository.updateVibration(vibration)
                            isSaving.value = true
                        }
                    }
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Find out what pattern has been selected.
     * @return pattern id
     */
    private fun findSelectedPatternId(): Int {
        // Maps the vibration to a view id: a predefined name is upper-cased and looked up, so
        // "sos_vibration" gives R.id.sos and an unknown name gives R.id.custom. A non-predefined
        // vibration gives R.id.custom when custom, otherwise R.id.reminder.
        with(viewModel.alert.vibration) {
            return if (this.isPredefined()) {
                val nameToResource = mapOf("REMINDER_VIBRATION" to R.id.reminder,
                    "HEART_BEAT_VIBRATION" to R.id.heart_beat,
                    "FAST_VIBRATION" to R.id.fast,
                    "SOS_VIBRATION" to R.id.sos,
                    "__SHORT__" to R.id.short_vibration,
                    "__LARGE__" to R.id.large)
                nameToResource[viewModel.alert.vibration.name.uppercase()] ?: R.id.custom
            } else {
                if (this.isCustom()) R.id.custom else R.id.reminder
            }
        }
    }

    /**
     * Enable the custom pattern option only when the vibration has a pattern.
     */
    private fun refreshPatternsEnabled() {
        // Inside with(patterns), custom is the pattern list's custom option, not the activity's
        // recorder binding; the listener is only attached when the pattern is non-empty, and an
        // empty pattern just disables the option.
        with(patterns) {
            val empty = viewModel.alert.vibration.isPatternEmpty()
            custom.isEnabled = !empty
            if (!empty) {
                custom.setOnClickListener(patternClickListener)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = layoutInflater
        // The local binding shadows the property, so it is copied into this.binding before any
        // other code uses it.
        val binding = ActivityAlertVibrationConfigurationBinding.inflate(inflater, null, false)

        this.binding = binding

        setContentView(this.binding.root)

        // Finishing before the bindings are assigned leaves patterns and custom unset; the return
        // keeps the rest of onCreate from touching them.
        if (!viewModel.hasAlert) {
            finish()
            return
        }

        with(viewModel) {
            vibratingState.observe(this@AlertVibrationConfigurationActivity) {
                if (it) showProgressDialog(getString(R.string.sending)) else dismissProgressDialog()
            }
            savingState.observe(this@AlertVibrationConfigurationActivity) {
                // Calls the superclass back handling directly, so this class's onBackPressed does
                // not run its save check a second time.
                if (it) super.onBackPressed()
            }
            errorState.observe(this@AlertVibrationConfigurationActivity) {
                // Only this single error value opens the no-internet dialog; any other error or
                // null is ignored here.
                if (it != null && it.o == 602) {
                    DialogHelper.showDialog(this@AlertVibrationConfigurationActivity,
                        getString(R.string.no_internet_error),
                        getString(R.string.no_internet_error_text))
                }
            }
        }

        custom = this.binding.alertVibrationCustom
        patterns = this.binding.alertVibrationPatterns

        // Connects the recorder view to the wave display, the view model's vibrator and the
        // progress bar it reports into.
        with(custom) {
            record.setWave(wave)
            record.setVibrator(viewModel.vibrator)
            record.setProgress(progress)
        }

        // Must run after patterns is assigned, because it reads and changes patterns.custom.
        refreshPatternsEnabled()

        patterns.vibrationSwitch.setChecked(viewModel.alert.vibration.active)

        // Stores the entry selection for the change check; the cast requires the found view to be
        // a TextRadioButton.
        selectedPatternId = findSelectedPatternId()
        (findViewById<View>(selectedPatternId) as TextRadioButton).isChecked = true
        // The custom option is left out here because refreshPatternsEnabled attaches its listener
        // only when a pattern exists.
        with(patterns) {
            fast.setOnClickListener(patternClickListener)
            heartBeat.setOnClickListener(patternClickListener)
            large.setOnClickListener(patternClickListener)
            sos.setOnClickListener(patternClickListener)
            shortVibration.setOnClickListener(patternClickListener)
            reminder.setOnClickListener(patternClickListener)
            createVibration.setOnClickListener(createClickListener)
        }
        with(custom) {
            play.setOnClickListener(recordClickListener)
            stop.setOnClickListener(recordClickListener)
            cancel.setOnClickListener(recordClickListener)
            save.setOnClickListener(recordClickListener)
        }

        setSupportActionBar(this.binding.toolbarOne)
        setupActionBar(null, R.layout.toolbar, null)
    }

    /**
     * The stop button's text marks the state: "stop" ends the recording, cancels the 10 s timer
     * and the vibrator and shows state 2, while any other text, such as "erase", resets to state
     * 0.
     */
    fun toggleRecording() {
        if (custom.stop.text == getString(R.string.stop)) {
            custom.record.recording = false
            progressTimer.cancel()
            viewModel.vibrator.cancel()
            setViewState(2)
        } else {
            setViewState(0)
        }
    }

    /**
     * Start and stop the recording of vibrations.
     */
    private val recordClickListener = View.OnClickListener {
        // One listener serves the recorder's play, stop, cancel and save buttons; other ids go to
        // ClickDispatcher.
        when (it.id) {
            R.id.cancel -> {
                // cancel recording session
                viewModel.vibration.pattern = "0"
                patterns.custom.isEnabled = false
                findViewById<View>(R.id.custom).tag = Vibration.VibrationStatus.__CUSTOM__.name
                patterns.custom.setOnClickListener(patternClickListener)
                custom.progress.getProgressTile()?.reset()
                custom.progress.segments.clear()
                custom.progress.setProgress(0)
                onBackPressed()
            }
            R.id.save -> {
                custom.tapLabel.visibility = View.GONE
                custom.wave.visibility = View.VISIBLE
                custom.stop.setText(R.string.stop)
                custom.stop.isEnabled = true
                custom.play.isEnabled = false
                custom.save.isEnabled = false
                custom.record.setOnClickListener(null)
                val tile = custom.progress.getProgressTile()
                // Starts at "0" and walks the progress tile backwards; each pass steps back first
                // and then reads, appending the values after "=" in the first two comma fields. A
                // current value of "a=120,b=80" adds ",120,80", giving "0,120,80". A null tile or
                // one already at its first position leaves "0".
                val pattern = StringBuilder("0")
                if (tile != null && !tile.isFirst) {
                    do {
                        tile.prev()
                        pattern.append("," + (tile.getCurrent().toString().split(",")[0].split("=")[1].toInt()))
                        pattern.append("," + (tile.getCurrent().toString().split(",")[1].split("=")[1].toInt()))
                    } while (!tile.isFirst)
                }
                viewModel.vibration.pattern = pattern.toString()
                // Check if it is in the process of sending a new vibration
                if (viewModel.vibratingState.value == false) {
                    // Read before type and name are overwritten with CUSTOM, so it picks "created"
                    // versus "edited" for the message.
                    val wasPredefined = viewModel.alert.vibration.isPredefined()
                    viewModel.alert.vibration.type = Vibration.VibrationStatus.CUSTOM.toString()
                    viewModel.alert.vibration.name = Vibration.VibrationStatus.CUSTOM.toString()
                    if (viewModel.alert.isSound()) {
                        viewModel.isVibrating.value = true
                        viewModel.vibrationRepository.setVibration(viewModel.vibration.id,
                            viewModel.vibration.name,
                            viewModel.vibration.type,
                            viewModel.vibration.active,
                            viewModel.vibration.pattern,
                            SuccessCallback(viewModel),
                            ErrorCallback(viewModel))
                    } else {
                        // An IllegalStateException from the update shows the server error, and
                        // isSaving is then left unset, so the screen stays open.
                        try {
                            viewModel.alertRepository.updateVibration(viewModel.vibration)
                            if (wasPredefined) {
                                showSnack(binding.alertVibrationCustom.progress,
                                    getString(R.string.pattern_created_successfully),
                                    R.color.success_color)
                            } else {
                                showSnack(binding.alertVibrationCustom.progress,
                                    getString(R.string.pattern_edited_successfully),
                                    R.color.success_color)
                            }
                            viewModel.isSaving.value = true
                        } catch (e: IllegalStateException) {
                            showSnack(binding.alertVibrationCustom.progress,
                                getString(R.string.server_error),
                                R.color.error_color)
                        }
                    }
                }
            }
            R.id.play -> {
                // Plays only when the vibrating flag is false, so a second tap during playback
                // does nothing.
                if (viewModel.vibrating.get().not()) {
                    custom.record.resetWaveForm()
                    with(viewModel.vibration) {
                        name = Vibration.VibrationStatus.__CUSTOM__.name
                        viewModel.vibrator.vibrate(pattern)

                        // Progress is measured against the sum of all pattern values, e.g. "0 200
                        // 100 200" gives 500, and the timer runs that long.
                        pattern.split(" ", ",")
                            .fold(0) { acc, s ->
                                acc + s.toInt()
                            }.let { VibrationProgressTimer(this@AlertVibrationConfigurationActivity, it, it.toLong()).start() }
                    }
                }
            }
            R.id.stop -> {
                toggleRecording()
            }

            else -> app.callbacks.ClickDispatcher(7, this).onClick(it)
        }
    }

    /**
     * The states are: 0, ready to record with the buttons off; 1, recording with stop enabled; 2,
     * finished, offering erase, save and play; 3, everything off with no record listener.
     */
    fun setViewState(state: Int) {
        when (state) {
            0 -> {
                custom.tapLabel.visibility = View.VISIBLE
                custom.wave.visibility = View.GONE
                custom.progress.segments.clear()
                custom.progress.setProgress(0)
                custom.progress.invalidate()
                custom.play.isEnabled = false
                custom.save.isEnabled = false
                custom.stop.isEnabled = false
                custom.stop.text = getString(R.string.stop)
                custom.record.setOnClickListener(recordClickListener)

            }
            1 -> {
                custom.tapLabel.visibility = View.GONE
                custom.wave.visibility = View.VISIBLE
                custom.stop.isEnabled = true
            }
            2 -> {
                // With no recorded touches, state 2 falls back to state 0, so erase and play are
                // never offered for an empty recording.
                if (!custom.record.touches.isNullOrEmpty()) {
                    custom.tapLabel.visibility = View.VISIBLE
                    custom.wave.visibility = View.GONE
                    custom.stop.text = getString(R.string.erase)
                    custom.stop.isEnabled = true
                    custom.save.isEnabled = true
                    custom.play.isEnabled = true
                    custom.record.setOnClickListener(recordClickListener)
                } else {
                    setViewState(0)
                }
            }

            3 -> {
                custom.play.isEnabled = false
                custom.save.isEnabled = false
                custom.stop.isEnabled = false
                custom.tapLabel.visibility = View.GONE
                custom.record.setOnClickListener(null)
            }
        }
    }

    /**
     * Wait for 10s and stop the recording.
     */
    @JvmField
    val progressTimer: CountDownTimer = object : CountDownTimer(10000, 1) {
        override fun onTick(millisUntilFinished: Long) {
            custom.progress.setProgress((10000 - millisUntilFinished).toInt())
            custom.progress.invalidate()
        }

        // Ends the recording the same way the stop branch of toggleRecording does, except that
        // this timer is not cancelled.
        override fun onFinish() {
            custom.record.recording = false
            viewModel.vibrator.cancel()
            setViewState(2)
        }
    }

    /**
     * A nested class, not an inner one, so it reaches the progress bar and vibrator through the
     * activity passed in. Callers pass the same value as total and time: total 500 with 200 ms
     * left shows 300.
     */
    class VibrationProgressTimer(private val activity: AlertVibrationConfigurationActivity, private val total: Int, time: Long) : CountDownTimer(time, 1) {

        override fun onTick(millisUntilFinished: Long) {
            activity.custom.progress.setProgress((total - millisUntilFinished).toInt())
            activity.custom.progress.invalidate()
        }

        override fun onFinish() {
            activity.viewModel.vibrator.cancel()
            activity.setViewState(2)
        }
    }

    /**
     * Change the current pattern or set to create a new custom vibration.
     */
    private val patternClickListener = View.OnClickListener {
        // The custom option opens the recorder page in state 0; every other option sets the name
        // and, for four of them, a prototype. Large and short keep whatever prototype was set
        // before.
        patternsChanged = true
        if (it.id == R.id.custom) {
            binding.flipperTwo.displayedChild = 1
            setupActionBar(null, R.layout.confirm_custom, null)
            setViewState(0)
        } else {
            with(viewModel.vibration) {
                when (it.id) {
                    R.id.fast -> {
                        prototype = viewModel.vibrationRepository.getPrototype(Vibration.VibrationStatus.FAST_VIBRATION)
                        name = Vibration.VibrationStatus.FAST_VIBRATION.toString()
                    }
                    R.id.reminder -> {
                        prototype = viewModel.vibrationRepository.getPrototype(Vibration.VibrationStatus.REMINDER_VIBRATION)
                        name = Vibration.VibrationStatus.REMINDER_VIBRATION.toString()
                    }
                    R.id.heart_beat -> {
                        prototype = viewModel.vibrationRepository.getPrototype(Vibration.VibrationStatus.HEART_BEAT_VIBRATION)
                        name = Vibration.VibrationStatus.HEART_BEAT_VIBRATION.toString()
                    }
                    R.id.large -> {
                        name = Vibration.VibrationStatus.__LARGE__.name
                    }
                    R.id.sos -> {
                        prototype = viewModel.vibrationRepository.getPrototype(Vibration.VibrationStatus.SOS_VIBRATION)
                        name = Vibration.VibrationStatus.SOS_VIBRATION.toString()
                    }
                    R.id.short_vibration -> {
                        name = Vibration.VibrationStatus.__SHORT__.name
                    }
                }
                viewModel.vibration.pattern =
                    if (Vibration.VibrationStatus.valueOf(name) in Vibration.VibrationStatus.predefinedPatternsWithSequence) {
                        // With r = max − min + 1 and integer division, vibAverage = r/2 + r − 1;
                        // max 10 and min 1 give r = 10 and 5 + 10 − 1 = 14.
                        val vibAverage = (((viewModel.vibrator.getMaxAmplitudeX() - viewModel.vibrator.getMinAmplitudeX() + 1) / 2) + (viewModel.vibrator.getMaxAmplitudeX() - viewModel.vibrator.getMinAmplitudeX() + 1)) - 1
                        val sb = StringBuilder("0")
                        prototype?.let {
                            var pause = false
                            for (v in it) {
                                // Entries alternate between vibrate and pause, starting with
                                // vibrate. Pause entries always use the average speed, whatever
                                // the prototype character; vibrate entries use vibAverage for '0'
                                // and max − min otherwise. Prototype "10" with max 10 and min 1
                                // gives "0 9 <average speed>".
                                sb.append(" " + (if (pause) viewModel.vibrator.getAverageVibrationSpeed() else (if (v == '0') vibAverage else viewModel.vibrator.getMaxAmplitudeX() - viewModel.vibrator.getMinAmplitudeX())))
                                pause = !pause
                            }
                        }
                        sb.toString()
                    } else {
                        // Names outside the sequence list take their pattern from the vibrator's
                        // generator for that name, and a missing generator throws.
                        viewModel.vibrator.patternGenerators[name]!!.invoke()
                    }
            }
            binding.flipperTwo.displayedChild = 0
            setSupportActionBar(binding.toolbarOne)
            setupActionBar(null, R.layout.toolbar, null)
            // The tag is what onBackPressed later reads back as the vibration name.
            it.tag = viewModel.vibration.name
            // The options are separate views, so exclusive checking is done here; within
            // with(patterns), custom is the list's custom option.
            with(patterns) { listOf(fast, heartBeat, large, sos, shortVibration, reminder, custom) }
                .forEach { option -> option.isChecked = option === it }

            // Previews only the six predefined options; the sum splits on spaces only, matching
            // the space-separated patterns built above.
            if (it.id == R.id.fast ||
                it.id == R.id.heart_beat ||
                it.id == R.id.large ||
                it.id == R.id.reminder ||
                it.id == R.id.sos ||
                it.id == R.id.short_vibration) {
                viewModel.vibrator.vibrate(viewModel.vibration.pattern)

                // The timer runs for the pattern's whole length, the sum of its values.
                viewModel.vibration.pattern.split(" ")
                    .fold(0) { acc, s ->
                        acc + s.toInt()
                    }.let { VibrationProgressTimer(this@AlertVibrationConfigurationActivity, it, it.toLong()).start() }
            }
        }
    }

    /**
     * Start the pattern creation process.
     */
    private val createClickListener = View.OnClickListener {
        // Starts an empty custom pattern and opens the recorder in state 3, with every button and
        // the record listener off.
        with(viewModel.vibration) {
            name = Vibration.VibrationStatus.__CUSTOM__.name
            pattern = "0"

            binding.flipperTwo.displayedChild = 1
            setupActionBar(null, R.layout.confirm_custom, null)
            setViewState(3)
        }
    }

}
