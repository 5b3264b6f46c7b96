package com.lanritia.visualfy.ui.zalvemex

import android.content.Intent
import android.view.View
import com.google.gson.JsonObject
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.HueSide
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity
import dss.DssServer
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The DSS's Hue bridge: linked through the DSS (PrilaTraHomeActivity), its lights listed and saved (ZalveMexHomeActivity). */
@RunWith(HostRunner::class)
class DssLightsTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    private var dss: DssServer? = null

    @After
    fun stop() {
        DssLink.stopServices()   // the service and the process-wide link state
        dss?.stop()
    }

    /** Waits while the host runs the DSS link service the app asks the system to start. */
    private fun awaitLinked(condition: () -> Boolean) = HueSide.await { DssLink.runRequestedServices(); condition() }

    /**
     * Picks the backend's stored record for the test DSS by serial; first throws
     * NoSuchElementException while no device with that serial is stored.
     */
    private fun backendDevice(): JsonObject = LoggedInStart.state()["devices"].asJsonArray
        .map { it.asJsonObject }.first { it["serial"].asString == LoggedInStart.DSS }

    @Test
    fun linksTheDssBridgeThenListsItsLightsAndSavesThemInTheBackend() {
        LoggedInStart.account()
        val box = DssServer.start(LoggedInStart.DSS, 7070, LoggedInStart.ORIGIN).also { dss = it }
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()

        val home = LoggedInStart.open(PrilaTraHomeActivity::class.java,
            Intent(LoggedInStart.app, PrilaTraHomeActivity::class.java).putExtra("device", LoggedInStart.DSS))
        awaitLinked { HueSide.page(home) == 3 }                  // NEED_BRIDGE_BUTTON
        // The button is pressed only after the screen reaches the bridge-button page, and the link
        // click comes after the press, so the link attempt finds the button already pressed.
        box.pressBridgeButton()
        home.findViewById<View>(R.id.link).performClick()
        awaitLinked { HueSide.page(home) == 4 }                  // ALREADY_CONNECTED

        // The alert id is read from the backend's copy of the device, not from the app; index 0
        // throws if the device has no alerts yet.
        val alertId = backendDevice()["alerts"].asJsonArray[0].asJsonObject["id"].asString
        val lights = LoggedInStart.open(ZalveMexHomeActivity::class.java,
            Intent(LoggedInStart.app, ZalveMexHomeActivity::class.java).putExtra("alertId", alertId))
        // Both counts must reach three in the same poll, so the name check below runs only once
        // the screen and the backend agree.
        awaitLinked { HueSide.lightRows(lights).size == 3 && backendDevice()["zalvemex"].asJsonArray.size() == 3 }
        assertEquals(listOf("Salon", "Cocina", "Entrada"), HueSide.lightRows(lights).map(HueSide::rowName))

        // Row index 1 is the second listed light ("Cocina"); after its switch the backend should
        // list exactly one light on the alert, with id "2".
        HueSide.lightRows(lights)[1].switchView.performClick()
        awaitLinked { backendDevice()["alerts"].asJsonArray[0].asJsonObject["zalvemex"].asJsonArray.size() == 1 }
        assertEquals("2", backendDevice()["alerts"].asJsonArray[0].asJsonObject["zalvemex"].asJsonArray[0].asJsonObject["id"].asString)
    }
}
