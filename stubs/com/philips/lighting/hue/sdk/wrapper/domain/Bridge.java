// Stand-in for com.philips.lighting.hue.sdk.wrapper.domain.Bridge of the Philips Hue SDK (huesdk, on
// no registry): a bridge found on the network, with its id and address.
package com.philips.lighting.hue.sdk.wrapper.domain;

public class Bridge {
    private final String identifier;
    private final String ipAddress;

    public Bridge(String identifier, String ipAddress) {
        this.identifier = identifier;
        this.ipAddress = ipAddress;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
