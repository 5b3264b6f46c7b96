/*
 * Keeps device data in step between the local DAOs and the server's REST device API and GraphQL
 * API. Local reads and writes launch their DAO call in databaseScope and block the caller in
 * runBlocking until it finishes. getDevice also assembles a stored device's alerts, microphones,
 * zalveMex, incidences and invitations. Callback-style server calls go through checkInternet and
 * run on externalIoScope with a reportFailure handler, and failure gets either an HTTP code with
 * the error body text or one of DATA_PARSING_ERROR, NO_INTERNET_ERROR and UNKNOWN_ERROR. Some
 * methods post their callbacks to mainScope and others call them on the IO coroutine, so each
 * caller must know which it gets.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.DeviceApi
import app.api2.GraphQlApi
import app.hue.alert.AppConstants
import app.hue.alert.SecurePreferences
import app.dao.AlertDao
import app.dao.DeviceDao
import app.dao.HueLightDao
import app.dao.IncidenceDao
import app.dao.InvitationDao
import app.dao.MicrophoneDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.devices
import com.lanritia.visualfy.models.DeviceUser
import com.lanritia.visualfy.models.Firmware
import com.lanritia.visualfy.models.Microphone
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.UserDevice
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import logging.Logger2 as Logger4Kotlin
import java.net.UnknownHostException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.internal.bind.JsonTreeReader
import util.describe
import logging.Logger2
import retrofit2.Response

/**
 * Only the parameters kept as internal val become fields of this class; alertDao, hueLightDao,
 * monitoredAppDao, soundDao, timerDao and databaseScope are handed to BaseRepository, and since
 * member functions below use alertDao, hueLightDao and databaseScope, they are reached through the
 * base class. databaseScope runs the blocking DAO calls, externalIoScope runs the network
 * requests, and mainScope is where some callbacks and log calls are posted.
 */
