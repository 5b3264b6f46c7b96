package com.lanritia.visualfy.ui

import android.Manifest
import android.app.KeyguardManager
import android.app.NotificationManager
import android.view.View
import android.view.View.MeasureSpec
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.component
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/**
 * Test side of the phone a fullscreen alert needs (alert configuration and fullscreen alert tests):
 * Robolectric's shadows stand in for the keyguard, the overlay permission and do-not-disturb.
 */
object AlertDevice {
    /** A secure, locked phone with overlay and notification permission and do-not-disturb off. */
    fun readyForFullscreen() {
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setIsDeviceSecure(true)
        keyguard.setIsDeviceLocked(true)
        keyguard.setInRestrictedInputMode(true)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = app.getSystemService(NotificationManager::class.java)
        shadowOf(notifications).setNotificationPolicyAccessGranted(true)
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL)
    }

    /** A third-party app's alert, stored as ThirdPartyAppsActivity stores a picked app. */
    fun appAlert(packageName: String, name: String): Alert<MonitoredApp> =
        Alert(MonitoredApp(packageName, name)).also { component.thirdPartyAppsRepository.get().insertAlertApp(it) }

    /** Lays a window out at phone size (the lists are filled on layout). */
    fun layOut(root: View) {
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2200, MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 2200)
    }
}
