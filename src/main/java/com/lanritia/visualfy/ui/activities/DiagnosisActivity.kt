package com.lanritia.visualfy.ui.activities

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import app.about.ClickDispatcher
import app.hue.alert.PermissionChecks
import app.listeners4.ViewClickListener
import app.toolbar.ToolbarActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.services.NotificationServiceJelly

/**
 * Checks why an alert (intent extra "alert") might not reach the user and lists each check with
 * its state: app notifications allowed, notification listener running (needed for monitored
 * apps), alerts allowed over the lock screen, Do Not Disturb access and battery optimisation.
 * The support button opens the support page (ViewClickListener case 2); close ends the screen
 * (about.ClickDispatcher case 2).
 */
class DiagnosisActivity : ToolbarActivity() {

    var alert: Alert<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_diagnosis, null, false)
        setContentView(root)
        setSupportActionBar(root.findViewById<Toolbar>(R.id.toolbar))
        setupActionBar(null, R.layout.toolbar, null)
        alert = intent.getSerializableExtra("alert") as? Alert<*>
        root.findViewById<Button>(R.id.support_button).setOnClickListener(ViewClickListener(2, this))
        root.findViewById<Button>(R.id.close_button).setOnClickListener(ClickDispatcher(2, this))
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every return, since the user may have fixed a setting meanwhile.
        val checks = findViewById<LinearLayout>(R.id.diagnosis_checks)
        checks.removeAllViews()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        addCheck(checks, R.string.diagnosis_notifications, NotificationManagerCompat.from(this).areNotificationsEnabled())
        if (alert?.isMonitoredApp() == true) {
            addCheck(checks, R.string.diagnosis_notification_service,
                PermissionChecks.isNotificationListenerEnabled(this) && isNotificationServiceRunning(this))
        }
        addCheck(checks, R.string.diagnosis_lockscreen, PermissionChecks.canShowAlertOverLockscreen(this))
        addCheck(checks, R.string.diagnosis_do_not_disturb,
            notificationManager.currentInterruptionFilter <= NotificationManager.INTERRUPTION_FILTER_ALL ||
                PermissionChecks.hasDoNotDisturbAccess(this))
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        addCheck(checks, R.string.diagnosis_battery,
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M || powerManager.isIgnoringBatteryOptimizations(packageName))
    }

    private fun addCheck(container: LinearLayout, labelRes: Int, ok: Boolean) {
        val line = TextView(this)
        line.text = getString(labelRes) + ": " + getString(if (ok) R.string.diagnosis_ok else R.string.diagnosis_fix)
        line.setTextColor(getColor(if (ok) R.color.success_color else R.color.error_color))
        line.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        container.addView(line)
    }

    companion object {
        /** Read by the merged listener classes before they cast to this activity; carry no value. */
        const val DEFAULT_CODE = 0
        const val REQUEST_CODE = 0

        /** True while the app's notification listener service is running. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNotificationServiceRunning(context: Context): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return activityManager.getRunningServices(Int.MAX_VALUE).any {
                it.service.className == NotificationServiceJelly::class.java.name
            }
        }
    }
}