class DeviceRepository(
    context: Context,
    alertDao: AlertDao,
    internal val deviceDao: DeviceDao,
    hueLightDao: HueLightDao,
    internal val incidenceDao: IncidenceDao,
    internal val invitationDao: InvitationDao,
    internal val microphoneDao: MicrophoneDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope internal val externalIoScope: CoroutineScope,
    @MainScope internal val mainScope: CoroutineScope,
    internal val deviceApiService: DeviceApi,
    internal val graphQlApiService: GraphQlApi,
    internal val preferences: SecurePreferences
) : BaseRepository(
    context,
    alertDao,
    hueLightDao,
    monitoredAppDao,
    soundDao,
    timerDao,
    databaseScope
) {
    /**
     * Posts a new microphone for the device serial, sending the name and the microphone's nserial
     * as form fields. Exceptions thrown inside the launched request, such as an unreadable reply,
     * reach failure through reportFailure without a switch to mainScope, matching the other
     * outcomes here.
     */
    fun addMicrophone(
        serial: String,
        name: String,
        micSerial: String,
        success: (microphone: Microphone) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("name", name)
            .add("nserial", micSerial)
            .build()

        // The request is launched only from checkInternet's first lambda; the second receives a
        // code and message when the check fails and forwards them unchanged, so no request is made
        // in that case.
        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = deviceApiService.addMicrophone(serial, body)

                if (response.isSuccessful) {
                    val microphone = response.body()

                    // success and failure run on the external IO scope here, not on the main
                    // scope. Callers that touch the UI have to switch threads themselves. A reply
                    // without a body is a failure with its HTTP code.
                    microphone?.let {
                        success(it)
                    } ?: failure(response.code(), "")
                } else {
                    val code = response.code()
                    // errorBody() is asserted non-null for an unsuccessful reply; if it were null,
                    // the NullPointerException would be caught by reportFailure and arrive at
                    // failure as UNKNOWN_ERROR with the exception's message.
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, { code, errorMessage ->
            failure(code, errorMessage)
        })
    }

    /**
     * Runs the DAO call in databaseScope and joins it inside runBlocking, so the calling thread
     * waits until the write completes; most local reads and writes below use this same blocking
     * shape.
     */
    fun clearDeviceData(serial: String) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.updateDevice(serial)
            }
            job.join()
        }
    }

    /**
     * Builds the form from AppConstants.buildAlertParams plus a microphones field from
     * getMicrophoneSerialsAsString. Unlike addMicrophone, every callback here, including the
     * no-connection failure and exceptions through reportFailure(onMain = true), is posted to
     * mainScope.
     */
    fun createAlert(
        serial: String,
        alert: Alert<Sound?>,
        success: (alert: Alert<*>) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = AppConstants.buildAlertParams(alert)
            .add("microphones", alert.getMicrophoneSerialsAsString())
            .build()

        checkInternet({
            externalIoScope.launch(reportFailure(failure, onMain = true)) {
                val response = deviceApiService.createAlert(serial, body)

                if (response.isSuccessful) {
                    val createdAlert = response.body()

                    // A successful reply whose body is null calls neither success nor failure.
                    mainScope.launch {
                        createdAlert?.let { success(it) }
                    }
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    mainScope.launch {
                        failure(code, errorMessage)
                    }
                }
            }
        }, { code, errorMessage ->
            mainScope.launch {
                failure(code, errorMessage)
            }
        })
    }

    /**
     * Deletes the alert on the server only; no local alert row is touched, unlike the suspend
     * deleteAlert below. Response results are posted to mainScope, but the no-connection failure
     * at the end is called directly from checkInternet's callback.
     */
    fun deleteAlert(
        serial: String,
        alertId: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        checkInternet({
            externalIoScope.launch(reportFailure(failure, onMain = true)) {
                // The API takes the device serial before the alert id (they were passed swapped).
                val response = deviceApiService.deleteAlert(serial, alertId)

                if (response.isSuccessful) {
                    mainScope.launch {
                        success()
                    }
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    mainScope.launch {
                        failure(code, errorMessage)
                    }
                }
            }
        }, { code, errorMessage ->
            failure(code, errorMessage)
        })
    }

    /**
     * Blocks until deviceDao.updateDevice(serial) finishes, the same DAO call clearDeviceData
     * makes; the DAO's deleteDevice is reached through removeDeviceStatus instead.
     */
    fun deleteDevice(serial: String) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.updateDevice(serial)
            }
            job.join()
        }
    }

    /**
     * A successful status alone triggers success, since the reply body is never read; both
     * callbacks run on externalIoScope.
     */
    fun deleteMicrophone(
        serial: String,
        micSerial: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                // The API takes the device serial first (v1/devices/{serial}/microphones/{micSerial}); they were swapped.
                val response = deviceApiService.deleteMicrophone(serial, micSerial)

                if (response.isSuccessful) {
                    success()
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, { code, errorMessage ->
            failure(code, errorMessage)
        })
    }

    /**
     * Blocks until deviceDao.markDeviceOnline(serial) has run in databaseScope.
     */
    fun deleteUserDeviceBySerial(serial: String) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.markDeviceOnline(serial)
            }
            job.join()
        }
    }

    /**
     * Calls deviceDao.deleteDeviceUser locally and waits for it; removeUserFromDevice makes the
     * same DAO call after the server accepts the removal.
     */
    fun deleteUserFromDevice(email: String, serial: String) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.deleteDeviceUser(email, serial)
            }
            job.join()
        }
    }

    /**
     * Any positive value from getDeviceStatus counts as existing: 0 gives false, while 1 or more
     * gives true.
     */
    fun doesDeviceExist(serial: String): Boolean {
        var exist = false

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDeviceStatus(serial)
            }
            exist = result.await() > 0
        }

        return exist
    }

    /**
     * Always sends firmware=stable, so callers cannot pick another value; the reply body is
     * ignored and both callbacks run on externalIoScope.
     */
    fun downloadFirmware(
        serial: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit,
    ) {
        val body = FormBody.Builder()
            .add("firmware", "stable")
            .build()

        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = deviceApiService.downloadFirmware(serial, body)

                if (response.isSuccessful) {
                    success()
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, { code, errorMessage ->
            failure(code, errorMessage)
        })
    }

    /**
     * Returns whatever getDeviceUser yields for the serial, or null; the value leaves runBlocking
     * through the captured var.
     */
    fun getCurrentDeviceUser(serial: String): DeviceUser? {
        var deviceUser: DeviceUser? = null

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDeviceUser(serial)
            }
            deviceUser = result.await()
        }

        return deviceUser
    }

    /**
     * Reads the stored device and, if found, fills in its alerts, microphones, zalveMex,
     * incidences and invitations with one database call each, run one after another. A null serial
     * is passed on to the DAO as is, and a missing device returns null without any of the
     * follow-up reads.
     */
    fun getDevice(serial: String?): Device? {
        var device: Device? = null

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDevice(serial)
            }

            // Fill in the related data of the stored device before handing it out
            device = result.await()?.let {
                // getDeviceAlerts receives this repository and the device; its result replaces
                // whatever alerts list the loaded row carried.
                it.alerts = withContext(databaseScope.coroutineContext) {
                    getDeviceAlerts(this@DeviceRepository, it)
                }
                val microphones = withContext(databaseScope.coroutineContext) {
                    microphoneDao.getMicrophones(it.serial)
                }
                // Plain string order is case-sensitive, so names "Kitchen" and "hall" come out as
                // Kitchen, hall, while "Kitchen" and "Hall" come out as Hall, Kitchen.
                it.microphones = microphones.sortedBy { microphone -> microphone.name }
                val zalveMex = withContext(databaseScope.coroutineContext) {
                    hueLightDao.getZalveMex(it.serial)
                }
                // The zalveMex list follows the same name ordering as the microphones.
                it.zalveMex = zalveMex.sortedBy { hueLight -> hueLight.name }
                it.incidences = withContext(databaseScope.coroutineContext) {
                    incidenceDao.getIncidences(it.serial)
                }
                it.invitations = withContext(databaseScope.coroutineContext) {
                    invitationDao.getInvitations(it.serial)
                }
                it
            }
        }

        return device
    }

    /**
     * Reads the device from the server only and writes nothing to the local store. Every outcome
     * goes through mainScope, and a successful reply with no body calls neither callback.
     */
    fun getDeviceData(
        serial: String,
        success: (device: Device) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        checkInternet({
            externalIoScope.launch(reportFailure(failure, onMain = true)) {
                val response = deviceApiService.getDeviceData(serial)

                if (response.isSuccessful) {
                    val device = response.body()

                    mainScope.launch {
                        device?.let { success(it) }
                    }
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    mainScope.launch {
                        failure(code, errorMessage)
                    }
                }
            }
        }, { code, errorMessage ->
            mainScope.launch {
                failure(code, errorMessage)
            }
        })
    }

    /**
     * Returns the DAO's getDeviceName result for the serial, or null when it has none.
     */
    fun getDeviceDescription(serial: String): String? {
        var description: String? = null

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDeviceName(serial)
            }
            description = result.await()
        }

        return description
    }

    /**
     * The list starts empty and is replaced by the DAO result; its element type allows null
     * entries, so callers must handle them.
     */
    fun getDeviceUsers(serial: String): List<DeviceUser?> {
        var deviceUsers: List<DeviceUser?> = listOf()

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDeviceUsers(serial)
            }
            deviceUsers = result.await()
        }

        return deviceUsers
    }

    /**
     * Asks the GraphQL service rather than the REST device API for every device of the "me" user,
     * sending the stored etag value with the query. The private devices extension at the end of
     * the file maps the reply into the list given to success.
     */
    fun getDevices(
        success: (devices: List<Device>) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        // A missing preference becomes "", so the etag argument is never null.
        val etag = preferences.getString2("etag_devices", null) ?: ""
        val queryParams = HashMap<String, String>()
        // The query asks for the user's name and email and, per device, its microphones, users
        // with their role, firmware and update fields, incidences, alerts with sound, vibration
        // and zalvemex, invitations, localIp, type, status and zalvemex. A Device field left out
        // here cannot be filled from the reply.
        queryParams["query"] = "query {\n    me {\n        firstName\n        email\n        devices {\n            device {\n                id\n                serial\n                description\n                owner\n                microphones {\n                    id\n                    serial\n                    nserial\n                    name\n                    status\n                    firmware\n                }\n                users {\n                    firstName\n                    email\n                    devices {\n                        role\n                    }\n                }\n                firmware\n                update\n                incidences {\n                    id\n                    description\n                    incidenceType\n                }\n                alerts {\n                    id\n                    microphones {\n                        id\n                        name\n                        nserial\n                    }\n                    sound {\n                        name\n                        samples\n                        trained\n                        hide_alert\n                        status\n                    }\n                    color\n                    duration\n                    isHidedToMe\n                    blink\n                    flash\n                    vibration {\n                        id\n                        active\n                        type\n                        name\n                        pattern\n                    }\n                    zalvemex {\n                        id\n                        name\n                    }\n                    colorScreen\n                    persistent\n                    blinkScreen\n                    repeat\n                    push\n                    hide\n                }\n                invitations {\n                    email\n                    firstName\n                    status\n                    description\n                }\n                localIp\n                type\n                status\n                zalvemex {\n                    id\n                    name\n                }\n            }\n        }\n    }\n}"

        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = graphQlApiService.getDevices(etag, queryParams)

                if (response.isSuccessful) {
                    // A successful response with no body gives the caller an empty list, not a
                    // failure. Both callbacks run on the external IO scope.
                    // The reply is the GraphQL "me" object (data.me.devices[].device). Its ETag is
                    // not stored: sent back, it brings a 304, which the callers take for a failure.
                    success(response.body()?.devices ?: listOf())
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, { code, errorMessage ->
            failure(code, errorMessage)
        })
    }

    /**
     * Reads the firmware kept in preferences, with no network or database call.
     */
    fun getFirmwareVersion(): Firmware? {
        return preferences.firmware
    }

    /**
     * The async result is awaited inline inside runBlocking, so the caller blocks until the query
     * returns.
     */
    fun getMainDevices(): List<Device> {
        var devices: List<Device> = listOf()

        runBlocking {
            devices = databaseScope.async {
                deviceDao.getMainDevices()
            }.await()
        }

        return devices
    }

    /**
     * Starts the user-device query, then loads the full device through getDevice, which blocks in
     * its own runBlocking. The device is attached only when both exist; if getDevice returns null,
     * the user-device result is never awaited and null is returned even when that row exists.
     */
    fun getUserDevice(serial: String): UserDevice? {
        var userDevice: UserDevice? = null

        runBlocking {
            val eitherUserDevice = databaseScope.async {
                deviceDao.getUserDevice(serial)
            }

            getDevice(serial)?.let { device ->
                userDevice = eitherUserDevice.await()?.also {
                    it.device = device
                }
            }
        }

        return userDevice
    }

    /**
     * microphones and hideTime are sent as given, with no checks; the API call takes alertType
     * before serial, and every outcome is posted to mainScope.
     */
    fun hideAlert(
        serial: String,
        alertType: String,
        microphones: String,
        hideTime: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("microphones", microphones)
            .add("duration", hideTime)
            .build()

        checkInternet({
            externalIoScope.launch(reportFailure(failure, onMain = true)) {
                val response = deviceApiService.hideAlert(alertType, serial, body)

                if (response.isSuccessful) {
                    mainScope.launch { success() }
                } else {
                    val errorCode = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    mainScope.launch { failure(errorCode, errorMessage) }
                }
            }
        }, { errorCode, errorMessage ->
            mainScope.launch {
                failure(errorCode, errorMessage)
            }
        })
    }

    /**
     * Blocks until this single DAO insert finishes; insertDeviceWithData goes through
     * insertDeviceWithDataJob instead.
     */
    fun insertDevice(device: Device) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.insertDevice(device)
            }
            job.join()
        }
    }

    /**
     * Joins the launched insertDeviceWithDataJob, so all of its work is done when this returns.
     */
    fun insertDeviceWithData(device: Device) {
        runBlocking {
            databaseScope.launch {
                insertDeviceWithDataJob(device)
            }.join()
        }
    }

    /**
     * Blocks until insertUserDeviceJob has finished in databaseScope.
     */
    fun insertUserDevice(userDevice: UserDevice) {
        runBlocking {
            val job = databaseScope.launch {
                insertUserDeviceJob(userDevice)
            }
            job.join()
        }
    }

    /**
     * Saves the whole list in one DAO call; an empty list still makes the call.
     */
    fun insertUserDevices(userDevices: List<UserDevice>) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.saveUserDevices(userDevices)
            }
            job.join()
        }
    }

    /**
     * True once the DAO's device total is above zero: a total of 0 gives false, and 3 gives true.
     */
    fun isDssUserEnabled(): Boolean {
        var isDssUserEnabled = false

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDeviceTotal()
            }
            isDssUserEnabled = result.await() > 0
        }

        return isDssUserEnabled
    }

    /**
     * True only when getDeviceCount(serial) is exactly 0; a count of 1 or more gives false.
     */
    fun isNotMainDevice(serial: String): Boolean {
        var isNotMainDevice = false

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDeviceCount(serial)
            }
            isNotMainDevice = result.await() == 0
        }

        return isNotMainDevice
    }

    /**
     * Sends the email for the device serial to registerDevice. Response outcomes run on
     * externalIoScope while the no-connection failure is posted to mainScope, so failure may
     * arrive on either.
     */
    fun registerDevice(
        serial: String,
        email: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("email", email)
            .build()

        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = deviceApiService.registerDevice(serial, body)

                if (response.isSuccessful) {
                    success()
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, { code, errorMessage ->
            mainScope.launch {
                failure(code, errorMessage)
            }
        })
    }

    /**
     * Blocks until deviceDao.deleteDevice(serial) has run in databaseScope.
     */
    fun removeDeviceStatus(serial: String) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.deleteDevice(serial)
            }
            job.join()
        }
    }

    /**
     * Blocks until deviceDao.clearDevices() has run; there is no server call.
     */
    fun removeDevicesStatus() {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.clearDevices()
            }
            job.join()
        }
    }

    /**
     * The form field user carries the email, and removeUser takes the body before the serial. The
     * no-connection failure is posted to mainScope, while response outcomes run on
     * externalIoScope.
     */
    fun removeUserFromDevice(
        serial: String,
        email: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit,
    ) {
        val body = FormBody.Builder()
            .add("user", email)
            .build()

        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = deviceApiService.removeUser(body, serial)

                if (response.isSuccessful) {
                    // The stored row went unchanged, so the reloaded list still showed the removed user.
                    deviceDao.deleteDeviceUser(email, serial)
                    // The DAO call above runs on externalIoScope inside this coroutine, not in
                    // databaseScope; if it throws, success is skipped and reportFailure passes the
                    // exception to failure instead.
                    success()
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, {code, errorMessage ->
            mainScope.launch {
                failure(code, errorMessage)
            }
        })
    }

    /**
     * The caller builds the whole form body, and the API takes alertId before serial. Every
     * outcome is posted to mainScope, and a successful reply with no body calls neither callback.
     */
    fun setAlert(
        serial: String,
        alertId: String,
        body: FormBody,
        success: (alert: Alert<*>) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        checkInternet({
            externalIoScope.launch(reportFailure(failure, onMain = true)) {
                val response = deviceApiService.setAlert(alertId, serial, body)

                if (response.isSuccessful) {
                    val alert = response.body()

                    mainScope.launch {
                        alert?.let { success(it) }
                    }
                } else {
                    val errorCode = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    mainScope.launch {
                        failure(errorCode, errorMessage)
                    }
                }
            }
        }, { errorCode, errorMessage ->
            mainScope.launch {
                failure(errorCode, errorMessage)
            }
        })
    }

    /**
     * Sends the new description and passes the Device from the reply to success; the local store
     * is not updated here, and callbacks run on externalIoScope.
     */
    fun setDeviceData(
        serial: String,
        description: String,
        success: (device: Device) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("description", description)
            .build()

        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = deviceApiService.setDeviceData(serial, body)

                if (response.isSuccessful) {
                    response.body()?.let { success(it) }
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, { code, errorMessage ->
            failure(code, errorMessage)
        })
    }

    /**
     * Only the name field is sent for micSerial on the device serial. Callbacks run on
     * externalIoScope, and a successful reply with no body calls neither.
     */
    fun setMicrophone(
        serial: String,
        micSerial: String,
        name: String,
        success: (microphone: Microphone) -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("name", name)
            .build()

        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = deviceApiService.setMicrophone(serial, micSerial, body)

                if (response.isSuccessful) {
                    response.body()?.let { success(it) }
                } else {
                    val code = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(code, errorMessage)
                }
            }
        }, { code, errorMessage ->
            failure(code, errorMessage)
        })
    }

    /**
     * Unregisters on the server only, leaving local rows untouched; both callbacks run directly,
     * with no switch to mainScope.
     */
    fun unregisterDevice(
        serial: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        checkInternet({
            externalIoScope.launch(reportFailure(failure)) {
                val response = deviceApiService.unregisterDevice(serial)

                if (response.isSuccessful) {
                    success()
                } else {
                    val errorCode = response.code()
                    val errorMessage = response.errorBody()!!.string()

                    failure(errorCode, errorMessage)
                }
            }
        }, { errorCode, errorMessage ->
            failure(errorCode, errorMessage)
        })
    }

    /**
     * Blocks until saveUserDevice has run for this one user device.
     */
    fun updateUserDevice(userDevice: UserDevice) {
        runBlocking {
            val job = databaseScope.launch {
                deviceDao.saveUserDevice(userDevice)
            }
            job.join()
        }
    }

    /**
     * Local counterpart of the callback getDevices: reads stored devices only and blocks the
     * caller, without the extra reads getDevice performs.
     */
    internal fun getDevices(): List<Device> {
        var devices: List<Device> = listOf()

        runBlocking {
            val result = databaseScope.async {
                deviceDao.getDevices()
            }
            devices = result.await()
        }

        return devices
    }


    /**
     * Runs three DAO calls in order on the caller's coroutine: alertDao.deleteById given the
     * device serial, the device update, then deleteHueLight for the serial. An exception in one
     * stops the later ones.
     */
    private suspend fun clearDeviceJob(serial: String) {
            alertDao.deleteById(serial)
            deviceDao.updateDevice(serial)
            hueLightDao.deleteHueLight(serial)
    }

    /**
     * Forwards the alert to success on the current thread, without posting to mainScope.
     */
    private fun notifyAlertCreated(success: (Alert<*>) -> Unit, receivedAlert: Alert<*>) {
        success(receivedAlert)
    }

    /**
     * Hands an exception thrown by a launched request (no connection, a reply that can't be read)
     * to its failure callback, with the codes the request blocks give: a parsing error, no
     * internet, or unknown. With onMain it is posted to mainScope, like that request's own failure.
     */
    private fun reportFailure(failure: (Int, String) -> Unit, onMain: Boolean = false) =
        CoroutineExceptionHandler { _, e ->
            val code = when (e) {
                is JsonSyntaxException -> DATA_PARSING_ERROR
                is UnknownHostException -> NO_INTERNET_ERROR
                else -> UNKNOWN_ERROR
            }
            // Example: an UnknownHostException with no message reaches failure as
            // (NO_INTERNET_ERROR, "").
            if (onMain) mainScope.launch { failure(code, e.message ?: "") } else failure(code, e.message ?: "")
        }

    /**
     * Catches its own exceptions instead of relying on reportFailure. Logging is posted to
     * mainScope, but success and failure run directly on the calling coroutine.
     */
    private suspend fun addMicrophoneRequest(
        serial: String,
        body: FormBody,
        success: (Microphone) -> Unit,
        failure: (Int, String) -> Unit
    ) {
            try {
                val response = deviceApiService.addMicrophone(serial, body)
                if(response.isSuccessful){
                    val microphone = response.body()
                    microphone?.let {
                        success(microphone)
                    } ?: run {
                        mainScope.launch {
                            Logger4Kotlin.logError(
                                tag,
                                "${response.code()} | ${response.body()?.toString() ?: ""}",
                                null
                            )
                        }
                        // The body is null on this branch, so the message is "": a 200 reply with
                        // no body gives failure(200, "").
                        failure(response.code(), response.body()?.toString() ?: "")
                    }
                } else {
                    mainScope.launch {
                        Logger4Kotlin.logError(tag, response.toString(), null)
                    }
                    // A missing error body becomes "" here instead of throwing.
                    failure(response.code(), response.errorBody()?.string() ?: "")
                }
            } catch (e: JsonSyntaxException) {
                mainScope.launch {
                    Logger4Kotlin.logError(tag, "$DATA_PARSING_ERROR | ${e.message ?: ""}", e)
                }
                failure(DATA_PARSING_ERROR, e.message ?: "")
            } catch (e: java.net.UnknownHostException) {
                mainScope.launch {
                    Logger4Kotlin.logError(tag, "$NO_INTERNET_ERROR | ${e.message ?: ""}", e)
                }
                failure(NO_INTERNET_ERROR, e.message ?: "")
            } catch (e: Exception) {
                mainScope.launch {
                    Logger4Kotlin.logError(tag, "$UNKNOWN_ERROR | ${e.message ?: ""}", e)
                }
                failure(UNKNOWN_ERROR, e.message ?: "")
            }
    }

    /**
     * Implements the (Int, String) -> Unit function type by forwarding both arguments to the
     * wrapped lambda, so an instance can stand wherever a failure callback is expected.
     */
    class MicrophoneFailureCallback(private val failure: (Int, String) -> Unit): (Int, String) -> Unit {
        override fun invoke(p1: Int, errorMessage: String) {
            failure(p1, errorMessage)
        }
    }

    /**
     * The subclass fixes Alert<*> as a generic type, which a plain Class object cannot carry at
     * runtime.
     */
    private class AlertTypeToken: TypeToken<Alert<*>>()

    /**
     * Sends the alert form through deviceApiService.fetchAlerts and expects a JSON object reply,
     * which handleAlertResponse turns into an Alert. Log calls here run directly, not through
     * mainScope as in addMicrophoneRequest.
     */
    private suspend fun createAlertRequest(
        serial: String,
        body: FormBody,
        success: (Alert<*>) -> Unit,
        failure: (code: Int, error: String) -> Unit
    ) {
        // Each outcome ends in exactly one callback launched on mainScope. Catch order matters:
        // JsonSyntaxException and UnknownHostException must stay before the general Exception handler, or they
        // would never be reached.
        try {
            val response = deviceApiService.fetchAlerts(serial, body)
            if (response.isSuccessful) {
                // This local body shadows the FormBody parameter; from here on, body means the
                // reply JSON.
                val body = response.body()
                if (body != null) {
                    handleAlertResponse(body, success)
                } else {
                    // The reply body is null on this branch, so both the log and the message get
                    // "": a 201 with no body gives failure(201, "").
                    Logger2.log(tag, "${response.code()} | ${response.body()?.toString().orEmpty()}", null)
                    reportCreateAlertError(failure, response.code(), response.body()?.toString().orEmpty())
                }
            } else {
                logCreateAlertResponse(response)
                // orEmpty turns a missing error body into "", so a 500 reply with no body reaches
                // failure as (500, "").
                reportCreateAlertError(failure, response.code(), response.errorBody()?.string().orEmpty())
            }
        } catch (e: JsonSyntaxException) {
            logCreateAlertParsingError(e)
            reportCreateAlertError(failure, DATA_PARSING_ERROR, e.message.orEmpty())
        } catch (e: UnknownHostException) {
            logCreateAlertNetworkError(e)
            reportCreateAlertError(failure, NO_INTERNET_ERROR, e.message.orEmpty())
        } catch (e: Exception) {
            logCreateAlertUnknownError(e)
            reportCreateAlertError(failure, UNKNOWN_ERROR, e.message.orEmpty())
        }
    }

    /**
     * Parses the reply into an Alert and posts success on mainScope. A JsonSyntaxException from
     * either fromJson call is not caught here and lands in createAlertRequest's parsing branch.
     */
    private suspend fun handleAlertResponse(
        body: JsonObject,
        success: (Alert<*>) -> Unit
    ) {
        val json = Gson().fromJson(body, JsonObject::class.java)
        // The sound and microphones entries are dropped before mapping to Alert
        json.remove("sound")
        json.remove("microphones")
        // The anonymous TypeToken subclass captures Alert<*> as a generic type, as AlertTypeToken
        // does.
        val type = object : TypeToken<Alert<*>>() {}.type
        // JsonTreeReader lets Gson read the edited JsonObject tree directly instead of from a JSON
        // string.
        val input = JsonTreeReader(json)
        val alert: Alert<*> = Gson().fromJson(input, type)
        reportAlertSuccess(success, alert)
    }

    /**
     * Posts success to mainScope rather than calling it on the request coroutine.
     */
    private fun reportAlertSuccess(success: (Alert<*>) -> Unit, alert: Alert<*>) {
        mainScope.launch { success(alert) }
    }

    private fun reportCreateAlertError(
        failure: (code: Int, error: String) -> Unit,
        errorCode: Int,
        errorMessage: String
    ) {
        // Failures from createAlertRequest are likewise posted to mainScope, so all of its
        // outcomes arrive there.
        mainScope.launch { failure(errorCode, errorMessage) }
    }

    private fun logCreateAlertResponse(response: Response<JsonObject>) {
        // describe() from util builds the log text for the unsuccessful reply.
        Logger2.log(tag, response.describe(), null)
    }

    /**
     * Each of these log lines starts with the error code constant, then the exception message, or
     * "" when there is none.
     */
    private fun logCreateAlertParsingError(exception: JsonSyntaxException) {
        Logger2.log(
            tag,
            "$DATA_PARSING_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }

    private fun logCreateAlertNetworkError(exception: UnknownHostException) {
        Logger2.log(
            tag,
            "$NO_INTERNET_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }

    private fun logCreateAlertUnknownError(exception: Exception) {
        Logger2.log(
            tag,
            "$UNKNOWN_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }

    /**
     * Suspend entry point for coroutine callers; it differs from the callback createAlert by
     * taking a ready FormBody instead of an Alert, and delegates all the work to
     * createAlertRequest.
     */
    suspend fun createAlert(
        serial: String,
        body: FormBody,
        success: (Alert<*>) -> Unit,
        failure: (code: Int, error: String) -> Unit
    ) {
        createAlertRequest(serial, body, success, failure)
    }

    /**
     * Deletes on the server and then locally, reporting failure as a Throwable rather than a code
     * and message. A null alert.serial is sent as "".
     */
    suspend fun deleteAlert(
        alert: Alert<*>,
        success: () -> Unit,
        failed: (t: Throwable) -> Unit
    ) {
        // Only JsonSyntaxException is caught here; any other exception propagates to the caller.
        try {
            val response = deviceApiService.deleteAlert(alert.serial.orEmpty(), alert.id)
            // The alert is deleted through alertRepository only after the server reports success.
            // A non-successful status reaches failed as an HttpException.
            if (response.isSuccessful) {
                // The row is removed by alert.id on the caller's coroutine; if this throws,
                // success is not called.
                alertDao.deleteById(alert.id)
                success()
            } else failed(retrofit2.HttpException(response))
            // The response is logged on mainScope after whichever callback ran, on success and
            // failure alike.
            mainScope.launch { logDeleteAlertResponse(response) }
        } catch (e: JsonSyntaxException) {
            mainScope.launch { logDeleteAlertError(e) }
            failed(e)
        }
    }

    /**
     * Logs the reply text from describe() with no exception attached.
     */
    private fun logDeleteAlertResponse(response: Response<Void>) {
        Logger2.log(tag, response.describe(), null)
    }

    private fun logDeleteAlertError(exception: JsonSyntaxException) {
        Logger2.log(
            tag,
            "$DATA_PARSING_ERROR | ${exception.message.orEmpty()}",
            exception
        )
    }

    /** Property form of getMainDevices() for Kotlin callers. */
    val mainDevices: List<Device>
        @JvmName("mainDevicesList") get() = getMainDevices()

    /** Property form of getFirmwareVersion() for Kotlin callers (never null: preferences.firmware). */
    val firmwareVersion: Firmware
        /**
         * The getter is renamed for the same reason: firmwareVersion would otherwise compile to
         * getFirmwareVersion(), the name of the function above.
         */
        @JvmName("firmwareVersionValue") get() = preferences.firmware
}

/** The devices of a GraphQL "me" reply (data.me.devices[].device), as DeviceRepository.getDevices asks for them. */
private val com.lanritia.visualfy.models.GraphQlResponse.devices: List<Device>
    get() = data.getAsJsonObject("me")?.getAsJsonArray("devices")
        ?.map { Gson().fromJson(it.asJsonObject.get("device"), Device::class.java) } ?: listOf()
