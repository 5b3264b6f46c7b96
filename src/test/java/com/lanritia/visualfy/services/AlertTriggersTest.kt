/*
 * Robolectric tests that follow an alert from its trigger to the screen. A trigger is a
 * notification posted to the listener service, a phone-state broadcast or an audio-focus change,
 * and each should start FullscreenAlertActivity. The tests then build that activity from the
 * started intent and check which alert it shows and that it finishes. Each test inserts its own
 * alert apps through the component's repository and advances the main looper so the notifier's
 * delayed start runs. The helpers run in order: posted, then startedAlert, then shown, because the
 * intent exists only after the looper has passed the delay. Several tests check that an alert
 * ended by timeout, tap, back or a stop intent does not block the next alert.
 */
package com.lanritia.visualfy.services

import android.Manifest
import android.app.Notification
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import app.hue.alert.AlertNotifier
import app.hue.alert.SecurePreferences
import app.injected.PhoneStateReceiver
import com.google.gson.Gson
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.models.Settings
import com.lanritia.visualfy.ui.AlertDevice
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.customviews.CircleCropView
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(HostRunner::class)
class AlertTriggersTest {
    /**
     * A getter, not a stored value: each access builds a new SecurePreferences from the current
     * app, so no instance from an earlier test is held in a field.
     */
    private val prefs: SecurePreferences get() = SecurePreferences(app, Gson())

    @Before
    fun start() {
        // Runs before every test. Each test then inserts only the alerts it needs.
        LoggedInStart.freshProcess()
        AlertDevice.readyForFullscreen()
        // lastCallState is a field on the receiver class and is shared by every test in the JVM.
        // It is set back to 0 here, before any test sends phone-state broadcasts.
        PhoneStateReceiver.lastCallState = 0
    }

