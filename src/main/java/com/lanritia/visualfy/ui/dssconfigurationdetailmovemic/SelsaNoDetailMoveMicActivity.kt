/*
 * Removes a microphone from a device and waits for a replacement microphone serial to appear. A
 * button click switches to the waiting view and starts a repeating task that reads the
 * "DSSCOMMAND_NEW" preferences. Five seconds later it asks DeviceRepository to delete the
 * microphone. On success a one-shot task writes "@get_status" to "DSSCOMMAND" and posts a
 * main-thread check. If a command arrives, the activity hands off to DssRegisterStep3Activity. A
 * delete error, exhausted limits or a still-present microphone return the view to child 0 and
 * cancel commandTimer.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetailmovemic

import app.dss.compat.*
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.MicrophoneRepository
import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity
import app.binding.PelteFenMicBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import app.toolbar.ToolbarActivity
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class SelsaNoDetailMoveMicActivity : ToolbarActivity() {

    companion object {
        const val ZERO_FLAG = 0
    }

    /**
     * Resets both counters so each click gets fresh limits. A new Timer is created per click
     * because a cancelled Timer cannot be scheduled again.
     */
    private val onClickListener = View.OnClickListener {
        attemptCount = ZERO_FLAG
        emptyCommandCount = ZERO_FLAG
        binding.viewFlipper.setDisplayedChild(1)
        this@SelsaNoDetailMoveMicActivity.setSupportActionBar(binding.toolbar1)
        commandTimer = Timer()
        // The first run is at 10 s, then one every 5 s. If every run sees status -1, the 21st run,
        // at 10 + 20×5 = 110 s, takes the reset branch.
        commandTimer!!.schedule(AddCommandTimerTask(), 10000L, 5000L)
        // The microphone is read at click time, so the check after the 5 s delay uses that
        // snapshot rather than a fresh lookup.
        val microphone = microphoneRepository.getMicrophone(serial, nserial)
        lifecycleScope.launch {
            delay(5000L)
            if (microphone != null && !microphone.hasAProblem()) {
                // Both callbacks relaunch on lifecycleScope, whose default dispatcher is the main
                // thread, before touching timers or views.
                deviceRepository.deleteMicrophone(serial, nserial, {
                    lifecycleScope.launch {
                        statusTimer = Timer()
                        statusTimer!!.schedule(StatusPollTimerTask(), 10000L)
                    }
                }, { errorCode, _ ->
                    lifecycleScope.launch {
                        // A failed delete restores the first view and toolbar0 and stops the
                        // command poller; the error code is not used.
                        binding.viewFlipper.setDisplayedChild(ZERO_FLAG)
                        this@SelsaNoDetailMoveMicActivity.setSupportActionBar(binding.toolbar0)
                        this@SelsaNoDetailMoveMicActivity.setupActionBar(
                            "MICRO_CHANGE_PLACE_NOW", R.layout.toolbar, null
                        )
                        if (commandTimer != null) {
                            commandTimer!!.cancel()
                        }
                    }
                })
            } else {
                if (commandTimer != null) {
                    commandTimer!!.cancel()
                }
                // Result 800 is returned to the caller when the microphone is missing or
                // hasAProblem() is true.
                setResult(800)
                finish()
            }
        }
    }

    /**
     * Keeps both serials so a recreated activity can rebuild without its original intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("serial", serial)
        outState.putString("nserial", nserial)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PelteFenMicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        var localSerial: String? = null
        var localNserial: String? = null
        // A fresh start reads the intent extras, and recreation reads the saved bundle. A null
        // value leaves the matching lateinit property unset.
        if (savedInstanceState == null) {
            val intentSerial = intent.getStringExtra("serial")
            localSerial = intentSerial
            localSerial?.let {
                serial = it
            }
            val intentNserial = intent.getStringExtra("nserial")
            localNserial = intentNserial
            localNserial?.let {
                nserial = it
            }
        } else {
            val savedSerial = savedInstanceState.getString("serial")
            localSerial = savedSerial
            localSerial?.let {
                serial = it
            }
            val savedNserial = savedInstanceState.getString("nserial")
            localNserial = savedNserial
            localNserial?.let {
                nserial = it
            }
        }
        // Finishes before either property is read. Every later use of serial or nserial relies on
        // this guard.
        if (!::serial.isInitialized || !::nserial.isInitialized) {
            finish()
        } else {
            // nserial must parse as an Int, or toInt() throws. The shown number is one less; for
            // example, "3" displays as 2, lowercased with the default locale.
            binding.moveMicTitle.text = String.format(
                getString(R.string.change_activity_title),
                String.format(
                    getString(R.string.microphone_x),
                    nserial.toInt() - 1
                ).lowercase(Locale.getDefault())
            )
            binding.moveMicButton.setOnClickListener(onClickListener)
            setSupportActionBar(binding.toolbar0)
            setupActionBar("MICRO_CHANGE_PLACE_NOW", R.layout.toolbar, null)
            // Bound to the main looper so micDeregisteredChecker touches views on the UI thread,
            // even though it is posted from a Timer thread.
            checkMicDeregistered = Handler(Looper.getMainLooper())
        }
    }

    protected val deviceRepository = DeviceRepository()
    @JvmField val microphoneRepository = MicrophoneRepository()

    lateinit var binding: PelteFenMicBinding
    lateinit var serial: String
    lateinit var nserial: String
    lateinit var checkMicDeregistered: Handler
    @JvmField var statusTimer: Timer? = null
    @JvmField var commandTimer: Timer? = null

    /**
     * Incremented on the Timer thread and reset on the main thread by each click.
     */
    @JvmField var attemptCount = 0
    @JvmField var emptyCommandCount = 0
    private var micSerial: String? = null
    /**
     * Runs 5 s after the status request. If the repository still returns the microphone, the view
     * resets and polling stops. If it returns null, the waiting view and poller keep going.
     */
    @JvmField val micDeregisteredChecker = Runnable {
        if (microphoneRepository.getMicrophone(serial, nserial) != null) {
            binding.viewFlipper.setDisplayedChild(ZERO_FLAG)
            this@SelsaNoDetailMoveMicActivity.setSupportActionBar(binding.toolbar0)
            this@SelsaNoDetailMoveMicActivity.setupActionBar(
                "MICRO_CHANGE_PLACE_NOW", R.layout.toolbar, null
            )
            if (commandTimer != null) {
                commandTimer!!.cancel()
            }
        }
    }

    // Waits for a new microphone serial written to the DSS command preferences
    inner class AddCommandTimerTask : TimerTask() {
        private var command: String? = null
        /**
         * Runs on commandTimer's thread. Status -1 counts as an attempt. Any other status with a
         * command forwards it, and any other status without a command counts as empty.
         */
        override fun run() {
            try {
                if (attemptCount < 20 && emptyCommandCount < 90) {
                    val prefs = getSharedPreferences("DSSCOMMAND_NEW", ZERO_FLAG)
                    command = prefs.getString("command", null)
                    if (prefs.getInt("status", -1) == -1) {
                        attemptCount++
                    } else if (command != null) {
                        micSerial = command
                        val intent = Intent(this@SelsaNoDetailMoveMicActivity, DssRegisterStep3Activity::class.java)
                        intent.putExtra("serial", serial)
                        intent.putExtra("micSerial", micSerial)
                        intent.putExtra("calledFromSettings", true)
                        command = null
                        // Clears the command and resets status to -1 so later runs, or a later
                        // screen, do not pick up the same serial.
                        val editor = getSharedPreferences("DSSCOMMAND_NEW", ZERO_FLAG).edit()
                        editor.putString("command", null)
                        editor.putInt("status", -1)
                        editor.apply()
                        if (commandTimer != null) {
                            commandTimer!!.cancel()
                        }
                        // startActivity and finish are moved to the main thread because run()
                        // executes off it.
                        lifecycleScope.launch(Dispatchers.Main) {
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        emptyCommandCount++
                    }
                } else {
                    // Either limit was reached, so it shows the start view again on the main
                    // thread and stops polling.
                    lifecycleScope.launch(Dispatchers.Main) {
                    binding.viewFlipper.setDisplayedChild(ZERO_FLAG)
                    this@SelsaNoDetailMoveMicActivity.setSupportActionBar(binding.toolbar0)
                    this@SelsaNoDetailMoveMicActivity.setupActionBar(
                        "MICRO_CHANGE_PLACE_NOW", R.layout.toolbar, null
                    )
                    if (commandTimer != null) {
                        commandTimer!!.cancel()
                    }
                }
                }
            } catch (npe: NullPointerException) {
                // A NullPointerException is logged and handled like an exhausted limit, returning
                // to the start view.
                Logger2.error(
                    "${npe.javaClass.name}-run",
                    "Unexpected error",
                    npe
                )
                lifecycleScope.launch(Dispatchers.Main) {
                binding.viewFlipper.setDisplayedChild(ZERO_FLAG)
                    this@SelsaNoDetailMoveMicActivity.setSupportActionBar(binding.toolbar0)
                    this@SelsaNoDetailMoveMicActivity.setupActionBar(
                        "MICRO_CHANGE_PLACE_NOW", R.layout.toolbar, null
                    )
                    if (commandTimer != null) {
                        commandTimer!!.cancel()
                    }
                }
            }
        }
    }

    /**
     * Runs once, 10 s after a successful delete. It writes to "DSSCOMMAND", not the
     * "DSSCOMMAND_NEW" file that AddCommandTimerTask polls. The check then runs about 5 + 10 + 5 =
     * 20 s after the click.
     */
    inner class StatusPollTimerTask : TimerTask() {
        override fun run() {
            val prefs = getSharedPreferences("DSSCOMMAND", ZERO_FLAG)
            val editor = prefs.edit()
            editor.putString("command", "@get_status")
            editor.apply()
            checkMicDeregistered.postDelayed(micDeregisteredChecker, 5000L)
            // The schedule was already one-shot; cancelling also ends the Timer's thread.
            statusTimer?.cancel()
        }
    }

}
