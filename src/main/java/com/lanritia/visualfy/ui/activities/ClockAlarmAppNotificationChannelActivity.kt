package com.lanritia.visualfy.ui.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ToolbarViews
import app.callbacks.ClickDispatcher
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.lite.R

/**
 * Shown after the Clock app is added to the monitored apps: explains that its "Upcoming alarms"
 * notification channel must be allowed to make sound, with one button that opens that channel's
 * system settings and one that closes the screen (both handled by ClickDispatcher case 3).
 */
class ClockAlarmAppNotificationChannelActivity : ToolbarActivity() {

    lateinit var binding: ToolbarViews

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_clock_alarm_app_notification_channel, null, false) as ConstraintLayout
        binding = ToolbarViews(
            root,
            root.findViewById<TextView>(R.id.title),
            root.findViewById<TextView>(R.id.subtitle),
            root.findViewById<Button>(R.id.close_button),
            root.findViewById<TextView>(R.id.open_settings_button),
            root.findViewById<AppCompatImageView>(R.id.image),
            root.findViewById<Button>(R.id.close_button),
            root.findViewById<Toolbar>(R.id.toolbar)
        )
        setContentView(root)
        setSupportActionBar(binding.footerView as Toolbar)
        setupActionBar(null, R.layout.toolbar, null)
        val listener = ClickDispatcher(3, this)
        (binding.fullscreenButton as Button).setOnClickListener(listener)
        (binding.actionView as TextView).setOnClickListener(listener)
    }

    companion object {
        /** Read by ClickDispatcher before it casts to this activity; carries no value. */
        const val DEFAULT_VALUE = 0
    }
}
