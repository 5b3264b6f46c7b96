// Stand-in for com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools of the Philips Hue SDK
// (huesdk, on no registry): turns the byte arrays the native side hands over into strings.
package com.philips.lighting.hue.sdk.wrapper.utilities;

import java.nio.charset.StandardCharsets;

public final class NativeTools {
    private NativeTools() {
    }

    /** UTF-8 bytes to a String; null stays null. */
    public static String BytesToString(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
