/*
 * Wraps a native factory. Construction runs the native init, and create returns a discovery
 * service for an address and username, or null.
 */
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.WrapperObject

class BridgeDiscoveryServiceFactory() : WrapperObject() {

    init {
        init()
    }

    private constructor(scope: WrapperObject.Scope) : this()

    override external fun delete()

    private external fun init()

    external fun create(address: String, username: String): BridgeDiscoveryService?

}
