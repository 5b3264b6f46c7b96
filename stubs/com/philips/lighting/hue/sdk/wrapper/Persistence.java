// Stand-in for com.philips.lighting.hue.sdk.wrapper.Persistence of the Philips Hue SDK (huesdk, on no
// registry): it only records where the SDK would keep its state; the native SDK is not available.
package com.philips.lighting.hue.sdk.wrapper;

public final class Persistence {
    private static String storageLocation;
    private static String deviceId;

    private Persistence() {
    }

    /** Sets the folder where the SDK keeps its state and the id of this device. */
    public static synchronized void setStorageLocation(String location, String id) {
        storageLocation = location;
        deviceId = id;
    }

    public static synchronized String getStorageLocation() {
        return storageLocation;
    }

    public static synchronized String getDeviceId() {
        return deviceId;
    }
}
