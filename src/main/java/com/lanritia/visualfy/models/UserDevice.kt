package com.lanritia.visualfy.models

import app.hue.alert.MemberRole
import app.hue.alert.ExtensionHelper
import java.io.Serializable

data class UserDevice(
        var serial: String,
        var device: Device,
        var role: MemberRole
) : Serializable {

    constructor() :
            this("", Device(), MemberRole.PENDING)

    fun checkForUpdate(): Boolean {
        val update = device.firmwareUpdate
        // A null or "0" firmwareUpdate means no update is offered.
        val checkForFirmwareUpdateAvailable = update != null && update != "0"
        // Make segurity checks first
        if (!checkForFirmwareUpdateAvailable || device.firmware == null) return checkForFirmwareUpdateAvailable

        // Real work
        val mapUpdateFirmware = ExtensionHelper.parseFirmwareNumber(device.firmwareUpdate)
        val mapFirmware = ExtensionHelper.parseFirmwareNumber(device.firmware)
        // Check if are same version
        return if (mapUpdateFirmware == mapFirmware) {
            // Same version number: an update only counts
            // if the update is A and device.firmware is B
            ((device.firmwareUpdate!!.contains("A")) && (device.firmware!!.contains("B")))
        } else {
            // Different version numbers: only a higher offered number counts as an update.
            mapUpdateFirmware > mapFirmware
        }
    }

    /** Accessor form of device for Kotlin callers. */
    @JvmName("deviceValue")
    fun getDevice(): Device = device
}
