/*
 * Holds a JSON-mapped firmware range and checks a firmware string against each bound.
 */
package com.lanritia.visualfy.models

import com.google.gson.annotations.SerializedName
import app.hue.alert.ExtensionHelper

data class Firmware(
    @SerializedName("minFirmware")
    val min: String,
    @SerializedName("maxFirmware")
    val max: String
) {
    /**
     * True only when the given firmware parses strictly lower than min.
     */
    fun isAbove(firmware: String): Boolean {
        return ExtensionHelper.parseFirmwareNumber(firmware) < ExtensionHelper.parseFirmwareNumber(this.min)
    }

    /**
     * True only when the given firmware parses strictly higher than max.
     */
    fun isBelow(firmware: String): Boolean {
        return ExtensionHelper.parseFirmwareNumber(this.max) < ExtensionHelper.parseFirmwareNumber(firmware)
    }
}
