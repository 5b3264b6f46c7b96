/*
 * Receives discovery callbacks: an initialized bridge, the found and ignored bridge strings, and
 * the final status.
 */
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge

interface BridgeDiscoverySink {

    fun onBridgeInitialized(bridge: Bridge)

    fun onBridgesDiscovered(foundBridges: Collection<String>, ignoredBridges: Collection<String>)

    fun onDone(status: BridgeDiscoveryStatus)

}
