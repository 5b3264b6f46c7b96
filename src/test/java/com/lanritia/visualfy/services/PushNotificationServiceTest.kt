/*
 * Robolectric tests for the app's Firebase messaging service, run against the backend that the
 * BackendUp rule keeps up. deliver looks up the service that the manifest registers for the
 * messaging event and starts it with an intent. push builds such an intent from key/value pairs,
 * so a message takes the same route it would on a phone. The tests check what the service's
 * handling leads to: a posted notification with its channel and content intent, a fullscreen alert
 * for an owned alert, an invitation in an open notification centre, a new token sent by a worker,
 * and a reload of a device's alerts. Backend data is created through call before the app logs in
 * or starts, because the app reads it at those points.
 */
package com.lanritia.visualfy.services

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.work.impl.WorkManagerImpl
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.AlertDevice
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.PASSWORD
import logging.Logger2
import java.time.Duration
import com.lanritia.visualfy.models.Incidence
import com.lanritia.visualfy.models.Invitation
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.account
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.logIn
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.LoggedInStart.state
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.startFromLauncher
import alerts.DssInfoFragment
import android.widget.TextView
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class PushNotificationServiceTest {
    /**
     * Every test that calls the backend depends on this rule keeping the backend running.
     */
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    /**
     * Read anew on each use from the current app's NotificationManager shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * As the system delivers a Firebase message: the service that the manifest registers for
     * com.google.firebase.MESSAGING_EVENT is started with the received intent.
     */
    private fun deliver(intent: Intent) {
        // single() fails unless exactly one service in this package handles the messaging action,
        // so both a missing and a duplicate registration show up here.
        val entry = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0).single()
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(entry.serviceInfo.name) as Class<PushNotificationService>
        // create() and then startCommand run onCreate and onStartCommand in the order the system
        // uses when it starts the service for a message.
        Robolectric.buildService(type, intent).create().startCommand(0, 1)
    }

    /**
     * The receive action plus a from extra form the delivered message. The varargs are read as
     * key/value pairs, so an odd count fails when the last one-element chunk is destructured.
     */
    private fun push(vararg extras: String) = deliver(Intent("com.google.android.c2dm.intent.RECEIVE").apply {
        putExtra("from", "sender")
        extras.toList().chunked(2).forEach { (k, v) -> putExtra(k, v) }
    })

    @Test
    fun aNoticePushIsShownOnItsChannelAndOpensTheMainScreenWithItsIncidence() {
        push("android_channel_id", "nc_Filter_Notices", "serial", DSS, "notification_id", "n1", "packageName", "com.visualfy.notice",
            "incidenceType", "11M01", "gcm.notification.title", "Aviso", "gcm.notification.body", "Micrófono sin señal")
        // Polls until the service has posted. single() then requires exactly one notification.
        await { notifications.allNotifications.isNotEmpty() }
        val shown = notifications.allNotifications.single()
        assertEquals("nc_Filter_Notices", shown.channelId)
        assertEquals("Aviso", shown.extras.getString(Notification.EXTRA_TITLE))
        // savedIntent is the intent inside the content PendingIntent. This lets the test check
        // that it opens MainActivity with the Incidence under the data extra.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        assertEquals("11M01", (open.getSerializableExtra("data") as Incidence).getIncidenceType())
    }

    /** The alert of that sound as the app stored it. */
    private fun storedAlert(sound: String) =
        component.alertRepository.get().getAllAlerts().first { (it.sound as? Sound)?.name == sound }

    @Test
    fun aHomePushOfAnOwnedAlertShowsTheColourTheUserChoseAlsoAfterANewStart() {
        // The alert is created on the backend before log-in, so the app learns about it at start.
        AlertDevice.readyForFullscreen()
        val token = account()
        call("POST", "/api/v1/devices/$DSS/alerts", token, "sound", "fire", "color", "FF9800", "duration", "5", "microphones", "1")
        logIn()
        startFromLauncher()
        val fire = storedAlert("fire")
        // Drains every activity that the launcher start queued. nextStartedActivity removes one
        // per call, so afterwards only the push's activity can appear.
        while (shadowOf(app).nextStartedActivity != null) Unit   // the launcher's screens
        // id_alert carries the id of the stored alert, which the shown screen's alert must match.
        push("android_channel_id", "nc_Filter_Home", "serial", DSS, "packageName", "com.visualfy.fire", "id_alert", fire.id,
            "gcm.notification.title", "Casa", "gcm.notification.body", "Fuego")
        await(Duration.ofMillis(100)) { shadowOf(app).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(FullscreenAlertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        LoggedInStart.idle()
        assertEquals(fire.id, screen.alert.id)
        // The chosen colour is read as the background of main_layout, which must be a
        // ColorDrawable.
        assertEquals(Color.parseColor("#FF9800"), (screen.findViewById<View>(R.id.main_layout).background as ColorDrawable).color)

        // chosen anew on the backend (another phone); the next start's sync keeps it too
        call("PUT", "/api/v1/devices/$DSS/alert/${fire.id}", token, "color", "E12E31")
        // freshProcess followed by startFromLauncher repeats a start. The await passes only once
        // the stored alert holds the colour set on the backend.
        LoggedInStart.freshProcess()
        startFromLauncher()
        await { storedAlert("fire").color == "E12E31" }
    }

    @Test
    fun alertsOfADeviceSharedWithTheUserTakeTheirSoundsColour() {
        val owner = account()
        // A second account is registered and requests access to the device. The owner approves it,
        // and the guest's first start then stores the shared device's alerts.
        call("POST", "/api/v2/users", null, "email", GUEST, "password", PASSWORD, "firstName", "Luis", "lastName", "Gil",
            "conditions", "2024-01-01T00:00:00Z")
        call("POST", "/api/v1/invitations/sendNotificationToOwner/$DSS/$GUEST", logIn(GUEST).accessToken)
        call("PUT", "/api/v1/invitations/invitationStatus/$DSS", owner, "user", GUEST, "status", "approved")
        logIn(GUEST)
        startFromLauncher()
        // The stored colour must equal what Logger2.colorForName returns for bell.
        assertEquals(Logger2.colorForName("bell"), storedAlert("bell").color)
    }

    @Test
    fun aSilentPushShowsNothing() {
        // This push has no gcm.notification title or body.
        push("android_channel_id", "nc_Filter_Notices", "serial", DSS, "incidenceType", "11M01")
        LoggedInStart.idle()
        // Idle, a 200 ms sleep, then idle again, so anything posted back to the main looper has
        // run before the empty check.
        Thread.sleep(200)
        LoggedInStart.idle()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun anInvitationPushReachesTheOpenNotificationCentre() {
        account()
        logIn()
        val centre = open(NotificationCenterActivity::class.java)
        // The refresh must end before the push. Child 0 of the flipper is what the empty centre
        // shows here.
        await { centre.viewModel.isRefreshing.value == false }
        assertEquals(0, centre.binding.viewFlipper.displayedChild)

        push("android_channel_id", "nc_Filter_Invitation", "serial", DSS, "notification_id", "n2",
            "packageName", "com.visualfy.invitation.pending", "email", "luis@visualfy.local", "firstName", "Luis", "gcm.notification.title", "Invitación",
            "gcm.notification.body", "Luis quiere unirse")
        // The open centre must pick up the invitation without the test refreshing it.
        await { centre.adapter.notifications.isNotEmpty() }
        assertEquals(1, centre.binding.viewFlipper.displayedChild)
        assertEquals("luis@visualfy.local", (centre.adapter.notifications.single().data as Invitation).email)
        assertEquals("nc_Filter_Invitation", notifications.allNotifications.single().channelId)
    }

    /**
     * The host as a phone is: the app runs in its own default process (named after the package,
     * as WorkManager checks before scheduling) on a connected, validated network; WorkManager is
     * started afresh for this process's Application (an earlier test's instance is dropped).
     */
    private fun onADeviceWithANetwork() {
        // Both the ApplicationInfo and Robolectric's own process name are set to the package, so
        // either check sees the same name.
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // A connected Wi-Fi NetworkInfo is supplied, along with capabilities that include internet
        // and validated, so both ways of asking about the network report a usable connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // Clears WorkManagerImpl's static default instance by reflection, and its delegate too, so
        // the next WorkManager use builds a new one for this app.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun aNewTokenIsSentToTheBackendByThePushTokenWorker() {
        onADeviceWithANetwork()
        account()
        logIn()
        // The new-token intent goes through the same registered service as pushes.
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-s14"))
        // Polls the backend state until this user's fcmToken equals the new value. A missing field
        // or a JSON null keeps the await going.
        await {
            state()["users"].asJsonArray.map { it.asJsonObject }.first { it["email"].asString == EMAIL }
                .get("fcmToken")?.takeIf { !it.isJsonNull }?.asString == "token-s14"
        }
    }

    @Test
    fun aTrainingPushReloadsTheOpenDevicesAlerts() {
        account()
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, startFromLauncher()).setup().get()
        LoggedInStart.idle()
        (main.findViewById<TextView>(com.lanritia.visualfy.lite.R.id.dss_name).parent.parent as android.view.View).performClick()
        LoggedInStart.idle()
        val info = main.homeFragment.childFragmentManager.findFragmentByTag(DssInfoFragment.TAG) as DssInfoFragment
        // Reads the adapter anew on each call, so the awaits see the list as it is after a reload.
        // single() fails unless exactly one bell alert is listed.
        fun bell() = info.adapter!!.alerts.single { it.sound!!.name == "bell" }.sound!!
        assertEquals(false, bell().trained)
        // Four samples are posted on the backend before the push, so the reloaded alert must
        // report 4.
        repeat(4) { call("POST", "/internal/devices/$DSS/samples", null, "sound", "bell") }

        push("android_channel_id", "nc_Filter_Training", "serial", DSS, "packageName", "com.visualfy.training",
            "id_alert", bell().alertId, "sound", "bell", "trained", "true",
            "gcm.notification.title", "Training", "gcm.notification.body", "The sound bell is ready")
        // The push carries only trained. The count of 4 can come only from reloading the alerts
        // from the backend.
        await { bell().trained && bell().samples == 4 }
    }

    companion object {
        /**
         * The guest account's login e-mail, used both to register it and to log in.
         */
        const val GUEST = "luis@visualfy.local"
    }
}
