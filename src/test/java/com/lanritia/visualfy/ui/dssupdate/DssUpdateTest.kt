/*
 * Drives the DSS firmware update screen from start to finish against a DssServer and the backend,
 * checking the result both on the DSS and in the backend's device record. Setup runs in a fixed
 * order: it publishes 1.1.0 as the maximum firmware, creates the account, starts the DSS with
 * short timings, logs in, and starts from the launcher. The launcher's intent is kept for the
 * snackbar test. Tests open DssUpdateActivity directly or through MainActivity's snackbar. They
 * poll with awaitLinked, stepping DssLink's clock by one on each poll so that timed link events
 * can fire. Teardown stops DssLink's services first and then the DSS server.
 */
package com.lanritia.visualfy.ui.dssupdate

import android.content.Intent
import android.view.View
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.SoundAlertStart.awaitLinked
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity
import com.lanritia.visualfy.ui.dssregisterstep4.DssRegisterStep4Activity
import dss.DssServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The DSS firmware update (DssUpdateActivity, also from the home tab's snackbar) against the stand-in DSS and backend. */
@RunWith(HostRunner::class)
class DssUpdateTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    private lateinit var dss: DssServer
    private lateinit var mainIntent: Intent

    @Before
    fun start() {
        // The newest firmware is set before the account exists and before login, so the app can
        // see 1.1.0 as available from its first sync.
        LoggedInStart.call("PUT", "/internal/firmware", null, "max", "1.1.0")
        LoggedInStart.account()
        dss = DssServer.start(DSS, 7070, DssLink.ORIGIN)
        // Millisecond timings for each firmware step and for the reboot keep the whole install
        // short enough for awaitLinked to see it finish.
        dss.setFirmwareStepMillis(100)
        dss.setRebootMillis(200)
        LoggedInStart.logIn()
        mainIntent = LoggedInStart.startFromLauncher()
    }

    @After
    fun stop() {
        DssLink.stopServices()
        dss.stop()
    }

    /**
     * Opens the update screen for the DSS serial. The hot flag sets the "isHotUpdate" extra and is
     * true by default; the first test passes false.
     */
    private fun updateScreen(hot: Boolean = true) = open(DssUpdateActivity::class.java,
        Intent(app, DssUpdateActivity::class.java).putExtra("serial", DSS).putExtra("isHotUpdate", hot))

    @Test
    fun theDssInstallsTheOfferedFirmwareRebootsAndTheUpdateRunsToItsCompletionPage() {
        val screen = updateScreen(hot = false)
        // First waits for the DSS itself to report 1.1.0. It then checks that the DSS was sent the
        // update_firmware command naming that version, and that the backend's device record now
        // carries it.
        awaitLinked { dss.firmware() == "1.1.0" }
        assertTrue(dss.commands().contains("$DSS@update_firmware|new_firmware:1.1.0"))
        val device = LoggedInStart.state()["devices"].asJsonArray.map { it.asJsonObject }.first { it["serial"].asString == DSS }
        assertEquals("1.1.0", device["firmware"].asString)
        // the reply's status is polled, then (30 s on) the firmware: the link is down after the
        // reboot, so the app asks the backend, links up again and finds the new version
        awaitLinked { DssLink.advance(1); screen.binding.viewFlipper.displayedChild == 1 }
        // The local repository must hold the new version as well, not only the backend.
        assertEquals("1.1.0", screen.repository.getDevice(DSS)!!.firmware)
        screen.binding.updateOkButton.performClick()
        // The completion page's OK button leads on to DssRegisterStep4Activity.
        assertEquals(DssRegisterStep4Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHomeTabsUpdateSnackbarRunsAHotUpdateOnceTheDssIsLinked() {
        DssLink.wifiOn()
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        idle()
        // The update snackbar is shown as soon as the home tab opens, with its text formatted with
        // "Casa".
        assertTrue(app.getString(R.string.update_snack_text, "Casa") in DssLink.texts(main.window.decorView))
        val update = main.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        // The same snackbar action view is clicked again later, once the link exists.
        update.performClick()  // no link to the DSS yet: the user is told
        idle()
        assertTrue(app.getString(R.string.no_dss_connection) in DssLink.dialogTexts())
        // the DSS's settings link up to it (searching the DSS itself)
        val detail = open(SelsaNoDetailActivity::class.java, Intent(app, SelsaNoDetailActivity::class.java).putExtra("serial", DSS).putExtra("position", 0))
        // Searching from the DSS's settings screen is what sets up DssConnectionService's
        // connection here.
        detail.binding.deviceConfigurationSearch.performClick()
        awaitLinked { DssConnectionService.connected }
        // Clears earlier starts so that nextStartedActivity returns only what the snackbar action
        // starts.
        shadowOf(app).clearNextStartedActivities()
        update.performClick()
        val next = shadowOf(app).nextStartedActivity
        // When the update is started from the snackbar, the intent asks for a hot update.
        assertTrue(next.getBooleanExtra("isHotUpdate", false))
        val screen = open(DssUpdateActivity::class.java, next)
        awaitLinked { DssLink.advance(1); screen.binding.viewFlipper.displayedChild == 1 }
        assertEquals("1.1.0", dss.firmware())
        val device = LoggedInStart.state()["devices"].asJsonArray.map { it.asJsonObject }.first { it["serial"].asString == DSS }
        assertEquals("1.1.0", device["firmware"].asString)
    }

    @Test
    fun aDssThatDoesNotAnswerShowsTheConnectionError() {
        // The DSS receives commands but never replies.
        dss.setAnswering(false)
        updateScreen()
        // the unanswered keep_alives time out on the request's own looper, on the host's clock
        awaitLinked { DssLink.advance(1); app.getString(R.string.no_dss_connection) in DssLink.dialogTexts() }
        // The failed link check comes before any update, so no update_firmware command ever
        // reaches the DSS.
        assertTrue(dss.commands().none { it.contains("update_firmware") })
    }
}
