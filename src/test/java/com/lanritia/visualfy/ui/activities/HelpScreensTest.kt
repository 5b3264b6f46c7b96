/*
 * Opens the help screens the way their callers do and checks what each shows. The diagnosis and
 * clock-channel screens come from the alert configuration and monitored-apps screens, the HTML
 * screen from a place notification intent given to the main screen, and the tutorial video from
 * the last registration step. The private next helper drains the caller's queue of started
 * activities until it meets an intent for the wanted class, then creates that screen. texts
 * flattens a view tree into its TextView strings, so a check row can be matched by its full text.
 */
package com.lanritia.visualfy.ui.activities

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.ui.AlertDevice
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity
import com.lanritia.visualfy.ui.dssregisterstep6.DssRegisterStep6Activity
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity
import com.lanritia.visualfy.ui.thirdpartyapps.ThirdPartyAppsActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The help screens, each opened by its caller with its extra. */
@RunWith(HostRunner::class)
class HelpScreensTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    /** The screen [from] started last of that type, created from its intent. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        open(type, generateSequence { shadowOf(from).nextStartedActivity }.first { it.component?.className == type.name })

    /**
     * Collects the text of every TextView under the view, depth first in child order; views that
     * are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun diagnosisAndClockChannelHelpOpenFromTheAppAlertScreens() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        AlertDevice.readyForFullscreen()
        val alert = AlertDevice.appAlert("com.whatsapp", "WhatsApp")
        val config = open(AlertConfigurationActivity::class.java,
            Intent(app, AlertConfigurationActivity::class.java).putExtra("alertId", alert.id))
        // Turning full screen on starts the diagnosis screen for this alert, which next() then
        // picks out of the configuration screen's started activities.
        config.slidingUpBinding.fullscreenSwitch.performClick()
        val diagnosis = next(config, DiagnosisActivity::class.java)
        // The app alert's id is its package name.
        assertEquals("com.whatsapp", diagnosis.alert!!.id)
        // an app's alert also needs the notification listener: not running here
        val checks = texts(diagnosis.findViewById(R.id.diagnosis_checks))
        // A failing check row reads as its label, a colon and a space, then the fix text; the
        // whole string must be the text of one TextView.
        assertTrue(app.getString(R.string.diagnosis_notification_service) + ": " + app.getString(R.string.diagnosis_fix) in checks)
        diagnosis.findViewById<View>(R.id.close_button).performClick()
        assertTrue(diagnosis.isFinishing)

        // the Clock app picked on the monitored-apps screen (notification access granted)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/com.lanritia.visualfy.services.NotificationServiceJelly")
        val apps = open(ThirdPartyAppsActivity::class.java)
        apps.findViewById<View>(R.id.third_party_apps_fab).performClick()
        val pick = shadowOf(apps).nextStartedActivityForResult
        assertEquals(NewThirdPartyAppActivity::class.java.name, pick.intent.component!!.className)
        // Hands the picked app back as the picker's result, the way choosing it on that screen
        // would; with the clock package picked, the channel help screen is expected next.
        shadowOf(apps).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().putExtra("SELECTED_APP", MonitoredApp("com.google.android.deskclock", "Reloj")))
        val clock = next(apps, ClockAlarmAppNotificationChannelActivity::class.java)
        clock.findViewById<View>(R.id.open_settings_button).performClick()
        // The button opens the system settings for a single notification channel.
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, shadowOf(clock).nextStartedActivity.action)
    }

    @Test
    fun situmContentAndTutorialVideoOpenFromTheirCallers() {
        // a place's indoor geofence push opened from the notification: its HTML
        LoggedInStart.account()
        LoggedInStart.logIn()
        val push = Intent(app, MainActivity::class.java).apply {
            putExtra("packageName", "com.visualfy.situm_event")
            putExtra("android_channel_id", "nc_Filter_Places")
            putExtra("serial", "PLACE0000T23")
            putExtra("htmlDescription", "<p>Planta 2</p>")
        }
        // The main screen reads these extras and starts SitumHtmlActivity with the HTML
        // description.
        val main = open(MainActivity::class.java, push)
        val situm = next(main, SitumHtmlActivity::class.java)
        // The WebView is looked for among the direct children of the content view's root layout;
        // single() fails if there is none or more than one.
        val page = situm.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val web = (0 until page.childCount).map { page.getChildAt(it) }.filterIsInstance<WebView>().single()
        // The HTML is loaded through loadDataWithBaseURL, so the shadow's last call holds the
        // exact markup.
        assertEquals("<p>Planta 2</p>", shadowOf(web).lastLoadDataWithBaseURL.data)

        // the last registration step's finish button: the tutorial through the YouTube stand-in,
        // which reports the service missing (watch button gone, message shown)
        val step6 = open(DssRegisterStep6Activity::class.java,
            Intent(app, DssRegisterStep6Activity::class.java).putExtra("serial", LoggedInStart.DSS))
        step6.findViewById<View>(R.id.finish_button).performClick()
        val tutorial = next(step6, TutorialVideoActivity::class.java)
        assertEquals("lSgymgu9X38", tutorial.videoId)
        // Lets the availability check post its result before the watch button and the toast are
        // inspected.
        idle()
        assertEquals(View.GONE, tutorial.binding.watchButton.visibility)
        assertEquals(app.getString(R.string.video_not_available), ShadowToast.getTextOfLatestToast())
        // continue: the device set up is looked up, the screen closes
        assertEquals(LoggedInStart.DSS, tutorial.deviceSerial)
        tutorial.binding.continueButton.performClick()
        assertTrue(tutorial.isFinishing)
    }
}
