// Stand-in for com.philips.lighting.hue.sdk.wrapper.discovery.BridgeDiscovery of the Philips Hue SDK
// (huesdk, on no registry): only its Option enum (the ways a bridge can be searched for) is used.
package com.philips.lighting.hue.sdk.wrapper.discovery;

public final class BridgeDiscovery {
    private BridgeDiscovery() {
    }

    public enum Option {
        UPNP, IPSCAN, NUPNP, MDNS
    }
}
