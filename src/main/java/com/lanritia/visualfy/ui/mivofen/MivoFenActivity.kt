package com.lanritia.visualfy.ui.mivofen

import app.dss.compat.*
import android.os.Bundle
import app.callbacks.ClickDispatcher
import app.mivofen.UnregisterErrorHandler
import app.mivofen.UnregisterLaunchAction
import app.toolbar.ToolbarActivity
import app.ui.clicks.ViewClickDispatcher
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityMivoFenBinding
import com.lanritia.visualfy.repositories.DeviceRepository
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

/**
 * Unlinks the DSS given by extra "serial" from the account: page 0 asks, page 1 shows the
 * unlinking, page 2 tells it is done (result 200). A failure finishes with the server's code.
 */
open class MivoFenActivity : ToolbarActivity() {

    lateinit var binding: ActivityMivoFenBinding

    val deviceRepository = DeviceRepository()

    var serial: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMivoFenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        serial = intent.getStringExtra("serial")
        binding.unlinkButton.setOnClickListener(ViewClickDispatcher(15, this))
        binding.cancelButton.setOnClickListener { finish() }
        binding.doneButton.setOnClickListener(ClickDispatcher(15, this))
        setSupportActionBar(binding.toolbar)
        setupActionBar("DSS_UNLINK", R.layout.toolbar, null)
    }

    /**
     * Gives the DSS time to answer the status request the click queued, then asks the server to
     * unregister it; UnregisterLaunchAction shows the last page, UnregisterErrorHandler finishes.
     */
    suspend fun waitForUnlinking() {
        delay(TimeUnit.SECONDS.toMillis(5))
        deviceRepository.unregisterDevice(serial!!, UnregisterLaunchAction(this), UnregisterErrorHandler(this))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
