package com.lanritia.visualfy.ui.dssregisterstep4

import app.dss.compat.*
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import app.binding.LayoutBinding
import app.callbacks.ClickDispatcher
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity

/**
 * Registration step reached once the DSS (extra "serial") runs the current firmware: the user
 * names it. The continue button (ClickDispatcher kind 13) sends the name with
 * DeviceRepository.setDeviceData; on success the microphones are added next (step 5).
 */
class DssRegisterStep4Activity : ToolbarActivity() {

    lateinit var binding: LayoutBinding

    @JvmField
    val deviceRepository = DeviceRepository()

    lateinit var serial: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        serial = intent.getStringExtra("serial") ?: run {
            finish()
            return
        }
        binding.continueButton.setOnClickListener(ClickDispatcher(13, this))
        setSupportActionBar(binding.toolbar)
        setupToolbar("DSS_NAME")
    }

    /** The name was stored: on to adding microphones. */
    fun onNameSaved(device: Device) {
        runOnUiThread {
            binding.continueButton.setLoading(false)
            val intent = Intent(this, DssRegisterStep5Activity::class.java)
            intent.putExtra("device", device)
            startActivity(intent)
            finish()
        }
    }

    fun onNameError(code: Int) {
        runOnUiThread {
            binding.continueButton.setLoading(false)
            Toast.makeText(this, getString(R.string.error, code), Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
