package com.lanritia.visualfy.ui.dssupdate

import android.content.Intent
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.SoundAlertStart.awaitLinked
import com.lanritia.visualfy.ui.dssregisterstep4.DssRegisterStep4Activity
import dss.DssServer
import org.robolectric.Shadows.shadowOf
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The DSS firmware update (DssUpdateActivity) against the stand-in DSS and backend. */
@RunWith(HostRunner::class)
class DssUpdateTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    private lateinit var dss: DssServer

    @Before
    fun start() {
        LoggedInStart.call("PUT", "/internal/firmware", null, "max", "1.1.0")
        LoggedInStart.account()
        dss = DssServer.start(DSS, 7070, DssLink.ORIGIN)
        dss.setFirmwareStepMillis(100)
        dss.setRebootMillis(200)
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
    }

    @After
    fun stop() {
        DssLink.stopServices()
        dss.stop()
    }

    private fun updateScreen(hot: Boolean = true) = open(DssUpdateActivity::class.java,
        Intent(app, DssUpdateActivity::class.java).putExtra("serial", DSS).putExtra("isHotUpdate", hot))

    @Test
    fun theDssInstallsTheOfferedFirmwareRebootsAndTheUpdateRunsToItsCompletionPage() {
        val screen = updateScreen(hot = false)
        awaitLinked { dss.firmware() == "1.1.0" }
        assertTrue(dss.commands().contains("$DSS@update_firmware|new_firmware:1.1.0"))
        val device = LoggedInStart.state()["devices"].asJsonArray.map { it.asJsonObject }.first { it["serial"].asString == DSS }
        assertEquals("1.1.0", device["firmware"].asString)
        // the reply's status is polled, then (30 s on) the firmware: the link is down after the
        // reboot, so the app asks the backend, links up again and finds the new version
        awaitLinked { DssLink.advance(1); screen.binding.viewFlipper.displayedChild == 1 }
        assertEquals("1.1.0", screen.repository.getDevice(DSS)!!.firmware)
        screen.binding.updateOkButton.performClick()
        assertEquals(DssRegisterStep4Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDssThatDoesNotAnswerShowsTheConnectionError() {
        dss.setAnswering(false)
        updateScreen()
        // the unanswered keep_alives time out on the request's own looper, on the host's clock
        awaitLinked { DssLink.advance(1); app.getString(R.string.no_dss_connection) in DssLink.dialogTexts() }
        assertTrue(dss.commands().none { it.contains("update_firmware") })
    }
}
