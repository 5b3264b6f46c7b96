/*
 * Builds a BridgeDiscoverySink from optional lambdas. Each setter stores one handler and returns
 * the builder for chaining, and build returns a sink that forwards each callback to the matching
 * handler.
 */
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery

import com.philips.lighting.hue.sdk.wrapper.domain.Bridge

class BridgeDiscoverySinkBuilder {

    /**
     * A handler left unset stays null, and its callback is then ignored.
     */
    private var onDiscoveryDoneHandler: ((BridgeDiscoveryStatus) -> Unit)? = null
    private var onBridgesDiscoveredHandler: ((Collection<String>, Collection<String>) -> Unit)? = null
    private var onBridgeInitializedHandler: ((Bridge) -> Unit)? = null

    fun build(): BridgeDiscoverySink {
        return object : BridgeDiscoverySink{
            override fun onBridgeInitialized(bridge: Bridge) {
                // The sink reads the builder's field when the callback fires, not when build runs.
                // A handler set after build still takes effect, and setting one again replaces the
                // earlier handler.
                this@BridgeDiscoverySinkBuilder.onBridgeInitializedHandler?.invoke(bridge)
            }

            override fun onBridgesDiscovered(foundBridges: Collection<String>, ignoredBridges: Collection<String>) {
                this@BridgeDiscoverySinkBuilder.onBridgesDiscoveredHandler?.invoke(foundBridges, ignoredBridges)
            }

            override fun onDone(status: BridgeDiscoveryStatus) {
                this@BridgeDiscoverySinkBuilder.onDiscoveryDoneHandler?.invoke(status)
            }

        }
    }

    fun onBridgeInitialized(handler: (Bridge) -> Unit): BridgeDiscoverySinkBuilder {
        onBridgeInitializedHandler = handler

        return this
    }

    fun onBridgesDiscovered(handler: (Collection<String>, Collection<String>) -> Unit): BridgeDiscoverySinkBuilder {
        onBridgesDiscoveredHandler = handler

        return this
    }

    fun onDone(handler: (BridgeDiscoveryStatus) -> Unit): BridgeDiscoverySinkBuilder {
        onDiscoveryDoneHandler = handler

        return this
    }

}
