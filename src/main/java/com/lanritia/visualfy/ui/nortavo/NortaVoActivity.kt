/*
 * Unlinks a microphone in one pass. On creation it writes a status command to shared preferences
 * and waits five seconds. It then either ends with result 800 when the microphone reports a
 * problem, or asks the device repository to delete it. Success ends with 200 and failure just
 * finishes, so the caller reads the outcome from the result code. The button only switches the
 * view flipper, and deletion starts whether or not it is pressed.
 */
package com.lanritia.visualfy.ui.nortavo

import app.dss.compat.*
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.lite.databinding.ActivityNortaVoBinding
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.MicrophoneRepository
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class NortaVoActivity : ToolbarActivity() {

    lateinit var binding: ActivityNortaVoBinding

    private var deviceSerial: String? = null
    private var nSerial: String? = null

    private val deviceRepository = DeviceRepository()
    private val microphoneRepository = MicrophoneRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNortaVoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Serials are read from the intent, which is kept when the activity is recreated.
        deviceSerial = intent.getStringExtra("serial")
        nSerial = intent.getStringExtra("nserial")
        binding.deregisteringTextView.text =
            String.format(getString(R.string.deregistering), getString(R.string.microphone))
        binding.unregisterMicButton.setOnClickListener {
            onUnregisterClicked(it)
        }
        // The command is handed over through the DSSCOMMAND preferences rather than a direct call,
        // and apply writes it asynchronously.
        val prefs = getSharedPreferences("DSSCOMMAND", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString("command", "@get_status")
        editor.apply()
        // The job is tied to the lifecycle scope, so it is cancelled if the activity is destroyed
        // during the delay, and a recreated activity starts it again with a fresh five seconds.
        lifecycleScope.launch(Dispatchers.Main) {
            // Wait for the status request before checking the microphone
            delay(TimeUnit.SECONDS.toMillis(5))
            val microphone = microphoneRepository.getMicrophone(deviceSerial, nSerial)
            // A null microphone falls through to deletion, the same as one without a problem.
            if (microphone != null && microphone.hasAProblem()) {
                setResult(800)
                finish()
            } else {
                // The failure callback ignores both of its arguments and finishes without setting
                // a result code.
                deviceRepository.deleteMicrophone(
                        deviceSerial!!,
                        nSerial!!,
                        {
                            setResult(200) // the detail screen takes 200 as unlinked (RESULT_OK is -1)
                            finish()
                        }
                    ) { _, _ ->
                        finish()
                    }
            }
        }
        setSupportActionBar(binding.toolbar0)
        setupActionBar("MICRO_UNLINKING", R.layout.toolbar, null)
    }

    private fun onUnregisterClicked(view: View) {
        binding.deregisteringTextView.text =
            String.format(getString(R.string.deregistering), getString(R.string.microphone))
        // Shows the flipper's second child (index 1) after resetting the text to the same string
        // onCreate set.
        binding.flipper.displayedChild = 1

    }
}
