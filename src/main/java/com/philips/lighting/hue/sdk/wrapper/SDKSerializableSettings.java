/*
 * Holds the process-wide flag that SDKSerializable.toString checks; it is false by default, so
 * JSON output stays off until enabled.
 */
package com.philips.lighting.hue.sdk.wrapper;

class SDKSerializableSettings {
    public static boolean serializationEnabled = false;

    public SDKSerializableSettings() {}
}
