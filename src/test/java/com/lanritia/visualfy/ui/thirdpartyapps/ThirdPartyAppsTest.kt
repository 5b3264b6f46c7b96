/*
 * Walks the whole path of adding a monitored third-party app: the list's add button, the
 * notification-access screen, the app picker, and back to the list, where the new row opens its
 * alert configuration. Each child activity is built with Robolectric from the intent the previous
 * screen started, and its result is handed back with receiveResult, so the test plays the system's
 * part between screens. The installed package comes from install. The outcome is checked in the
 * alert and monitored-app repositories before the list row is tapped.
 */
package com.lanritia.visualfy.ui.thirdpartyapps

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.widget.ListView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.fromMobileTab
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity
import com.lanritia.visualfy.ui.notificationaccesspermission.NotificationAccessPermissionActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(HostRunner::class)
class ThirdPartyAppsTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    @Before
    fun start() {
        ShadowSettings.setCanDrawOverlays(true)
    }

    /** An app installed on the phone (not a system app). */
    private fun install(pkg: String, label: String) {
        // Registers the package with the shadow package manager; ApplicationInfo flags stay at
        // zero, so it is not marked as a system app.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply {
                packageName = pkg
                nonLocalizedLabel = label
            }
        })
    }

    @Test
    fun appPickedAfterGrantingNotificationAccessGetsItsAlertAndOpensItsConfiguration() {
        install("com.example.chat", "Chat")
        val list = fromMobileTab(R.id.third_party_apps)
        val screen = Robolectric.buildActivity(ThirdPartyAppsActivity::class.java, list).setup()
        idle()
        screen.get().findViewById<View>(R.id.third_party_apps_fab).performClick()
        val ask = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(NotificationAccessPermissionActivity::class.java.name, ask.intent.component!!.className)
        // The list screen requests the permission with request code 6; the same ask intent is
        // matched again in receiveResult below.
        assertEquals(6, ask.requestCode)

        // The access screen opens the system's listener settings; the user enables the app there.
        val access = Robolectric.buildActivity(NotificationAccessPermissionActivity::class.java, ask.intent).setup().get()
        access.findViewById<View>(R.id.activate).performClick()
        val settings = shadowOf(access).nextStartedActivityForResult
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.action)
        // Writes this package's listener component into the secure setting that Android reads for
        // enabled notification listeners, as if the user had switched it on.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            "${app.packageName}/com.lanritia.visualfy.services.NotificationServiceJelly")
        shadowOf(access).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()
        // The settings screen returned RESULT_CANCELED, yet the access screen answers 2, so it
        // decides from the secure setting; that 2 is then passed to the list screen as the
        // permission result.
        assertEquals(2, shadowOf(access).resultCode)
        shadowOf(screen.get()).receiveResult(ask.intent, 2, null)

        val pick = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(NewThirdPartyAppActivity::class.java.name, pick.intent.component!!.className)
        val picker = Robolectric.buildActivity(NewThirdPartyAppActivity::class.java, pick.intent).setup().get()
        val apps = picker.findViewById<ListView>(R.id.appslist)
        // The picker loads installed apps asynchronously, so the test waits until the package is
        // listed before computing its row.
        await { (0 until apps.adapter.count).any { (apps.adapter.getItem(it) as MonitoredApp).packageName == "com.example.chat" } }
        val row = (0 until apps.adapter.count).first { (apps.adapter.getItem(it) as MonitoredApp).packageName == "com.example.chat" }
        apps.performItemClick(null, row, row.toLong())
        assertTrue(picker.isFinishing)
        // Hands the picker's own result code and intent to the list screen, as the system would
        // when the picker finishes.
        shadowOf(screen.get()).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        val alert = component.alertRepository.get().getAlert("com.example.chat")!!
        assertEquals("com.example.chat", alert.id)
        val stored = component.thirdPartyAppsRepository.get().getAllMonitoredApps().single()
        assertEquals("Chat", stored.sound!!.appName)

        // Pausing and resuming gives the list screen a chance to reload, so the stored app shows
        // up as a row.
        screen.pause().resume()
        idle()
        val rows = screen.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.apps_recycler_view)
        // The RecyclerView needs a size and a layout pass before it creates view holders; without
        // them findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        // Drains every activity started so far, so the next read is the one started by the row
        // click.
        while (shadowOf(app).nextStartedActivity != null) Unit
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.relative_layout).performClick()
        val config = shadowOf(app).nextStartedActivity
        assertEquals(AlertConfigurationActivity::class.java.name, config.component!!.className)
        assertEquals("com.example.chat", config.getStringExtra("alertId"))
    }
}