    /** What the system hands the listener when [pkg] posts a notification now. */
    private fun posted(pkg: String): StatusBarNotification {
        // Every package gets the same channel, title and icon, so alerts can be told apart only by
        // the package name passed in.
        val n = Notification.Builder(app, "chat").setContentTitle("Ana").setSmallIcon(R.drawable.icon).build()
        // The suppression covers the deprecated constructor. Package and opPkg are both pkg, the
        // id is 1, there is no tag, and the post time is the current wall clock.
        @Suppress("DEPRECATION")
        return StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), System.currentTimeMillis())
    }

    /** The fullscreen alert started within the notifier's one-second delay, or null. */
    private fun startedAlert(): Intent? {
        // Advancing 1100 ms, just past one second, lets the notifier's delayed start run.
        // nextStartedActivity removes the intent it returns, and any other activity gives null,
        // which the sleep and hide checks rely on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == FullscreenAlertActivity::class.java.name }
    }

    private fun phoneState(state: String) {
        // Sends the same broadcast the telephony stack would send, then idles so the receiver's
        // work finishes before the caller reads started activities.
        app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state))
        idle()
    }

    /** A monitored app's alert in [color], [seconds] long. */
    private fun appAlert(pkg: String, name: String, color: String, seconds: Int = 1) = AlertDevice.appAlert(pkg, name)
        .apply { this.color = color; duration = seconds }.also { component.thirdPartyAppsRepository.get().insertAlertApp(it) }

    /** The fullscreen alert that [intent] opens, with the app's name and the colour it shows. */
    private fun shown(intent: Intent?): Pair<FullscreenAlertActivity, Pair<String, Int>> {
        // intent!! fails here if no alert was started. setup() creates, starts and resumes the
        // activity, and idle() runs queued main-thread work before the colour is read.
        val screen = Robolectric.buildActivity(FullscreenAlertActivity::class.java, intent!!).setup().get()
        idle()
        // The activity is returned too, so callers can tap it or check isFinishing. The cast
        // throws if the alert's sound is not a MonitoredApp.
        return screen to ((screen.alert.sound as MonitoredApp).appName to screen.findViewById<CircleCropView>(R.id.cropView).circleColor)
    }

    @Test
    fun eachMonitoredAppsNotificationShowsItsOwnAlertAfterTheLastOneEnded() {
        // Both alerts last 1 second by default. The stored colour strings have no leading #, so
        // the assertions add it for Color.parseColor.
        appAlert("org.telegram.messenger", "Telegram", "DE318C")
        appAlert("org.thoughtcrime.securesms", "Signal", "4FAA2B")
        val listener = Robolectric.setupService(NotificationServiceJelly::class.java)
        listener.onNotificationPosted(posted("org.telegram.messenger"))
        val (first, seen) = shown(startedAlert())
        assertEquals("Telegram" to Color.parseColor("#DE318C"), seen)
        // Read through a fresh SecurePreferences, so the value comes from storage, not from an
        // object the app holds.
        assertTrue(prefs.fullscreenShown!!)
        // await polls for up to 100 ms. The second notification is posted only after the first
        // alert has finished, so the test covers a start that follows an ended alert.
        await(Duration.ofMillis(100)) { first.isFinishing }   // its second is over

        listener.onNotificationPosted(posted("org.thoughtcrime.securesms"))
        assertEquals("Signal" to Color.parseColor("#4FAA2B"), shown(startedAlert()).second)
    }

    @Test
    fun anAlertEndedByATapLeavesNothingForTheNextAppsAlert() {
        // 30 seconds, so the first alert cannot end by timeout here; only the tap can finish it.
        appAlert("com.whatsapp", "WhatsApp", "25D366", seconds = 30)
        appAlert("com.discord", "Discord", "5865F2")
        val listener = Robolectric.setupService(NotificationServiceJelly::class.java)
        listener.onNotificationPosted(posted("com.whatsapp"))
        val (first, seen) = shown(startedAlert())
        assertEquals("WhatsApp" to Color.parseColor("#25D366"), seen)
        first.binding.root.performClick()
        // 600 ms lets the finish that the click schedules run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(first.isFinishing)

        listener.onNotificationPosted(posted("com.discord"))
        assertEquals("Discord" to Color.parseColor("#5865F2"), shown(startedAlert()).second)
    }

    @Test
    fun aCallsAlertDismissedWithBackLeavesNothingForTheNextAlert() {
        // The calls alert comes from AlertDevice.appAlert alone, without appAlert's colour or
        // repository insert. Ringing followed by idle, the order of a call that has ended, starts
        // it. The intent is read directly, without the one-second wait used for notifications.
        AlertDevice.appAlert("com.android.phone", "Calls")
        appAlert("org.telegram.messenger", "Telegram", "DE318C")
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        val (call, seen) = shown(shadowOf(app).nextStartedActivity)
        assertEquals("Calls", seen.first)
        // Dismissed with back instead of a tap or timeout. The looper then runs 600 ms so the
        // dismissal completes before the next notification is posted.
        call.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // A new listener is set up for this post. It must still start an alert after the calls
        // alert was dismissed.
        Robolectric.setupService(NotificationServiceJelly::class.java).onNotificationPosted(posted("org.telegram.messenger"))
        assertEquals("Telegram" to Color.parseColor("#DE318C"), shown(startedAlert()).second)
    }

    @Test
    fun sleepModeAndAHideTimeStillAheadKeepTheAlertAway() {
        val alert = AlertDevice.appAlert("com.whatsapp", "WhatsApp")
        val listener = Robolectric.setupService(NotificationServiceJelly::class.java)
        // Settings are stored as JSON under the settings key. With these arguments, the post that
        // follows must start nothing.
        prefs.putString2("settings", Gson().toJson(Settings(false, false, false, 0, 0, true, null)))
        listener.onNotificationPosted(posted("com.whatsapp"))
        assertNull(startedAlert())

        // Default Settings() replace the previous ones, so for the second post only the hide time
        // can keep the alert away.
        prefs.putString2("settings", Gson().toJson(Settings()))
        // hide is in seconds: now/1000 + 3600 is one hour ahead. The alert is inserted again so
        // the stored row carries the new value.
        alert.hide = System.currentTimeMillis() / 1000 + 3600
        component.thirdPartyAppsRepository.get().insertAlertApp(alert)
        listener.onNotificationPosted(posted("com.whatsapp"))
        assertNull(startedAlert())

        // 0 is in the past, so the third post must start the alert.
        alert.hide = 0
        component.thirdPartyAppsRepository.get().insertAlertApp(alert)
        listener.onNotificationPosted(posted("com.whatsapp"))
        assertEquals(FullscreenAlertActivity::class.java.name, startedAlert()?.component?.className)
    }

    @Test
    fun anEndedCallShowsTheCallsAlertAndAnIncomingCallStopsIt() {
        val calls = AlertDevice.appAlert("com.android.phone", "Calls")
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        // Ringing alone starts nothing. The alert appears only when idle follows ringing.
        assertNull(shadowOf(app).nextStartedActivity)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        val shown = shadowOf(app).nextStartedActivity
        // The controller is kept so the stop intent can later go to this same activity instance.
        val controller = Robolectric.buildActivity(FullscreenAlertActivity::class.java, shown).setup()
        idle()
        assertEquals(calls.id, controller.get().alert.id)

        // A new ringing while the alert is shown starts the activity again, this time with
        // stop=true, rather than showing another alert.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        val stop = shadowOf(app).nextStartedActivity
        assertTrue(stop.getBooleanExtra("stop", false))
        // Robolectric does not route a started intent to a running activity, so newIntent hands it
        // over by hand. The following 600 ms lets the activity finish.
        controller.newIntent(stop)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(controller.get().isFinishing)
        assertTrue(prefs.ongoingCall!!)
    }

    @Test
    fun audioFocusLostToAnIpCallStopsTheRunningAlert() {
        val alert = AlertDevice.appAlert("com.whatsapp", "WhatsApp")
        // The alert is shown through the notifier directly, and the activity is built with no
        // intent. IpCallService is set up afterwards, and the listener taken is the one from the
        // latest audio-focus request.
        AlertNotifier.showFullscreenAlert(alert, null, null, app)
        Robolectric.buildActivity(FullscreenAlertActivity::class.java).setup()
        Robolectric.setupService(IpCallService::class.java)
        val focus = shadowOf(app.getSystemService(AudioManager::class.java)).lastAudioFocusRequest.listener

        // A transient loss must start the alert activity with stop=true and set ongoingCall.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
        val stop = shadowOf(app).nextStartedActivity
        assertEquals(FullscreenAlertActivity::class.java.name, stop.component!!.className)
        assertTrue(stop.getBooleanExtra("stop", false))
        assertTrue(prefs.ongoingCall!!)

        // Regaining focus sets ongoingCall back to false. The comparison uses false because the
        // value is nullable.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN)
        assertEquals(false, prefs.ongoingCall)
    }

    @Test
    fun aFlashAlertLightsTheTorchOnceThePreviewSurfaceExists() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The camera permission is granted before this. duration 30 keeps the alert running for
        // the whole check.
        val alert = AlertDevice.appAlert("com.whatsapp", "WhatsApp").apply { flash = true; duration = 30 }
        component.thirdPartyAppsRepository.get().insertAlertApp(alert)
        AlertNotifier.showFullscreenAlert(alert, null, null, app)
        val screen = Robolectric.buildActivity(FullscreenAlertActivity::class.java).setup().get()
        idle()
        val flash = screen.flashAlertScreenHelper
        flash.surfaceCreated(screen.binding.surface.holder)   // what the system calls once the preview surface exists
        // Polls flashOn up to 40 times with 10 ms sleeps, about 400 ms in all, and any() stops at
        // the first true. The main looper is not advanced during this wait.
        assertTrue((1..40).any { Thread.sleep(10); flash.flashOn })
    }
}
