package com.lanritia.visualfy.ui

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import hue.HueBridgeServer
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.time.Duration

/**
 * Test side of the Hue jobs: the system's part of an mDNS search (what Android's NSD service tells
 * the app's listeners when the stand-in bridge answers on the network) and a wait that lets the
 * main looper's clock run, for the screens' 250 ms click delays.
 */
object HueSide {
    val bridgeId = HueBridgeServer.BRIDGE_ID.lowercase()

    val nsd: NsdManager get() = LoggedInStart.app.getSystemService(Context.NSD_SERVICE) as NsdManager

    /** The bridge answers the app's running `_hue._tcp` search: found, then resolved to its address. */
    fun announce(bridge: HueBridgeServer) {
        val shadow = shadowOf(nsd)
        val found = NsdServiceInfo().apply {
            serviceName = "Philips hue - 2A3B4C"
            serviceType = "_hue._tcp."
        }
        shadow.getDiscoveryListeners("_hue._tcp")!!.forEach { it.onServiceFound(found) }
        val resolved = NsdServiceInfo().apply {
            serviceName = found.serviceName
            serviceType = found.serviceType
            host = InetAddress.getByName("127.0.0.1")
            port = bridge.port()
            setAttribute("bridgeid", bridgeId)
        }
        shadow.getResolveListeners(found)!!.forEach { it.onServiceResolved(resolved) }
    }

    /** The bridge as the phone stores it once paired: its link button pressed, the app registered. */
    fun pair(bridge: HueBridgeServer): com.lanritia.visualfy.models.HueBridge {
        bridge.pressLinkButton()
        val user = hue.library.HueLibrary.registerUser("127.0.0.1", "visualfy#android mobile")
        return com.lanritia.visualfy.models.HueBridge("127.0.0.1", HueBridgeServer.BRIDGE_ID, bridge.port(), user)
            .also { LoggedInStart.component.hueBridgeRepository.get().insertHueBridge(it) }
    }

    /** The rows (TextSwitch) of the screen's list of lights. */
    fun lightRows(screen: android.app.Activity): List<com.lanritia.visualfy.ui.customviews.TextSwitch> {
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.lanritia.visualfy.lite.R.id.philips_hue_rv)
        return (0 until list.childCount).map { list.getChildAt(it) as com.lanritia.visualfy.ui.customviews.TextSwitch }
    }

    fun rowName(row: com.lanritia.visualfy.ui.customviews.TextSwitch): String =
        row.findViewById<android.widget.TextView>(com.lanritia.visualfy.lite.R.id.text_top).text.toString()

    /** The child of the screen's content flipper (its root view) that is shown. */
    fun page(screen: android.app.Activity): Int =
        (screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.widget.ViewFlipper).displayedChild

    /** Like LoggedInStart.await, with the main looper's clock running 20 ms a round (click delays). */
    fun await(condition: () -> Boolean) = LoggedInStart.await(Duration.ofMillis(20), condition)
}
