package com.lanritia.visualfy.models

import com.google.gson.annotations.SerializedName
import utils.parseFirmwareNumber

/**
 * isAbove is true only below min, isBelow only above max; a version equal to either bound gives
 * false.
 */
data class Firmware(
    @SerializedName("minFirmware")
    val min: String,
    @SerializedName("maxFirmware")
    val max: String
) {
    fun isAbove(firmware: String): Boolean {
        return firmware.parseFirmwareNumber() < this.min.parseFirmwareNumber()
    }

    fun isBelow(firmware: String): Boolean {
        return this.max.parseFirmwareNumber() < firmware.parseFirmwareNumber()
    }
}
