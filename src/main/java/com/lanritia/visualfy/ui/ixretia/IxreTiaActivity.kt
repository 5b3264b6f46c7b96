package com.lanritia.visualfy.ui.ixretia

import android.os.Bundle
import android.view.View
import app.about.ClickDispatcher
import app.ixretia.IxreTiaClickListener
import app.listeners4.ViewClickListener
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivityIxreTiaBinding

/**
 * Help when the DSS is not found on the Wi-Fi: the inner flipper's page 0 asks how its light
 * looks and its pages 2 and 3 are the fixed-light case; the outer flipper's page 1 is the blinking
 * case (contact support). Closing the screen lets the caller search again; extra "contact" tells
 * whether the caller had started a search, and only then is the retry button offered.
 */
class IxreTiaActivity : ToolbarActivity() {

    lateinit var binding: ActivityIxreTiaBinding

    var contact = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIxreTiaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        contact = intent.getBooleanExtra("contact", false)
        binding.blinkingButton.setOnClickListener(app.callbacks.ClickDispatcher(10, this))
        binding.fixedButton.setOnClickListener(ViewClickListener(8, this))
        binding.stillFixedButton.setOnClickListener(ClickDispatcher(12, this))
        binding.supportButton.setOnClickListener(IxreTiaClickListener(this, 0))
        binding.closeButton.setOnClickListener(IxreTiaClickListener(this, 1))
        binding.retryView.setOnClickListener(IxreTiaClickListener(this, 1))
        binding.retryView.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        logScreen("CONNECT_DSS_HELP")
    }

    /** Titles the current page with its key and logs it as a screen. */
    fun logScreen(key: String) {
        setupToolbar(key)
        logScreenView(this, key, key)
    }

    fun showState(key: String) = logScreen(key)

    fun trackEvent(key: String) = logScreenView(this, key, key)

    /** Retrying only makes sense when the calling screen searches again on resume. */
    fun showRetryButton(view: View) {
        view.visibility = if (contact) View.VISIBLE else View.GONE
    }

    companion object {
        const val W = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
    }
}
