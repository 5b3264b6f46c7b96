package com.lanritia.visualfy.models

import sc.b_2
import utils.parseFirmwareNumber

/**
 * isAbove is true only below min, isBelow only above max; a version equal to either bound gives
 * false.
 */
data class Firmware(
    @b_2("minFirmware")
    val min: String,
    @b_2("maxFirmware")
    val max: String
) {
    fun isAbove(firmware: String): Boolean {
        return firmware.parseFirmwareNumber() < this.min.parseFirmwareNumber()
    }

    fun isBelow(firmware: String): Boolean {
        return this.max.parseFirmwareNumber() < firmware.parseFirmwareNumber()
    }
}
