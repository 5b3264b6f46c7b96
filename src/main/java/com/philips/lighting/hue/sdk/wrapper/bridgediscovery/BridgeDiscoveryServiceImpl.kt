/*
 * Binds BridgeDiscoveryService to native code. Every member, delete included, is an external
 * function, so all behaviour comes from the native library. The only constructor is private and
 * takes a Scope, so Kotlin code cannot create an instance directly, and the class is internal to
 * its module.
 */
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.WrapperObject
import com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscovery
import com.philips.lighting.hue.sdk.wrapper.utilities.CancelableOperation
import java.util.EnumSet

internal class BridgeDiscoveryServiceImpl private constructor(scope: WrapperObject.Scope) : WrapperObject(), BridgeDiscoveryService {

     override external fun connect(address: String, sink: BridgeDiscoverySink): CancelableOperation

     override external fun delete()

     override external fun find(sink: BridgeDiscoverySink): CancelableOperation

     override external fun find(address: String, options: EnumSet<BridgeDiscovery.Option>, sink: BridgeDiscoverySink): CancelableOperation

     override external fun find(addresses: Collection<String>, options: EnumSet<BridgeDiscovery.Option>, sink: BridgeDiscoverySink): CancelableOperation

}
