/*
 * Records a sound sample for an alert from a remote microphone, shows its live energy on a
 * visualizer and saves the result. onCreate loads the alert from the intent or the saved state and
 * finishes if none results. onResume sends a "get_status" request and, if the microphone is
 * healthy, starts a MicrophoneStreamer that reports back through recordingCallback. That listener
 * feeds energy values to the visualizer through a handler, starts a one-second countdown and, when
 * recording ends, either saves the sample count and opens SoundRecordedActivity or asks the user
 * to repeat. The soundSaved flag is shared by onPause, the listeners and the exit dialog, so a
 * recording is cancelled only while nothing has been saved.
 */
package com.lanritia.visualfy.ui.recordsound

import app.dss.compat.*
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity
import com.lanritia.visualfy.ui.soundrecorded.SoundRecordedActivity

import app.toolbar.ToolbarActivity
import app.binding.RecordSoundBinding
import app.dss.compat.DaoGetters as DatabaseFabric
import app.dss.compat.DaoGetters as DaoProvider
import app.dss.BridgeResponse
import app.dss.DeviceConnector
import app.dss.MicrophoneStreamer
import app.listeners3.ExtendedStateListener
import app.listeners3.StepListener

import df.CoroutineHelper
import dialogs.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class RecordSoundActivity : ToolbarActivity() {
    companion object {
        /**
         * onError compares the reported sample count with this value, so a count of 0 asks for the
         * training to be repeated instead of saving the sound.
         */
        const val initialSamples = 0
        private fun showNoDssConnectionError(activity: RecordSoundActivity) {
            activity.showToast(activity.getString(R.string.no_dss_connection))
        }
    }

    lateinit var binding: RecordSoundBinding
    /**
     * The repository runs on its own IO coroutine scope and is used only by onError, which calls
     * insertSound.
     */
    private val alertRepository = AlertRepository(
        VisualfyApplication.AppHelper.getAppContext(),
        DatabaseFabric.getTimerDao(), DaoProvider.getHueLightDao(),
        DaoProvider.getMicrophoneDao(), DatabaseFabric.getMonitoredAppDao(),
        DaoProvider.getSoundDao(), DatabaseFabric.getTagDao(),
        CoroutineScope(Job() + Dispatchers.IO)
    )
    lateinit var alert: Alert<Sound>
    private var timer: Timer? = null
    private lateinit var soundEnergyLine: Handler
    /**
     * Becomes true only after insertSound in onError; every cancelRecording call in this class
     * checks it first, so a saved sound is never cancelled on the way out.
     */
    private var soundSaved = false
    /**
     * Counts countdown ticks from 0 to 5, and the label shows 5 minus this value.
     */
    @JvmField var elapsedSeconds = 0
    /**
     * Holds the last value from onStep; it stays -1 until the first step arrives.
     */
    private var soundEnergy = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Utilizando ViewBinding
        binding = RecordSoundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Creating an instance of handler class
        soundEnergyLine = Handler()
        binding.visualizer.lineColor = ContextCompat.getColor(this, R.color.text_black)

        // Recoge la alerta de los parámetros
        var alertFromIntent: Alert<Sound>? = null
        // A first launch reads the alert from the intent; a recreated activity reads it from the
        // bundle that onSaveInstanceState writes under the same "alert" key.
        if (savedInstanceState == null) {
            alertFromIntent = intent.getSerializableExtra("alert") as Alert<Sound>?
        } else {
            alertFromIntent =
                savedInstanceState.getSerializable("alert") as Alert<Sound>?
        }
        CoroutineHelper.ensureAlert(alertFromIntent)?.let { alert = it }
        // If ensureAlert returned null, alert stays uninitialized; finishing inside onCreate means
        // onResume and onPause, which both read alert, are not called.
        if (!this::alert.isInitialized) {
            finish()
            return
        }
    }

    /**
     * The menu and the back button both lead to the same confirmation dialog instead of leaving at
     * once.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        showNoInternetDialog()
        return false
    }

    override fun onBackPressed() {
        showNoInternetDialog()
    }

    override fun onPause() {
        super.onPause()
        // When the screen is left before saving, the device recording is cancelled. Then listening
        // stops, queued energy updates are dropped and the countdown is reset so the label shows 5
        // again.
        if (!soundSaved) {
            alert.cancelRecording(cancelCallback)
        }
        alert.firstMicrophone.stopListening()
        soundEnergyLine.removeCallbacks(energyLineUpdater)
        timer?.cancel()
        elapsedSeconds = 0
        updateCountdownText()
    }

    override fun onResume() {
        super.onResume()
        // Each resume returns the flipper to its first child and requests the device status again.
        binding.flipper.displayedChild = 0
        setSupportActionBar(binding.toolbar)
        setupActionBar(null, R.layout.action_bar_title_inverted, null)
        val b = alert.firstMicrophone
        DeviceConnector.Launcher.startDefault(
            this@RecordSoundActivity, b.serial, "get_status",
            object : ExtendedStateListener {
                override fun onIndexChanged(state: Int) {
                    recordingCallback.onIndexChanged(state)
                }

                // The response lists microphones in order, and nserial is used as a one-based
                // index: an nserial of "2" reads element 1. A microphone with a problem is
                // reported as position 800, which shows cant_record_help_2.
                override fun onEvent(response: BridgeResponse) {
                    alert.firstMicrophone
                        .status = response.microphones[alert.firstMicrophone.nserial.toInt() - 1]
                    if (b.hasAProblem())
                        recordingCallback.onPositionChanged(800)
                    else {
                        // The streamer is created once and kept on the microphone, so later
                        // resumes reuse it.
                        if (b.udpServerThread == null)
                            b.udpServerThread = MicrophoneStreamer(
                                b, recordingCallback
                            )
                        b.udpServerThread!!.run()
                    }
                }

                override fun onReset() {}

                override fun onPositionChanged(position: Int) {
                    recordingCallback.onPositionChanged(position)
                }
            }
        )
    }

    private val recordingCallback: StepListener = object : StepListener {
        // Any selected code cancels an unsaved recording; only 501 and 502 also show a specific
        // message.
        override fun onSelected(code: Int) {
            if (!soundSaved) {
                alert.cancelRecording(cancelCallback)
            }
            when (code) {
                501 -> showToast(
                    getString(
                        R.string.cant_record_help_1
                    )
                )

                502 -> showToast(getString(R.string.repeat_training))
            }
        }

        override fun onStep(step: Int) {
            // The value is stored first and the updater is then posted to the main-thread handler,
            // so the visualizer draws the latest energy.
            soundEnergy = step
            soundEnergyLine.post(energyLineUpdater)
        }

        override fun onCancel() {
            // This runs only when the alert is no longer recording. It opens the ambiance screen
            // flagged with alreadyTooMuchNoise and closes this one.
            if (!alert.isRecording) {
                val intent =
                    Intent(this@RecordSoundActivity, DssRecordAmbianceActivity::class.java)
                intent.putExtra("alert", alert)
                intent.putExtra("alreadyTooMuchNoise", true)
                startActivity(intent)
                finish()
            }
        }

        override fun onIndexChanged(state: Int) {
            showNoDssConnectionError(this@RecordSoundActivity)
        }

        override fun onReset() {}

        override fun onEvent(response: BridgeResponse) {
            // Any earlier timer is cancelled first so that only one countdown runs. With a delay
            // of 0 and a period of 1000 ms, the first tick fires at once.
            val countdownTask = CountdownTask()
            timer?.cancel()
            timer = Timer("TIMER_RECORD_SOUND")
            timer!!.scheduleAtFixedRate(countdownTask, 0, 1000)
        }

        override fun onError(position: Int) {
            // The position is the number of samples recorded. A count of 0 shows repeat_training.
            // A count of 12 stores samples = 12, inserts the sound, marks it saved and opens
            // SoundRecordedActivity. Both branches then stop energy updates and the timer.
            if (position == initialSamples) {
                showToast(getString(R.string.repeat_training))
            } else {
                alert.sound!!.samples = position
                alertRepository.insertSound(alert.sound!!)
                soundSaved = true
                val intent = Intent(this@RecordSoundActivity, SoundRecordedActivity::class.java)
                intent.putExtra("alert", alert)
                startActivity(intent)
                finish()
            }

            // Limpiando el handler y el timer
            soundEnergyLine.removeCallbacks(energyLineUpdater)
            timer?.cancel()
        }

        override fun onPositionChanged(position: Int) {
            when (position) {
                800 -> showToast(
                    getString(
                        R.string.cant_record_help_2
                    )
                )

                else -> showNoDssConnectionError(this@RecordSoundActivity)
            }
        }
    }

    /** Para obtener el nivel de audio.  */
    private val energyLineUpdater = Runnable {
        binding.visualizer.addAmplitude(soundEnergy.toFloat())
    }

    /**
     * Each tick runs on the Timer's own thread, so it only posts work to the main looper and does
     * not touch views itself.
     */
    inner class CountdownTask : TimerTask() {
        /** The screen this countdown belongs to. */
        @JvmField val owner = this@RecordSoundActivity

        override fun run() {
            Handler(Looper.getMainLooper()).post(app.tasks2.TaskRunnable(owner, 7, this))
        }
    }

    /**
     * Each call adds one second. Ticks 1 to 4 show 4 down to 1; the fifth tick shows 0, then stops
     * the timer and resets the label to 5.
     */
    private fun updateCountdownTimer() {
        elapsedSeconds++
        updateCountdownText()
        if (elapsedSeconds == 5) {
            timer?.cancel()
            timer = null
            elapsedSeconds = 0
            updateCountdownText()
        }
    }

    /** Recording has started: the stop button (action_view) cancels the recording. */
    fun recordingCallback(stopButton: View) {
        stopButton.setOnClickListener { alert.cancelRecording(cancelCallback) }
    }

    fun updateCountdownText() {
        // For example, elapsedSeconds of 2 shows "3".
        binding.countdown.text =
            String.format(Locale.getDefault(), "%1\$d", 5 - elapsedSeconds)
    }

    /**
     * This listener is passed to every cancelRecording call. Each failure path posts its toast to
     * the main looper, and onReset formats the generic error string with 828.
     */
    private val cancelCallback: ExtendedStateListener = object : ExtendedStateListener {
        override fun onIndexChanged(state: Int) {
            Handler(Looper.getMainLooper()).post {
                showToast(
                    getString(R.string.record_no_microphone_connection)
                )
            }
        }

        override fun onReset() {
            Handler(Looper.getMainLooper()).post {
                val error = getString(R.string.error, 828)
                showToast(error)
            }
        }
        override fun onEvent(response: BridgeResponse) {}

        override fun onPositionChanged(position: Int) {
            Handler(Looper.getMainLooper()).post {
                showToast(
                    getString(R.string.record_no_microphone_connection)
                )
            }
        }
    }

    @JvmField val updateCallback: ExtendedStateListener = object : ExtendedStateListener {
        override fun onIndexChanged(state: Int) {
            // States 404 and 400 show the update error; any other state, and any position change,
            // shows the no-connection message.
            when (state) {
                404, 400 -> showToast(getString(R.string.record_update_error))
                else -> showNoDssConnectionError(this@RecordSoundActivity)
            }
        }

        override fun onReset() {}
        override fun onEvent(response: BridgeResponse) {}
        override fun onPositionChanged(position: Int) {
            showNoDssConnectionError(this@RecordSoundActivity)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This writes the alert that onCreate reads back under the same key when the activity is
        // recreated.
        outState.putSerializable("alert", alert)
        super.onSaveInstanceState(outState)
    }

    private fun showNoInternetDialog() {
        val mainMessage = getString(R.string.no_internet_error)
        val extraMessage = getString(R.string.cancel_training)
        // On confirmation, an unsaved recording is cancelled and the screen closes.
        DialogHelper.showDialog(
            this,
            mainMessage, extraMessage,
            resources.getString(R.string.accept),
            getString(R.string.cancel),
            { _, _ ->
                if (!soundSaved) {
                    alert.cancelRecording(cancelCallback)
                }
                finish()
            }
        )
    }

    fun showToast(text: String?) {
        // The toast is posted to the main looper, so timer and listener callbacks can call this
        // from any thread.
        Handler(
            Looper.getMainLooper()
        ).post {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show()
        }
    }
}
