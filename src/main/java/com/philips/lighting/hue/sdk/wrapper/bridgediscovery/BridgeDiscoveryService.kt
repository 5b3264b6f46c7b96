/*
 * Declares bridge discovery operations: connecting to one address, or finding bridges with no
 * address, one address or several, the last two with options. Each call reports through the given
 * sink and returns a CancelableOperation.
 */
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscovery
import com.philips.lighting.hue.sdk.wrapper.utilities.CancelableOperation
import java.util.EnumSet

interface BridgeDiscoveryService {

    fun connect(address : String, sink: BridgeDiscoverySink) : CancelableOperation

    fun find(sink: BridgeDiscoverySink) : CancelableOperation

    fun find(address: String, options: EnumSet<BridgeDiscovery.Option>, sink: BridgeDiscoverySink) : CancelableOperation

    fun find(addresses: Collection<String>, options: EnumSet<BridgeDiscovery.Option>, sink: BridgeDiscoverySink) : CancelableOperation

}
