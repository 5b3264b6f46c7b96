package com.lanritia.visualfy.ui.activities

import android.os.Bundle
import android.webkit.WebView
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.lite.R

/**
 * Shows the HTML a place's indoor geofence carries (intent extra "content"), as sent by the
 * indoor positioning service; a tapped link opens in the app that handles it.
 */
class SitumHtmlActivity : ToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // The title bar needs an action bar: a toolbar above the page (the theme has none).
        val toolbar = androidx.appcompat.widget.Toolbar(this)
        setContentView(android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            addView(toolbar)
            addView(webView, android.widget.LinearLayout.LayoutParams(-1, -1))
        })
        setSupportActionBar(toolbar)
        setupTitleBar(getString(R.string.places))
        val content = intent.getStringExtra("content") ?: ""
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
    }
}
