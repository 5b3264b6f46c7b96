/*
 * Holds one device's data: its identity, connection status, local IP, firmware values, and lists
 * of alerts, microphones, lights and users, with Gson reading the JSON keys "update" and
 * "zalvemex" into two renamed fields. Its methods read only this state. Status maps to an
 * animation and a string resource, and the setup checks run in a fixed order. Other methods count
 * alerts against microphones and find the next free microphone number. A companion function checks
 * the format of a serial string.
 */
package com.lanritia.visualfy.models

import app.hue.alert.AccountType
import app.hue.alert.ConnectionState
import app.hue.alert.SetupResult
import com.google.gson.annotations.SerializedName
import sounds.SoundConstants

data class Device constructor(override var id: String, var serial: String, var description: String?, var owner: String, var status: ConnectionState,
                           var localIp: String, var firmware: String?, @field:SerializedName("update") var firmwareUpdate: String?, var type: AccountType,
                           var alerts: List<com.lanritia.visualfy.models.Alert<Sound>>, var incidences: List<com.lanritia.visualfy.models.Incidence>,
                           var invitations: List<com.lanritia.visualfy.models.Invitation>, var microphones: List<com.lanritia.visualfy.models.Microphone>,
                           @field:SerializedName("zalvemex") var zalveMex: List<HueLight>, var users: List<com.lanritia.visualfy.models.User>) : com.lanritia.visualfy.models.base.BaseModel<String>, java.io.Serializable {
    companion object {
        @JvmStatic
        fun check(serial: String): Boolean {
            // Pattern.matches must match the whole string, so a valid serial is exactly the prefix
            // DSS301A followed by 11 letters or digits, 18 characters in all.
            return java.util.regex.Pattern.matches("(DSS301A)[A-Za-z\\d]{11}", serial)
        }
    }

    /**
     * Builds an empty device with status LOADING and type CUSTOMER. Its id is empty, so
     * isNotDssRequest returns false.
     */
    constructor() : this("", "", null, "", ConnectionState.LOADING, "",
            null, null, AccountType.CUSTOMER, emptyList(),
            emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList())

    fun availableMicsForSound(sound: com.lanritia.visualfy.models.Sound): Boolean {
        // With 2 microphones, 1 alert for the sound gives true and 2 alerts give false.
        return getAlerts(sound.name).size < microphones.size
    }

    /**
     * The role stays PENDING unless the user has an entry for this serial with a non-null role.
     */
    // The device query asks each user's devices for the role only (no serial): that entry is the role on this device.
    fun getDeviceUsers() = users.map { user -> com.lanritia.visualfy.models.DeviceUser(user.email, serial, user.firstName ?: "").apply { (user.getDevice(this.serial) ?: user.devices.singleOrNull())?.role?.let { this.role = it } } }
    fun getDrawableOnStatus() = when (status) {
        ConnectionState.ACTIVE -> com.lanritia.visualfy.lite.R.raw.animation_status_success
        ConnectionState.WITH_ERRORS -> com.lanritia.visualfy.lite.R.raw.animation_status_error
        ConnectionState.NO_CONNECTION -> com.lanritia.visualfy.lite.R.raw.animation_status_no_connection
        else -> com.lanritia.visualfy.lite.R.raw.animation_status_loading
    }

    fun getHomeSounds() = SoundConstants.HOME_SOUNDS.map { name -> Sound(name, serial) }
    /**
     * The checks run in order and the first failure wins, so an empty localIp reports IP_ERROR
     * even when the other checks would also fail.
     */
    fun getInstallationStatus(): SetupResult = when {
        !hasValidLocalIp() -> SetupResult.IP_ERROR
        !hasDescription() -> SetupResult.DESCRIPTION_ERROR
        !hasMicrophones() -> SetupResult.MICROPHONES_ERROR
        microphoneWNoName() != null -> SetupResult.MICROPHONE_NAME_ERROR
        else -> SetupResult.SUCCESS
    }

    fun getMicrophone(nSerial: String) = microphones.find { micro -> micro.nserial == nSerial }

    // Index of the first gap in the mic serials, or the list size when there is none
    fun getNextMicSerial(): Int {
        // Each nserial must parse as an Int, or toInt throws NumberFormatException. The list is
        // expected in ascending order starting at "1". For "1","2","4", index 2 holds 4 > 3, so
        // the result is 2.
        microphones.forEachIndexed { index, microphone ->
            if (microphone.nserial.toInt() > index + 1) {
                return index
            }
        }
        return microphones.size
    }

    fun getStringOnStatus(): Int {
        return when (status) {
            ConnectionState.ACTIVE -> com.lanritia.visualfy.lite.R.string.dss_status_active
            ConnectionState.WITH_ERRORS -> com.lanritia.visualfy.lite.R.string.dss_status_errors
            ConnectionState.NO_CONNECTION -> com.lanritia.visualfy.lite.R.string.dss_status_no_connection
            else -> com.lanritia.visualfy.lite.R.string.dss_status_connecting
        }
    }

    fun hasDescription() = description != null
    fun hasHueLight(hueLightId: String) = zalveMex.find { it.id == hueLightId } != null
    fun hasInstallationErrors(): Boolean = getInstallationStatus() != SetupResult.SUCCESS
    fun hasMicrophones() = microphones.isNotEmpty()
    /**
     * True for zero or one microphone.
     */
    fun hasNoExternalMicsAdded() = microphones.size <= 1
    fun hasValidLocalIp() = localIp.isNotEmpty()
    fun isNotDssRequest(): Boolean = id.isNotEmpty()
    fun isStatusLoading() = status == ConnectionState.LOADING
    /**
     * An empty microphone list also counts as OK.
     */
    fun isSystemStatusOk() = microphones.none { mic -> mic.hasAProblem() }
    fun microphoneWNoName() = microphones.find { micro -> !micro.hasName() }?.nserial
    /**
     * All four conditions must hold, and an update value of "0" means no update. A null firmware
     * or a null update value returns false before isAbove is called.
     */
    fun updateRequired(checkFirmware: com.lanritia.visualfy.models.Firmware): Boolean = firmware != null && firmwareUpdate != null &&
            checkFirmware.isAbove(firmware!!) && firmwareUpdate != "0"

    /**
     * Matches on the sound name. Alerts whose sound is null never match.
     */
    fun getAlerts(sound: String) = alerts.filter { it.sound?.name == sound }

    /** Accessor forms of firmware / firmwareUpdate for Kotlin callers. */
    @JvmName("firmwareValue")
    fun getFirmware(): String? = firmware

    /**
     * The JVM name differs from the setter generated for the var, so the two methods don't clash
     * on the JVM.
     */
    @JvmName("firmwareUpdateSet")
    fun setFirmwareUpdate(value: String?) {
        firmwareUpdate = value
    }
}
