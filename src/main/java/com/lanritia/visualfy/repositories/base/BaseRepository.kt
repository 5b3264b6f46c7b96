/*
 * Shared base for repositories. It gates work on network availability through two callbacks and
 * turns database cursor rows into Alert objects by loading the linked app, sound or timer record
 * and then two extra alertDao lookups. It also parses a GraphQL building payload into a Building
 * with mapped sound alerts and derived fields. Cursor mapping uses suspend DAO calls run on
 * databaseScope, while getAlert blocks its caller on that scope until the row is mapped.
 */
package com.lanritia.visualfy.repositories.base

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.BuildingAd
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.models.base.BaseModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.hue.alert.AlertCategory
import app.hue.alert.IdentityType
import app.hue.alert.ExtensionHelper
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import logging.Logger2

open class BaseRepository(
    protected val context: Context,
    public val alertDao: AlertDao,
    public val hueLightDao: HueLightDao,
    public val monitoredAppDao: MonitoredAppDao,
    public val soundDao: SoundDao,
    public val timerDao: TimerDao,
    public val databaseScope: CoroutineScope
) {
    /**
     * Error codes handed to failure callbacks; checkInternet passes NO_INTERNET_ERROR (602) to
     * off.
     */
    val DATA_PARSING_ERROR = 600
    val UNKNOWN_ERROR = 601
    val NO_INTERNET_ERROR = 602

    /**
     * Calls exactly one of the two callbacks synchronously; off receives 602 and a fixed message
     * after the error is logged.
     */
    fun checkInternet(
        on: () -> Unit,
        off: (errorCode: Int, errorMessage: String) -> Unit
    ) {
        if (ExtensionHelper.isNetworkAvailable(context)) {
            on()
        } else {
            Logger2.error(getTag(), "$NO_INTERNET_ERROR | No internet connection", null)
            off(
                NO_INTERNET_ERROR,
                "No internet connection"
            )
        }
    }

    /**
     * Reads only the cursor's current row and neither moves nor closes it. Returns null if the id
     * or type column can't be read, the type is not an AlertCategory name, the category is not
     * APP, SOUND or TIMER, or the linked record is missing.
     */
    @SuppressLint("Range")
    suspend fun mapAlertFrom(cursor: Cursor): Alert<*>? {
        var alertId: String? = null
        var alertCategory: AlertCategory? = null
        var alert: Alert<*>? = null

        try {
            alertId = cursor.getString(cursor.getColumnIndex("id"))
            val jsonType = cursor.getString(cursor.getColumnIndex("type"))
            // valueOf needs the exact constant name: "SOUND" maps, but "sound" throws, the catch
            // swallows it and the method returns null.
            alertCategory = AlertCategory.valueOf(jsonType)
        } catch (e: Exception) {
        }

        if (alertId != null && alertCategory != null) {
            when (alertCategory) {
                AlertCategory.APP -> monitoredAppDao.getMonitoredApp(alertId)?.let { Alert(it) }
                AlertCategory.SOUND -> soundDao.getSound(alertId)?.let { Alert(it) }
                AlertCategory.TIMER -> timerDao.getTimer(alertId)?.let { Alert(it) }
                else -> null
            }?.let {
                alert = it
            }
            alert?.fill(alertId, alertCategory, cursor)
            // Each async is awaited at once, so the two alertDao lookups run one after the other.
            // They still run when no alert was built; their results are then discarded.
            val micros = databaseScope.async {
                alertDao.getIdsByUser(alertId)
            }
            alert?.microphones = micros.await()
            val hues = databaseScope.async {
                alertDao.getZalveMex(alertId)
            }
            alert?.zalveMex = hues.await()
        }

        return alert
    }

    /**
     * Expects an object with a "building" key whose "alerts" array is not wrapped in a try.
     * hasGaldeVo, hasSMSAccessibleAlert and ads each fall back to a default on any failure.
     */
    fun mapBuildingFromGraphQl(json: JsonElement): Building {
        val buildingObject =
            Gson().fromJson(json.asJsonObject.get("building"), JsonObject::class.java)
                .let {
                    val jsonArrayAlerts =
                        Gson().fromJson(
                            it.get("alerts"),
                            JsonArray::class.java
                        )
                    // Removed so the Building deserialization below skips the raw alerts; the
                    // mapped list is assigned afterwards.
                    it.remove("alerts")
                    val alerts = mutableListOf<Alert<Sound>>()
                    jsonArrayAlerts.forEach {
                        alerts.add(mapAlertSoundFromGraphQl(it))
                    }
                    val galdeVoType = try {
                        it.asJsonObject.get("hasGaldeVo").asString.let {
                            when {
                                // "APPOINTMENT_DNI,APPOINTMENT_TICKET" gives DNI_TICKET and
                                // "APPOINTMENT_TICKET" alone gives TICKET; a missing field makes
                                // asString throw, giving NONE.
                                it.contains("APPOINTMENT_DNI") && it.contains("APPOINTMENT_TICKET") -> IdentityType.DNI_TICKET
                                it.contains("APPOINTMENT_DNI") -> IdentityType.DNI
                                it.contains("APPOINTMENT_TICKET") -> IdentityType.TICKET
                                else -> IdentityType.NONE
                            }
                        }
                    } catch (ex: Exception) {
                        IdentityType.NONE
                    }
                    val smsAccessibleNumbers = try {
                        // Every entry must be an object with a string "number"; one bad entry
                        // empties the whole list.
                        it.asJsonObject.get("hasSMSAccessibleAlert").asJsonArray.let {
                            it.mapTo(mutableListOf()) {
                                it.asJsonObject.get("number").asString
                            }
                        }
                    } catch (ex: Exception) {
                        listOf<String>()
                    }
                    // Null when "ads" is absent or fails to parse.
                    val ad = try {
                        Gson().fromJson(it.asJsonObject.get("ads"), BuildingAd::class.java)
                    } catch (ex: Exception) {
                        null
                    }

                    val building =
                        Gson().fromJson(it, Building::class.java)
                    building.alerts = alerts
                    building.galdeVoType = galdeVoType
                    building.smsAccessibleAlertNumbers = smsAccessibleNumbers
                    building.ad = ad
                    return@let building
                }
        return buildingObject
    }

    /**
     * The device serial is read and "device" removed before Gson maps the alert. The nested
     * "sound" object becomes a Sound tagged with the alert id and that serial, and
     * alert.copy(sound) is returned.
     */
    private fun mapAlertSoundFromGraphQl(jsonElement: JsonElement): Alert<Sound> {
        val deviceSerial =
            jsonElement.asJsonObject.get("device").asJsonObject.get("serial").asString.also {
                jsonElement.asJsonObject.remove("device")
            }
        val alert = Gson().fromJson(jsonElement, Alert::class.java) as Alert<Sound>
        val soundObject =
            Gson().fromJson(jsonElement.asJsonObject.get("sound"), JsonObject::class.java)
        val alertObject =
            Gson().fromJson(soundObject, Sound::class.java).apply {
                this.alertId = alert.id
                this.serial = deviceSerial
            }.let { sound ->
                alert.copy(sound)
            }
        return alertObject
    }

    /**
     * Blocks the calling thread until the query and mapping finish. Only the first row is used,
     * and the cursor is closed here.
     */
    fun getAlert(alertId: String): Alert<*>? {
        return runBlocking {
            databaseScope.async {
                alertDao.queryByUser(alertId).let { cursor ->
                    var alert: Alert<*>? = null
                    if (cursor.moveToNext()) {
                        alert = mapAlertFrom(cursor)
                    }
                    cursor.close()
                    alert
                }
            }.await()
        }
    }

    /**
     * Renames the JVM getter so the property's getTag accessor does not clash with the getTag()
     * function.
     */
    @get:JvmName("getTagProperty")
    val tag: String
        inline get() = getTag()

    // Inlined so that stack index 3 points at the caller of the calling method
    inline fun getTag(): String {
        // For a frame in class com.example.FooRepository and method load this yields
        // "FooRepository-load".
        return Thread.currentThread().stackTrace[3].className.split(".").last() + "-" + Thread.currentThread().stackTrace[3].methodName
    }

    /**
     * Maps from the cursor's current position to the end, skipping rows that map to null, so the
     * list can be shorter than the row count. The cursor is closed afterwards.
     */
    suspend fun mapAlertsFrom(cursor: Cursor): List<Alert<*>> {
        val alerts = mutableListOf<Alert<*>>()
        cursor.apply {
            while (moveToNext()) {
                mapAlertFrom(cursor)?.let {
                    alerts.add(it)
                }
            }
            close()
        }
        return alerts
    }

    /**
     * Keeps current items whose id appears nowhere in newValues. For current ids [1, 2, 3] and new
     * ids [2], the result holds 1 and 3. Duplicate current ids are each kept.
     */
    fun <T> getDisabledContent(
        currentValues: List<BaseModel<T>>,
        newValues: List<BaseModel<T>>
    ): List<BaseModel<T>> {
        return currentValues.filter { currentElement ->
            newValues.find { newElement ->
                currentElement.id == newElement.id
            } == null
        }
    }

}
