// Stand-in for com.philips.lighting.hue.sdk.wrapper.connection.BridgeConnectionType of the Philips
// Hue SDK (huesdk, on no registry): local or remote connection, passed to the native side as an int.
package com.philips.lighting.hue.sdk.wrapper.connection;

public enum BridgeConnectionType {
    LOCAL(1), REMOTE(2);

    private final int value;

    BridgeConnectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
