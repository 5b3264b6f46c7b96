/*
 * Keeps the locally stored buildings, and their sound alerts, in step with the building REST API
 * and a GraphQL "me" query. Synchronous reads and writes wrap a DAO call in a databaseScope job
 * and block the caller with runBlocking until it finishes. Network actions first go through
 * checkInternet. When there is a connection they launch on externalIoScope, and results come back
 * through success and failure callbacks; some failures are reposted on mainScope. Alerts are
 * always written through addAlerts, which hands them to AlertInserter, and never directly to
 * alertDao. getAlerts keeps an etag in preferences so the GraphQL service can answer with a
 * changed reply or a 304.
 */
package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.BuildingApi
import app.api2.GraphQlApi
import app.dao.AlertDao
import app.dao.BuildingDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TicketDao2
import app.dao.TimerDao
import app.dao.UserDao
import app.hue.alert.SecurePreferences
import app.alerts2.DeviceSyncCallback.AlertInserter
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody

/**
 * Only buildingDao, ticketDao, userDao, the two API services and preferences are kept as
 * properties here. context, alertDao, soundDao and databaseScope are passed to BaseRepository and
 * used through it below. databaseScope runs DAO work, externalIoScope runs network calls, and
 * mainScope runs some failure callbacks.
 */
class BuildingRepository(
    context: Context,
    alertDao: AlertDao,
    internal val buildingDao: BuildingDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    internal val ticketDao: TicketDao2,
    internal val userDao: UserDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope internal val mainScope: CoroutineScope,
    internal val buildingApiService: BuildingApi,
    internal val graphQlApiService: GraphQlApi,
    internal val preferences: SecurePreferences
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {


    /**
     * Blocks until the database job has finished, so the building is stored when this returns. Its
     * alerts are not written here; callers add them separately with addAlerts.
     */
    private fun addBuildingWithoutAlerts(building: Building) {
        val serial = building.serial
        runBlocking {
            databaseScope.launch {
                addBuildingWithoutAlertsJob(serial.intern(), building)
            }.join()
        }
    }

    /**
     * Reads every building, then runs one more blocking alert query for each serial. N stored
     * buildings cost N + 1 database reads. Each building returned by the DAO is changed in place,
     * and any alerts it carried are replaced.
     */
    private fun getPlaces(): List<Building> {
        var buildings = listOf<Building>()
        runBlocking {
            val dbResult = databaseScope.async {
                buildingDao.getAllBuildings()
            }.await()
            buildings = dbResult.map { building ->
                building.alerts = getSoundAlertsBySerial(building.serial)
                building
            }
        }
        return buildings
    }

    /**
     * Whatever soundDao.getSoundNames returns is compared against building serials in
     * getSmsAccessibleBuildingWith.
     */
    private fun getSmsAccesibleSoundSerials(): List<String> {
        var sounds = listOf<String>()
        runBlocking {
            sounds = databaseScope.async {
                soundDao.getSoundNames()
            }.await()
        }
        return sounds
    }

    @Suppress("UNCHECKED_CAST")
    private fun getSoundAlertsBySerial(serial: String): List<Alert<Sound>> {
        var results = listOf<Alert<*>>()
        runBlocking {
            results = databaseScope.async {
                mapAlertsFrom(alertDao.queryByType(serial))
            }.await()
        }
        return results as MutableList<Alert<Sound>>
    }

    /**
     * Returns null when userDao has no stored user. getBuildingsWithIdShared calls this once per
     * building.
     */
    private fun getUser(): User? {
        var user: User? = null
        runBlocking {
            user = databaseScope.async {
                userDao.getUser()
            }.await()
        }
        return user
    }

    /**
     * An empty list writes nothing. Each alert's microphones are set to an empty list before
     * insertion, which also changes the caller's objects, so the alerts are stored without
     * microphones.
     */
    fun addAlerts(serial: String, alerts: List<Alert<Sound>>) {
        if (alerts.isNotEmpty()) {
            alerts.forEach { alert -> alert.microphones = emptyList() }
            AlertInserter.insertAlerts(serial, alerts)
        }
    }

    /**
     * If the building has no alerts, the ones already stored for its serial are loaded first, so
     * the later addAlerts writes them again. For example, a building with no alerts and 3 stored
     * alerts is saved, and then those 3 are reinserted with their microphones cleared. The
     * building is always stored before its alerts.
     */
    fun addBuilding(building: Building) {
        val serial = building.serial

        if (building.alerts.isEmpty()) {
            val alerts = getSoundAlertsBySerial(serial)
            building.alerts = alerts
        }
        addBuildingWithoutAlerts(building)
        addAlerts(serial, building.alerts)
    }

    /**
     * Returns true exactly when the DAO returns a non-null row for this serial.
     */
    fun checkSerialIsPlaces(serial: String): Boolean {
        var buildingExists = false
        runBlocking {
            val building = databaseScope.async {
                buildingDao.getBuilding(serial)
            }.await()
            buildingExists = building != null
        }
        return buildingExists
    }

    /**
     * Blocks until buildingDao.clearBuildings has run. Alerts and tickets are not touched here.
     */
    fun clearBuildingsData() {
        runBlocking {
            databaseScope.launch {
                buildingDao.clearBuildings()
            }.join()
        }
    }

    /**
     * Sends enabled as the "remove" form field. The network call and success() run on the
     * externalIoScope coroutine. With no connection, failure receives checkInternet's error
     * directly.
     */
    fun enableAlert(
        serial: String,
        alertId: String,
        email: String,
        enabled: Boolean,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("email", email)
            .add("remove", enabled.toString())
            .build()

        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        val enableAlertResponse =
                            buildingApiService.enableAlertBody(serial, alertId, body)
                        // Only ServerException is caught below; any other exception thrown by the
                        // call is not handled in this block.
                        enableAlertResponse.throwOnFailure()
                        success()
                    } catch (exception: ServerException) {
                        val failureMessage = exception.getFailureMessageFromResponse(context)
                        mainScope.launch {
                            // On failure, the stored alert's hide value is set to !enabled before
                            // failure is reported, both on mainScope. For example, enabled = true
                            // stores hide = false.
                            changeAlertHideValue(alertId, !enabled)
                            failure(exception.error.statusCode, failureMessage)
                        }
                    }
                }
            },
            off = { error, errorMessage -> failure(error, errorMessage) }
        )
    }

    /**
     * The form carries "hide" = !enabled, so enabled = false sends "hide" = "true". Unlike
     * enableAlert, failure is called on the externalIoScope coroutine.
     */
    fun enableAllAlerts(
        serial: String,
        email: String,
        enabled: Boolean,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("hide", (!enabled).toString())
            .build()

        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        val enableAllAlertsResponse = buildingApiService.enableAllAlerts(
                            email,
                            serial,
                            hashMapOfQuery(),
                            body
                        )
                        enableAllAlertsResponse.throwOnFailure()
                        // The local write happens only after throwOnFailure passes, so a refused
                        // request leaves the stored alerts as they were. updateAllAlertHide reads
                        // the flag back from this same body.
                        updateAllAlertHide(serial, body)
                        success()
                    } catch (exception: ServerException) {
                        val failureMessage = exception.getFailureMessageFromResponse(context)
                        failure(exception.error.statusCode, failureMessage)
                    }
                }
            },
            off = { error, errorMessage -> failure(error, errorMessage) }
        )
    }

    fun getAlerts(success: (List<Building>) -> Unit, failure: () -> Unit) {
        // With no saved etag, an empty string is sent.
        val etag = preferences.getString2("etag_alerts") ?: ""

        val queryParams = HashMap<String, String>()
        queryParams["query"] =
            "    query {\n        me {\n            buildings {\n                building {\n                    id\n                    serial\n                    updatedAt\n                    \nalerts {\n    id\n    color\n    device {\n        serial\n    }\n    duration\n    isHidedToMe\n    sound {\n        name\n        samples\n        trained\n        status\n    }\n    microphones {\n        id\n        serial\n        nserial\n        status\n        firmware\n        name\n        mute\n    }\n    zalvemex {\n        id\n        name\n    }\n    vibration {\n        id\n        active\n        type\n        name\n        pattern\n    }\n    flash\n    blink\n    persistent\n    push\n    hide\n    colorScreen\n    blinkScreen\n}\n\n                    hasGaldeVo\n                    hasSMSAccessibleAlert {\n                        key\n                        number\n                    }\n                    ads {\n                        title\n                        image\n                        description\n                        buttonLink\n                        button\n                    }\n                }\n            }\n        }\n    }"

        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        // A 200 stores the new etag and alerts and returns the buildings. Any
                        // other status, 304 included, and any exception all end in failure() with
                        // no detail. So failure() also covers an unchanged reply.
                        val getAlerts = graphQlApiService.query(etag, queryParams)
                        val code = getAlerts.code()

                        if (code == 200) {
                            // A 200 with no body throws here, the catch below handles it, and
                            // failure() is called.
                            val monitorBuildings = getAlerts.body()!!

                            // The saved value is sent as the etag on the next getAlerts call. It
                            // is saved as an empty string when the reply has no Etag header.
                            preferences.putString2(
                                "etag_alerts",
                                getAlerts.headers()["Etag"] ?: ""
                            )

                            val userBuildings = monitorBuildings.userBuildings

                            // Alerts are stored before success runs, so the callback sees them in
                            // the database.
                            updateAlertUi(userBuildings)

                            // Only the Building of each UserBuilding is passed on; onlyBuilding is
                            // dropped.
                            success(userBuildings.map { userBuilding -> userBuilding.building })
                        } else if (code == 304) {
                            failure()
                        } else {
                            failure()
                        }
                    } catch (e: Exception) {
                        failure()
                    }
                }
            },
            off = { _, _ -> failure() }
        )
    }

    /**
     * Both failure paths are posted on mainScope.
     */
    fun getBuilding(serial: String, success: (Building) -> Unit, failure: (Int, String) -> Unit) {
        checkInternet(
            on = {
                externalIoScope.launch {
                    // The full mapping (appointment type, SMS numbers, ad, the user's hidden alerts)
                    // and storing is GetBuildingCoroutine's; the plain parse below left
                    // galdeVoType null, which the building table refuses.
                    GetBuildingCoroutine(this@BuildingRepository, serial, success, failure)()
                    return@launch
                    try {
                        val getBuildingResponse =
                            buildingApiService.getBuilding(serial)
                        getBuildingResponse.throwOnFailure()

                        val building = com.google.gson.Gson().fromJson(getBuildingResponse.body()!!, Building::class.java)
                        success(building)
                    } catch (exception: ServerException) {
                        val failureMessage = exception.getFailureMessageFromResponse(context)
                        mainScope.launch {
                            failure(exception.error.statusCode, failureMessage)
                        }
                    }
                }
            },
            off = { error, errorMessage ->
                mainScope.launch {
                    failure(error, errorMessage)
                }
            }
        )
    }

    /**
     * Loads every building together with its alerts before filtering.
     */
    fun getBuildingsWithGaldeVoTypeDni(): List<Building> {
        val allPlaces = getPlaces()
        return allPlaces.filter { it.hasGaldeVoTypeDni() }
    }

    /**
     * getUser() is evaluated inside the filter, so there is one blocking user read per building. A
     * null user is passed to hasIdShared as is.
     */
    fun getBuildingsWithIdShared(): List<Building> {
        val allPlaces = getPlaces()
        return allPlaces.filter { it.hasIdShared(getUser()) }
    }

    /**
     * sortedBy is stable, so buildings with equal descriptions keep the order the DAO returned
     * them in.
     */
    fun getPlacesBuildings(): List<Building> {
        val places = getPlaces()
        return places.sortedBy { it.description }
    }

    /**
     * The list comes unchanged from buildingDao.getBuildingIds, read on databaseScope while the
     * caller blocks.
     */
    fun getSerialsWithAutomaticAlerts() = run {
        var serialsWithAutomaticAlerts = listOf<String>()
        runBlocking {
            serialsWithAutomaticAlerts = databaseScope.async {
                buildingDao.getBuildingIds()
            }.await()
        }
        serialsWithAutomaticAlerts
    }

    /**
     * Example: if the sound names are ["A1", "B2"] and the stored serials are A1 and C3, only A1
     * is checked with containsPhoneNumber. The first match in DAO order is returned, and null is
     * returned when nothing matches.
     */
    fun getSmsAccessibleBuildingWith(phone: String): Building? {
        val serialsWithSms = getSmsAccesibleSoundSerials()
        val allPlaces = getPlaces()

        val soundCandiesWithSms = allPlaces.filter { it.serial in serialsWithSms }
        return soundCandiesWithSms.firstOrNull { it.containsPhoneNumber(phone) }
    }

    /**
     * A blocking overload, separate from the callback version above. It returns null for an
     * unknown serial; otherwise the building's stored alerts are filled in.
     */
    fun getBuilding(serial: String): Building? {
        var building: Building? = null
        runBlocking {
            val buildingDb = databaseScope.async {
                buildingDao.getBuilding(serial)
            }.await()
            building = buildingDb
            if (building != null) {
                building?.alerts = getSoundAlertsBySerial(serial)
            }
        }
        return building
    }

    /**
     * Returns null when the building is not stored. onlyBuilding starts as true and is then
     * replaced by whether getCountByUser returns exactly 1. A count of 2 or null gives false.
     */
    fun getUserBuilding(serial: String): UserBuilding? {
        val building = getBuilding(serial)

        return if (building != null) {
            val userBuilding =
                UserBuilding(serial = serial, building = building, onlyBuilding = true)

            runBlocking {
                // The count runs in databaseScope's context and its value is returned directly,
                // instead of through the async/await used elsewhere.
                val onlyBuilding = withContext(databaseScope.coroutineContext) {
                    buildingDao.getCountByUser(serial)
                }
                userBuilding.onlyBuilding = onlyBuilding != null && onlyBuilding == 1
            }

            userBuilding
        } else {
            null
        }
    }

    /**
     * Only a null count gives false; any number, zero included, gives true.
     */
    fun hasPlaces(): Boolean {
        var hasPlaces = false
        runBlocking {
            val dbResult = databaseScope.async {
                buildingDao.getTotalCount()
            }.await()

            hasPlaces = dbResult != null
        }
        return hasPlaces
    }

    /**
     * A null list does nothing. Each building is marked isLoaded and then stored in its own
     * blocking job; alerts are not written.
     */
    fun insertBuildings(buildings: List<Building>?) {
        buildings?.forEach { building ->
            building.isLoaded = true
            addBuildingWithoutAlerts(building)
        }
    }

    /**
     * All user buildings are saved in a single job, and the call blocks until it ends.
     */
    fun insertUserBuildings(userBuildings: List<UserBuilding>) {
        runBlocking {
            databaseScope.launch {
                buildingDao.saveUserBuildings(userBuildings)
            }.join()
        }
    }

    /**
     * Posts an empty form. Both success and failure run on the externalIoScope coroutine, and
     * nothing local changes.
     */
    fun revokeId(serial: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        val emptyBody = FormBody.Builder().build()
        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        val revokeIdResponse = buildingApiService.revokeId(serial, emptyBody)
                        revokeIdResponse.throwOnFailure()
                        success()
                    } catch (exception: ServerException) {
                        val failureMessage = exception.getFailureMessageFromResponse(context)
                        failure(exception.error.statusCode, failureMessage)
                    }
                }
            },
            off = { error, errorMessage -> failure(error, errorMessage) }
        )
    }

    /**
     * Same flow as revokeId, with buildingApiService.shareId; nothing is stored locally on
     * success.
     */
    fun shareId(serial: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        val emptyBody = FormBody.Builder().build()
        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        val shareIdResponse = buildingApiService.shareId(serial, emptyBody)
                        shareIdResponse.throwOnFailure()
                        success()
                    } catch (exception: ServerException) {
                        val failureMessage = exception.getFailureMessageFromResponse(context)
                        failure(exception.error.statusCode, failureMessage)
                    }
                }
            },
            off = { error, errorMessage -> failure(error, errorMessage) }
        )
    }

    /**
     * After the server accepts the request, local data is adjusted and joined before success(), so
     * the writes are finished when the callback runs. Failures are posted on mainScope.
     */
    fun subscribeToBuilding(
        email: String,
        remove: Boolean,
        serial: String,
        success: () -> Unit,
        failure: (Int, String) -> Unit
    ) {
        val body = FormBody.Builder()
            .add("user", email)
            .add("remove", remove.toString())
            .build()

        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        val subscribeToBuilding =
                            buildingApiService.subscribeToBuildingBody(serial, body)
                        subscribeToBuilding.throwOnFailure()
                        if (!remove) {
                            // Subscribing (remove = false) resets each SMS-accessible alert of the
                            // serial: its message becomes "true", its call status is cleared and
                            // its phones are deleted. The ids are read on the external coroutine;
                            // only the writes go through databaseScope.
                            val alertIds = alertDao.getSMSAccessibleAlertIds(serial)
                            databaseScope.launch {
                                alertIds.forEach { alertId ->
                                    alertDao.updateAlertMessage(alertId, true.toString())
                                    alertDao.updateAlertSendCallStatus(alertId, "")
                                    alertDao.deleteAlertPhones(alertId)
                                }
                            }.join()
                        } else {
                            // Unsubscribing deletes the serial's tickets and then calls
                            // buildingDao.updateBuilding for it, in that order, within one job.
                            databaseScope.launch {
                                ticketDao.deleteTickets(serial)
                                buildingDao.updateBuilding(serial)
                            }.join()
                        }
                        success()
                    } catch (exception: ServerException) {
                        val failureMessage = exception.getFailureMessageFromResponse(context)
                        mainScope.launch {
                            failure(exception.error.statusCode, failureMessage)
                        }
                    }
                }
            },
            off = { error, errorMessage ->
                mainScope.launch {
                    failure(error, errorMessage)
                }
            }
        )
    }

    /**
     * location is sent unchanged as the "coordinates" field; it is not parsed or checked here.
     */
    fun suggestedPlace(location: String, success: () -> Unit, failure: (Int, String) -> Unit) {
        val body = FormBody.Builder()
            .add("coordinates", location)
            .build()

        checkInternet(
            on = {
                externalIoScope.launch {
                    try {
                        val response = buildingApiService.suggestedPlace(body)
                        response.throwOnFailure()
                        success()
                    } catch (exception: ServerException) {
                        val failureMessage = exception.getFailureMessageFromResponse(context)
                        failure(exception.error.statusCode, failureMessage)
                    }
                }
            },
            off = { error, errorMessage -> failure(error, errorMessage) }
        )
    }

    /**
     * Stores onlyBuilding as level 1 for true and 0 for false, blocking until the write ends.
     */
    fun updateUserBuildingAutoHidePlaces(onlyBuilding: Boolean, serial: String) {
        runBlocking {
            databaseScope.launch {
                buildingDao.updateLevel(serial, if (onlyBuilding) 1 else 0)
            }.join()
        }
    }


    /**
     * The buildings of a GraphQL "me" reply (data.me.buildings), each with its alerts; onlyBuilding
     * is true when the user has only this building stored, as in getUserBuilding.
     */
    private val com.lanritia.visualfy.models.GraphQlResponse.userBuildings: List<UserBuilding>
        get() {
            // A reply without "me" or without "buildings" yields an empty list instead of failing.
            val me = data.getAsJsonObject("me") ?: return emptyList()
            val buildings = me.getAsJsonArray("buildings") ?: return emptyList()
            return buildings.map { element ->
                val building = mapBuildingFromGraphQl(element)
                // One blocking count read per building, run from the getAlerts coroutine. A null
                // count compares unequal to 1 and gives false.
                val onlyBuilding = runBlocking {
                    withContext(databaseScope.coroutineContext) { buildingDao.getCountByUser(building.serial) }
                }
                UserBuilding(building.serial, building, onlyBuilding == 1)
            }
        }

    /**
     * Stores the alerts of a GraphQL reply, so the screens show the new alerts. Only the alerts: the
     * reply carries no building type or description, and writing its buildings broke on building.type.
     */
    private fun updateAlertUi(userBuildings: List<UserBuilding>) {
        // Each building's alerts go through addAlerts, so an empty alert list writes nothing and
        // microphones are cleared.
        userBuildings.forEach { userBuilding -> addAlerts(userBuilding.building.serial, userBuilding.building.alerts) }
    }

    /**
     * Writes the hide flag that was sent ("hide" of the form body) to every stored alert of this
     * building, as changeAlertHideValue does for one alert.
     */
    private suspend fun updateAllAlertHide(serial: String, body: FormBody) {
        // Finds the "hide" form field and parses it as a boolean. If the field is missing, nothing
        // is written. For example, "hide" = "true" makes hide true, which is stored as 1.
        val hide = (0 until body.size).firstOrNull { body.name(it) == "hide" }?.let { body.value(it).toBoolean() } ?: return
        databaseScope.launch {
            // The values are bound as query arguments rather than built into the SQL text. The
            // call waits for the update with join before returning.
            alertDao.runQuery(androidx.sqlite.db.SimpleSQLiteQuery("UPDATE alert SET isDisabled = ? WHERE serial = ?", arrayOf<Any?>(if (hide) 1 else 0, serial)))
        }.join()
    }
}
