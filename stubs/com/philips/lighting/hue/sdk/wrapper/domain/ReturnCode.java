// Stand-in for com.philips.lighting.hue.sdk.wrapper.domain.ReturnCode of the Philips Hue SDK (huesdk,
// on no registry): the result codes the native side reports as ints.
package com.philips.lighting.hue.sdk.wrapper.domain;

public enum ReturnCode {
    SUCCESS(0), ERROR(-1), NOT_AVAILABLE(-2), BUSY(-3), CANCELED(-4), UNKNOWN(-1000);

    private final int value;

    ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The code with this int value, UNKNOWN for any other. */
    public static ReturnCode fromValue(int value) {
        for (ReturnCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return UNKNOWN;
    }
}
