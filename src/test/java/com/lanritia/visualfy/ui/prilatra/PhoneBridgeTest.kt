/*
 * Runs the phone's Hue bridge screen, PrilaTraMobileActivity, against a local HueBridgeServer in a
 * fresh process. Each test checks two things: the page HueSide.page reports, and the bridge stored
 * in the hue bridge repository. @Before starts the server on the default port, and @After first
 * pauses the activity that openScreen recorded and then stops the server. A bridge is found either
 * by HueSide.announce or through the meethue path, which is taken when every NSD discovery
 * listener is told its start failed.
 */
package com.lanritia.visualfy.ui.prilatra

import com.lanritia.visualfy.ui.HueSide
import com.lanritia.visualfy.ui.LoggedInStart
import host.HostRunner
import hue.HueBridgeServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The phone's own Hue bridge (PrilaTraMobileActivity): found by NSD or meethue, registered, stored. */
@RunWith(HostRunner::class)
class PhoneBridgeTest {
    private lateinit var bridge: HueBridgeServer

    @Before
    fun start() {
        LoggedInStart.freshProcess()
        bridge = HueBridgeServer.start(HueBridgeServer.DEFAULT_PORT)
    }

    /**
     * Set by openScreen so that stop() can pause the activity; the safe call skips the pause if no
     * screen was opened.
     */
    private var controller: org.robolectric.android.controller.ActivityController<PrilaTraMobileActivity>? = null

    /** The screen as the user opens it; left (paused) after the test, which ends its NSD search and timers. */
    private fun openScreen(): PrilaTraMobileActivity =
        org.robolectric.Robolectric.buildActivity(PrilaTraMobileActivity::class.java).also { controller = it }.setup().get()
            .also { LoggedInStart.idle() }

    @After
    fun stop() {
        controller?.pause()
        bridge.stop()
    }

    /**
     * Read again on every access, so each assertion sees what the screen has saved by then; null
     * while no bridge is stored.
     */
    private val stored get() = LoggedInStart.component.hueBridgeRepository.get().getHueBridge()

    @Test
    fun findsAndRegistersTheBridgeOnceItsLinkButtonIsPressed() {
        val screen = openScreen()
        HueSide.announce(bridge)
        HueSide.await { HueSide.page(screen) == 3 }
        assertEquals("127.0.0.1", stored!!.ip)

        screen.findViewById<android.view.View>(com.lanritia.visualfy.lite.R.id.link).performClick()
        HueSide.await { HueSide.page(screen) == 2 }
        assertTrue(bridge.users().isEmpty())          // refused: link button not pressed
        // Only after this press does registration succeed and page 4 show, and the bridge must
        // then hold exactly one user.
        bridge.pressLinkButton()
        HueSide.await { HueSide.page(screen) == 4 }
        assertEquals(bridge.users().keys.single(), stored!!.username)
        assertEquals("visualfy#android mobile", bridge.users().values.single())
    }

    @Test
    fun asksMeethueWhenTheSystemCannotSearchTheNetwork() {
        val screen = openScreen()
        // Fails the start of every registered _hue._tcp discovery, so the bridge can only come
        // from the meethue lookup; nothing is announced here.
        org.robolectric.Shadows.shadowOf(HueSide.nsd).getDiscoveryListeners("_hue._tcp")!!
            .forEach { it.onStartDiscoveryFailed("_hue._tcp", android.net.nsd.NsdManager.FAILURE_INTERNAL_ERROR) }
        HueSide.await { HueSide.page(screen) == 3 }
        assertEquals(HueSide.bridgeId, stored!!.id)
        // Found but never registered, so the stored username stays empty.
        assertEquals("", stored!!.username)
    }

    @Test
    fun showsNotFoundWhenNoBridgeAnswers() {
        bridge.stop()
        val screen = openScreen()
        org.robolectric.Shadows.shadowOf(HueSide.nsd).getDiscoveryListeners("_hue._tcp")!!
            .forEach { it.onStartDiscoveryFailed("_hue._tcp", android.net.nsd.NsdManager.FAILURE_INTERNAL_ERROR) }
        HueSide.await { HueSide.page(screen) == 1 }
        org.junit.Assert.assertNull(stored)
        // Restarted so that stop() in @After has a running server to stop.
        bridge = HueBridgeServer.start(HueBridgeServer.DEFAULT_PORT)
    }
}
