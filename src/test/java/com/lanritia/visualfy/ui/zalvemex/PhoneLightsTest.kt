/*
 * Runs the app against an in-process Hue bridge that is started and paired before each test and
 * stopped after it. The whatsApp helper seeds an alert and its light links straight into the app's
 * repositories, then reads the alert back. The tests check the linking screen's rows and switches
 * against the stored alert, and check that the screen finishes when no alert is stored. Through
 * fire, they check what the bridge records while the fullscreen alert runs: which lights flash,
 * their colours, their alert state and their on/off changes.
 */
package com.lanritia.visualfy.ui.zalvemex

import android.content.Intent
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.HueLight
import com.lanritia.visualfy.models.MonitoredApp
import com.lanritia.visualfy.ui.HueSide
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import app.hue.alert.AlertNotifier
import host.HostRunner
import hue.HueBridgeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The phone bridge's lights in an alert: linked on ZalveMexMobileActivity, flashed when the alert fires. */
@RunWith(HostRunner::class)
class PhoneLightsTest {
    private lateinit var bridge: HueBridgeServer
    /**
     * Custom getters, so LoggedInStart is read on every access rather than once when the test
     * instance is built, which is before freshProcess runs in start().
     */
    private val app get() = LoggedInStart.app
    private val alerts get() = LoggedInStart.component.alertRepository.get()

    @Before
    fun start() {
        LoggedInStart.freshProcess()
        bridge = HueBridgeServer.start(HueBridgeServer.DEFAULT_PORT)
        HueSide.pair(bridge)
    }

    @After
    fun stop() = bridge.stop()

    /** A WhatsApp alert (monitored app) as the third-party apps screen stores it, its lights as the lights screen links them. */
    private fun whatsApp(vararg lights: String, persistent: Boolean = false): Alert<*> {
        Alert(MonitoredApp("com.whatsapp", "WhatsApp")).apply {
            duration = 1
            this.persistent = persistent
            LoggedInStart.component.thirdPartyAppsRepository.get().insertAlertApp(this)
        }
        lights.forEach {
            // Only the id comes from the caller; the other HueLight fields are fixed, so tests can
            // tell lights apart by id alone.
            LoggedInStart.component.hueLightRepository.get().updateHueLightAlert(HueLight(it, "", null, true), "com.whatsapp", true)
        }
        // The !! makes the helper throw at once if nothing was stored under the package name.
        return alerts.getAlert("com.whatsapp")!!
    }

    @Test
    fun listsTheBridgesLightsAndLinksTwoToAnAlert() {
        whatsApp()
        val screen = LoggedInStart.open(ZalveMexMobileActivity::class.java,
            Intent(app, ZalveMexMobileActivity::class.java).putExtra("alertId", "com.whatsapp"))
        // Both conditions are polled together, so the row assertions run only once the screen is
        // on its content stage and shows all three lights.
        HueSide.await { HueSide.page(screen) == ZalveMexMobileActivity.STAGE_CONTENT && HueSide.lightRows(screen).size == 3 }
        assertEquals(listOf("Salón", "Cocina", "Entrada"), HueSide.lightRows(screen).map(HueSide::rowName))

        // Each click is followed by its own wait, so the second click starts only after the first
        // link is stored; rows 0 and 2 should give ids "1" and "3", sorted because the stored
        // order is not checked.
        HueSide.lightRows(screen)[0].switchView.performClick()
        HueSide.await { alerts.getAlert("com.whatsapp")!!.zalveMex.size == 1 }
        HueSide.lightRows(screen)[2].switchView.performClick()
        HueSide.await { alerts.getAlert("com.whatsapp")!!.zalveMex.size == 2 }
        assertEquals(listOf("1", "3"), alerts.getAlert("com.whatsapp")!!.zalveMex.map { it.id }.sorted())
    }

    @Test
    fun theScreenClosesWhenItsAlertIsNoLongerStored() {
        // No alert was inserted in this test, so nothing is stored under "com.whatsapp"; only
        // create() runs, and isFinishing shows that finish was called during it.
        val screen = Robolectric.buildActivity(ZalveMexMobileActivity::class.java,
            Intent(app, ZalveMexMobileActivity::class.java).putExtra("alertId", "com.whatsapp")).create().get()
        assertTrue(screen.isFinishing)
    }

    /** The fullscreen alert of a monitored app, opened as the notification listener opens it. */
    private fun fire(alert: Alert<*>) {
        AlertNotifier.showFullscreenAlert(alert, "WhatsApp", "Hola", app)
        // The activity intent carries no alert, only mPhoneInPocket=false and NEW_TASK; setup()
        // takes the activity through create, start and resume.
        Robolectric.buildActivity(FullscreenAlertActivity::class.java, Intent(app, FullscreenAlertActivity::class.java)
            .putExtra("mPhoneInPocket", false).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup()
    }

    @Test
    fun theAlertFiringFlashesItsLightsThenRestoresTheOnesThatWereOn() {
        // Light 1's colour is copied into a list before the alert, so it can be compared with the
        // colour after the restore.
        val before = bridge.light("1").xy.toList()
        fire(whatsApp("1", "3"))
        // The flashes must be exactly lights "1" and "3", in that order.
        HueSide.await { bridge.flashes() == listOf("1", "3") }
        assertEquals(listOf(0.1724, 0.7468), bridge.light("3").xy.toList())     // the alert's colour 00AA00
        // Polls until light 1 has alert "none" and has left the alert's xy; only then is its x
        // compared with the saved value, within 0.01.
        HueSide.await { bridge.light("1").alert == "none" && bridge.light("1").xy.toList() != listOf(0.1724, 0.7468) }
        assertEquals(before[0], bridge.light("1").xy[0], 0.01)                  // light 1 was on: its own colour again
    }

    @Test
    fun aPersistentAlertLeavesItsLightsOn() {
        fire(whatsApp("2", "3", persistent = true))
        // Polls until exactly two recorded changes for light 3 start with "3 on=", then requires
        // lights 2 and 3 both to be on.
        HueSide.await { bridge.changes().count { it.startsWith("3 on=") } == 2 }
        assertEquals(true, bridge.light("2").on && bridge.light("3").on)
    }
}
