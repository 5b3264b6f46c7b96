// Stand-in for com.philips.lighting.hue.sdk.wrapper.bridgediscovery.BridgeDiscoveryStatus of the
// Philips Hue SDK (huesdk, on no registry): how a discovery run ended.
package com.philips.lighting.hue.sdk.wrapper.bridgediscovery;

public enum BridgeDiscoveryStatus {
    SUCCESS, NO_BRIDGES_FOUND, CANCELED, ERROR
}
