/*
 * Drives the alert configuration screen and the colour, vibration, duration, test, hide, delete
 * and record-again jobs it opens. Each test then checks the outcome in the local database, on the
 * backend or in the next started screen. accountWith rebuilds the DSS alert on the backend with a
 * chosen sound and sample count, homeTab logs in and opens the DSS on the home tab, and
 * configScreen opens that alert's configuration by id. started takes the next activity the
 * application started, so it must follow the tap that starts a screen. After each test the link
 * services and any DSS server are stopped.
 */
package com.lanritia.visualfy.ui.alertconfiguration

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import alerts.DssInfoFragment
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.ui.AlertDevice
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.SoundAlertStart
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationActivity
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity
import dss.DssServer
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(HostRunner::class)
class AlertConfigurationJobsTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    /**
     * Backend token of the account made by accountWith; backendAlert sends it, so a test must go
     * through accountWith before calling backendAlert.
     */
    private lateinit var token: String
    /**
     * Set only by the test that runs a DSS server, so that stop() can shut it down.
     */
    private var dss: DssServer? = null

    @Before
    fun start() {
        AlertDevice.readyForFullscreen()
    }

    @After
    fun stop() {
        // Stops the link services the app started, then the DSS server if this test started one.
        DssLink.stopServices()
        dss?.stop()
    }

    /** The DSS alert as the backend holds it for the user (hide is per user). */
    private fun backendAlert(): JsonObject? =
        JsonParser.parseString(call("GET", "/api/v1/devices/$DSS", token)).asJsonObject["alerts"]
            ?.asJsonArray?.firstOrNull()?.asJsonObject

    /**
     * Takes the oldest queued start from the application's shadow, so an earlier start still in
     * the queue would fail the class check; homeTab clears the queue for this reason. The activity
     * goes through setup, and the looper is idled so its first loads run.
     */
    private fun <T : android.app.Activity> started(type: Class<T>): T {
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { idle() }
    }

    /**
     * Presses the positive button of the latest dialog, which must be an AlertDialog; used after
     * the hide and delete prompts.
     */
    private fun clickPositive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The home tab showing the user's DSS with its trained "clock" alert. */
    /** The account with a [sound] alert of [samples] recorded samples (4 train it) in place of its "bell". */
    private fun accountWith(sound: String, samples: Int) {
        // account() returns the backend token that the later calls send.
        token = LoggedInStart.account()
        // a sound the app has an icon and a poll for, in place of the account's "bell"
        call("DELETE", "/api/v1/devices/$DSS/alert/" + backendAlert()!!["id"].asString, token)
        // The fields go as name and value pairs: colour FFC107, duration 5 and microphone 1. The
        // colour test below relies on FFC107 not being a palette colour.
        call("POST", "/api/v1/devices/$DSS/alerts", token, "sound", sound, "color", "FFC107",
            "duration", "5", "microphones", "1")
        // Each call adds one sample of the sound through the internal endpoint, with no token.
        // With 4 samples the alert opens on its settings page, and with 2 it opens on the
        // record-again page.
        repeat(samples) { call("POST", "/internal/devices/$DSS/samples", null, "sound", sound) }
    }

    private fun homeTab(): DssInfoFragment {
        accountWith("clock", 4)
        LoggedInStart.logIn()
        // startFromLauncher gives the intent that MainActivity is built with.
        val main = Robolectric.buildActivity(MainActivity::class.java, LoggedInStart.startFromLauncher()).setup().get()
        idle()
        (main.findViewById<View>(R.id.dss_name).parent.parent as View).performClick()
        idle()
        // A layout pass lets the alert list create its rows, and
        // theHomeTabAlertRowOpensItsConfiguration later taps one of them.
        AlertDevice.layOut(main.window.decorView)
        // Empties the start queue, so started() only sees activities started after this point.
        shadowOf(app).clearNextStartedActivities()
        return main.homeFragment.childFragmentManager.findFragmentByTag(DssInfoFragment.TAG) as DssInfoFragment
    }

    /** The configuration screen of the home tab's alert, opened as its row opens it (alertId). */
    private fun configScreen(): AlertConfigurationActivity {
        // single() fails the test unless the home tab lists exactly one alert.
        val id = homeTab().adapter!!.alerts.single().id
        return LoggedInStart.open(AlertConfigurationActivity::class.java,
            Intent(app, AlertConfigurationActivity::class.java).putExtra("alertId", id))
    }

    /** The vibration screen, opened from the configuration screen's vibration row. */
    private fun vibrationScreen(config: AlertConfigurationActivity): AlertVibrationConfigurationActivity {
        config.slidingUpBinding.vibrationLayout.performClick()
        return started(AlertVibrationConfigurationActivity::class.java)
    }

    /**
     * Reads the alert back from the local repository by the screen's alert id; the result is null
     * once the alert has been deleted.
     */
    private fun storedAlert(config: AlertConfigurationActivity) = component.alertRepository.get().getAlert(config.viewModel.alertId)

    @Test
    fun colourChosenOnTheColourScreenIsStoredLocallyAndOnTheBackend() {
        val config = configScreen()
        config.slidingUpBinding.alertIconColor.performClick()
        val colours = started(AlertColorConfigurationActivity::class.java)
        // Malachite is a palette colour, so pressing OK after choosing it saves it.
        colours.findViewById<View>(R.id.malachite).performClick()
        colours.findViewById<View>(R.id.ok_button).performClick()
        await { colours.isFinishing }
        val stored = storedAlert(config)!!.color
        // The stored colour is the resource colour without its alpha byte, as six upper-case hex
        // digits. For example, 0xFF123456 masked with 0xFFFFFF gives "123456".
        assertEquals(String.format("%06X", 0xFFFFFF and app.getColor(R.color.malachite)), stored)
        // Any leading # in the backend's value is stripped before the comparison.
        assertEquals(stored, backendAlert()!!["color"].asString.removePrefix("#"))
    }

    @Test
    fun okOnTheColourScreenWithoutAChoiceKeepsTheColour() {
        val config = configScreen()
        config.slidingUpBinding.alertIconColor.performClick()
        val colours = started(AlertColorConfigurationActivity::class.java)
        // FFC107 is no palette colour, so no icon starts selected
        colours.findViewById<View>(R.id.ok_button).performClick()
        idle()
        // The colour set by accountWith is kept unchanged.
        assertEquals("FFC107", storedAlert(config)!!.color)
    }

    @Test
    fun switchingOnlyTheVibrationOffKeepsItsPredefinedPattern() {
        val config = configScreen()
        val vibrations = vibrationScreen(config)
        // Only the switch is turned off; the pattern itself is left as it was.
        vibrations.patterns.vibrationSwitch.binding.loadingSwitch.performClick()
        // Going back is the step that saves; await then waits for the screen to finish.
        vibrations.onBackPressed()
        await { vibrations.isFinishing }
        val stored = storedAlert(config)!!.vibration
        // The stored vibration stays the predefined reminder pattern, now inactive.
        assertEquals(listOf("REMINDER_VIBRATION", "PREDEFINED", false), listOf(stored.name, stored.type, stored.active))
    }

    @Test
    fun predefinedVibrationPatternIsStoredLocallyAndOnTheBackend() {
        val config = configScreen()
        val vibrations = vibrationScreen(config)
        vibrations.findViewById<View>(R.id.sos).performClick()
        vibrations.onBackPressed()
        await { vibrations.isFinishing }
        assertEquals("SOS_VIBRATION", storedAlert(config)!!.vibration.name)
        assertEquals("SOS_VIBRATION", backendAlert()!!["vibration"].asJsonObject["name"].asString)
    }

    @Test
    fun customVibrationRecordedOnTheTapAreaIsSaved() {
        val config = configScreen()
        val vibrations = vibrationScreen(config)
        vibrations.findViewById<View>(R.id.custom).performClick()
        val record = vibrations.findViewById<View>(R.id.record)
        record.performClick()
        // Sends a touch at (10, 10) with its down time and event time both set to now, so each
        // event stands alone at the current clock.
        fun touch(action: Int) {
            val now = SystemClock.uptimeMillis()
            record.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0))
        }
        // Two taps, each held 300 ms and released for 200 ms, with the main looper's clock
        // advanced in between so the recorder sees those durations.
        repeat(2) {
            touch(MotionEvent.ACTION_DOWN)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            touch(MotionEvent.ACTION_UP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        vibrations.findViewById<View>(R.id.stop).performClick()
        vibrations.findViewById<View>(R.id.save).performClick()
        await { vibrations.isFinishing }
        val sent = backendAlert()!!["vibration"].asJsonObject
        assertEquals("CUSTOM", sent["type"].asString)
        assertNotEquals("0", sent["pattern"].asString)
        assertEquals(sent["pattern"].asString, storedAlert(config)!!.vibration.pattern)
        // the fullscreen alert reads the recorded pattern: a leading delay, then on/off times
        assertEquals(0L, storedAlert(config)!!.vibration.patternAsAList[0])
    }

    @Test
    fun playOnTheCustomPageVibratesTheStoredPattern() {
        val config = configScreen()
        val vibrations = vibrationScreen(config)
        vibrations.findViewById<View>(R.id.custom).performClick()
        vibrations.findViewById<View>(R.id.play).performClick()      // the stored pattern is comma-joined: "100,1000"
        idle()
        // The vibrator's shadow keeps the last pattern as a long array; 100 and 1000 are the
        // numbers of the stored pattern.
        assertArrayEquals(longArrayOf(100, 1000), shadowOf(vibrations.viewModel.vibrator).pattern)
    }

    @Test
    fun aPredefinedPatternVibratesForItsWholeLength() {
        val vibrations = vibrationScreen(configScreen())
        vibrations.findViewById<View>(R.id.sos).performClick()
        // The pattern's numbers are split on spaces and summed to give its full length in
        // milliseconds. For example, "100 200 300" gives 600, and the check then runs at 300,
        // halfway through.
        val length = vibrations.viewModel.vibration.pattern.split(" ").sumOf { it.toLong() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(length / 2))
        assertTrue(shadowOf(vibrations.viewModel.vibrator).isVibrating)
    }

    @Test
    fun durationIsSavedOnBackThroughTheDevice() {
        val config = configScreen()
        config.slidingUpBinding.alertDurationLayout.performClick()
        val durations = started(AlertDurationConfigurationActivity::class.java)
        // Ten seconds replaces the 5 set by accountWith, both locally and on the backend.
        durations.findViewById<View>(R.id.ten_seconds).performClick()
        durations.onBackPressed()
        await { durations.isFinishing }
        assertEquals(10, storedAlert(config)!!.duration)
        assertEquals(10, backendAlert()!!["duration"].asInt)
    }

    @Test
    fun testButtonStartsTheFullscreenAlertInTestMode() {
        val config = configScreen()
        config.slidingUpBinding.test.performClick()
        // peek leaves the intent in the queue, so started() can still take it next.
        val next: Intent = shadowOf(app).peekNextStartedActivity()
        assertTrue(next.getBooleanExtra("isTest", false))
        val screen = started(FullscreenAlertActivity::class.java)
        assertTrue(screen.isTest)
        assertEquals(config.alert.id, screen.alert.id)
        // a test shows neither the poll question nor the mute controls
        assertEquals(View.GONE, screen.findViewById<View>(R.id.hide_alert).visibility)
    }

    @Test
    fun hidingAnAlertForAYearReachesTheBackendAndTheDatabase() {
        val config = configScreen()
        // Flipping the hide switch brings up a confirmation dialog; idle lets the dialog show
        // before its positive button is pressed.
        config.slidingUpBinding.hideSoundSwitch.switchView.performClick()
        idle()
        clickPositive()
        // Waits for the loading flag to drop and for the backend to hold a hide time. The hide
        // time is in epoch seconds, so it is compared with currentTimeMillis divided by 1000.
        await { !config.viewModel.hideLoading.value!! && backendAlert()!!["hide"].asLong > 0 }
        val now = System.currentTimeMillis() / 1000
        // A one-year hide must end more than 364 days ahead: 364 * 86400 = 31,449,600 seconds
        // after now.
        assertTrue(backendAlert()!!["hide"].asLong > now + 364 * 86400)
        // The database copy is awaited on its own, and only a hide time in the future is required
        // of it.
        await { storedAlert(config)!!.hide > now }
    }

    @Test
    fun deletingAnAlertRemovesItFromTheBackendAndTheDatabase() {
        val config = configScreen()
        config.findViewById<View>(R.id.delete).performClick()
        idle()
        // Confirms the delete prompt; the screen is expected to finish once the alert is gone from
        // both stores.
        clickPositive()
        await { config.isFinishing }
        assertNull(backendAlert())
        assertNull(storedAlert(config))
    }

    @Test
    fun thirdPartyAppAlertSavesItsDurationThroughItsOwnRepository() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        // An app alert rather than a DSS alert: its duration is read from the monitored-apps
        // repository, found by package id.
        val alert = AlertDevice.appAlert("com.whatsapp", "WhatsApp")
        val config = LoggedInStart.open(AlertConfigurationActivity::class.java,
            Intent(app, AlertConfigurationActivity::class.java).putExtra("alertId", alert.id))
        config.slidingUpBinding.alertDurationLayout.performClick()
        val durations = started(AlertDurationConfigurationActivity::class.java)
        durations.findViewById<View>(R.id.twenty_seconds).performClick()
        durations.onBackPressed()
        await { durations.isFinishing }
        val apps = component.thirdPartyAppsRepository.get().getAllMonitoredApps()
        assertEquals(20, apps.single { it.id == "com.whatsapp" }.duration)
    }

    @Test
    fun theHomeTabAlertRowOpensItsConfiguration() {
        val home = homeTab()
        home.requireView().findViewById<View>(R.id.alert_layout).performClick()
        val config = started(AlertConfigurationActivity::class.java)
        assertEquals(home.adapter!!.alerts.single().id, config.alert.id)
        // Page 0 of flipperTwo holds the settings, which an alert with 4 samples opens on.
        assertEquals(0, config.binding.flipperTwo.displayedChild)   // a trained alert: its settings
    }

    @Test
    fun recordingAnUntrainedAlertAgainLinksTheDssAndOpensTheAmbianceCheck() {
        accountWith("clock", 2)
        // The DSS server runs on port 7070 with microphone "salon" and starts before log-in,
        // because the record-again path links to the DSS.
        dss = DssServer.start(DSS, 7070, LoggedInStart.ORIGIN).also { it.addMicrophone("salon") }
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        val alert = SoundAlertStart.device().alerts.single()            // 2 of its 4 samples recorded
        val config = LoggedInStart.open(AlertConfigurationActivity::class.java,
            Intent(app, AlertConfigurationActivity::class.java).putExtra("alertId", alert.id))
        assertEquals(1, config.binding.flipperTwo.displayedChild)       // the record-again page
        config.disabledBinding.loadingButton.binding.primaryView.performClick()
        var next: Intent? = null
        // On each poll, awaitLinked runs the DSS link services the tap requested. The first
        // started intent is kept once seen, because nextStartedActivity removes it from the queue.
        SoundAlertStart.awaitLinked { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(DssRecordAmbianceActivity::class.java.name, next!!.component!!.className)
        // The alert travels as a serializable extra, and its id must match the configured alert.
        assertEquals(alert.id, (next!!.getSerializableExtra("alert") as Alert<*>).id)
    }

    @Test
    fun recordingADoorbellAgainOpensTheRemoteRecording() {
        // A bell_down alert with no samples; for this sound, record-again opens remote recording,
        // and no DSS server runs.
        accountWith("bell_down", 0)
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        val alert = SoundAlertStart.device().alerts.single()
        val config = LoggedInStart.open(AlertConfigurationActivity::class.java,
            Intent(app, AlertConfigurationActivity::class.java).putExtra("alertId", alert.id))
        config.disabledBinding.loadingButton.binding.primaryView.performClick()
        // Read right after the tap, with no wait for services.
        val next: Intent = shadowOf(app).nextStartedActivity
        assertEquals(RemoteRecordActivity::class.java.name, next.component!!.className)
        assertEquals(alert.id, (next.getSerializableExtra("alert") as Alert<*>).id)
    }

    @Test
    fun theColourAndVibrationScreensCloseWhenTheirAlertIsNoLongerStored() {
        for (type in listOf(AlertColorConfigurationActivity::class.java, AlertVibrationConfigurationActivity::class.java)) {
            // create() alone runs onCreate; given an alertId that matches no stored alert, each
            // screen finishes itself there.
            val screen = Robolectric.buildActivity(type, Intent(app, type).putExtra("alertId", "gone")).create().get()
            assertTrue(screen.isFinishing)
        }
    }
}
