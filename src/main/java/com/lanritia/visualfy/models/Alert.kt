/*
 * Models one alert built around a source object of type T (a Sound, Timer or MonitoredApp), along
 * with its color, vibration, screen and flash options, Hue lights and microphones. The constructor
 * that takes a source derives id, category, color and vibration from it and gives every other
 * option the same defaults. copy() rebuilds an alert around a new source while keeping those
 * options. fill() loads the options from a Cursor row, and getUpdateQuery() writes them back as
 * SQL text using the same column names. startRecording() and cancelRecording() check the alert and
 * its single microphone before they flip isRecording and queue a RecordRequest on AsyncTask.
 */
package com.lanritia.visualfy.models

import android.annotation.SuppressLint
import android.database.Cursor
import android.os.AsyncTask
import app.hue.alert.AlarmKind
import app.hue.alert.AlertCategory
import app.listeners3.ExtendedStateListener
import app.request.RecordRequest
import logging.Logger2
import helpers.toSoundAlert
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * T is the alert's source; the constructor and the category checks only recognise Sound, Timer and
 * MonitoredApp.
 */
class Alert<T> : Serializable {

    var type = AlertCategory.SOUND

    var sound: T? = null

    lateinit var color: String

    /**
     * Gson reads and writes this under the key device; isHome() checks it for a DSS prefix.
     */
    @SerializedName("device")
    var serial: String? = null

    var duration: Int
    var hide: Long
    var persistent: Boolean
    var blinkScreen: Boolean
    var colorScreen: Boolean
    var flash: Boolean
    var isRecording: Boolean
    var push: Boolean
    @SerializedName("zalvemex")
    var zalveMex: List<HueLight>
    /**
     * Gson uses the JSON key isHidedToMe for this, while fill() and the SQL use the isDisabled
     * column.
     */
    @SerializedName("isHidedToMe")
    var isDisabled: Boolean
    /**
     * record() acts only when this list holds exactly one microphone.
     */
    var microphones: List<Microphone>

    lateinit var vibration: Vibration

    /**
     * Builds a sound alert around a new default Sound; the cast to T is unchecked, so nothing
     * about T is verified here.
     */
    constructor() {
        type = AlertCategory.SOUND

        val newSound = Sound()
        this.sound = newSound as T?
        this.id = newSound.alertId

        // A null serial is replaced, so serial is non-null on alerts built from a Sound.
        this.serial = newSound.serial ?: ""
        this.color = Logger2.toColor(newSound.name)

        type = AlertCategory.SOUND
        vibration = Vibration(this.id, newSound.name)
        vibration.alertId = this.id

        duration = 5
        hide = 0
        persistent = false
        blinkScreen = false
        colorScreen = true
        flash = false
        isRecording = false
        push = false
        isDisabled = false

        this.zalveMex = emptyList()
        this.microphones = emptyList()
    }

    constructor(sound: T) {
        type = AlertCategory.SOUND

        this.sound = sound

        // Any other source type leaves id, color and vibration unset, and reading id after the
        // when then throws UninitializedPropertyAccessException.
        when (sound) {
            is MonitoredApp -> {
                this.id = (sound as MonitoredApp).packageName
                this.color = "00AA00"

                type = AlertCategory.APP
                vibration = Vibration()
                vibration.id = this.id
            }

            is Sound -> {
                this.id = (sound as Sound).alertId

                this.serial = (sound as Sound).serial ?: ""
                this.color = Logger2.toColor((sound as Sound).name)

                type = AlertCategory.SOUND
                vibration = Vibration(this.id, (sound as Sound).name)
            }

            is Timer -> {
                this.id = (sound as Timer).id

                // Example: a Timer whose name maps to AlarmKind.REMINDER gets 67C0EB, and any
                // other kind gets FFFFFF; valueOf throws if the name matches no AlarmKind
                // constant.
                this.color = if(AlarmKind.valueOf((sound as Timer).name.name)
                        == AlarmKind.REMINDER) "67C0EB" else "FFFFFF"

                type = AlertCategory.TIMER

                vibration = Vibration()
                vibration.id = this.id

                // Set specific vibration data for alarm clocks
                if((sound as Timer).isAlarmClock()) {
                    this.vibration.name = "__large__"
                    this.vibration.pattern = "100,500"
                    this.vibration.active = true
                }
            }
        }
        // Runs after all three branches, so the vibration is tied back to this alert's id whatever
        // the source.
        vibration.alertId = this.id

        // Same defaults as the no-argument constructor.
        duration = 5
        hide = 0
        persistent = false
        blinkScreen = false
        colorScreen = true
        flash = false
        isRecording = false
        push = false
        isDisabled = false

        this.zalveMex = emptyList()
        this.microphones = emptyList()
    }

    /**
     * Example: serial dss-42 gives true, and a null serial gives false.
     */
    fun isHome() = serial?.startsWith("DSS", ignoreCase = true) == true
    /**
     * The category checks compare against the enum constant set by the constructor or by fill().
     */
    fun isMonitoredApp() = this.type === AlertCategory.APP
    fun isSound() = this.type === AlertCategory.SOUND
    fun isTimer() = this.type === AlertCategory.TIMER

    // region vars
    lateinit var id: String
    // endregion

    val firstMicrophone get() = if(microphones.isEmpty()) {
        throw NullPointerException("There are no microphones")
    } else microphones.first()

    /**
     * Collects component1() of each HueLight, in list order, into a new mutable list the caller
     * may change.
     */
    fun getHueLightIds(): MutableList<String> {
        return ArrayList<String>().also { list -> zalveMex.forEach {
            list.add(it.component1()) } }
    }
    /**
     * Matches on the id property and returns false for an empty list.
     */
    fun hasHueLight(hueLightId: String): Boolean {
        return zalveMex.find { it.id == hueLightId } != null
    }
    /**
     * Example: microphones with nserial A1 and B2 give [A1,B2], and no microphones give [];
     * serials are not quoted.
     */
    fun getMicrophoneSerialsAsString(): String {
        val ret: StringBuilder = StringBuilder("[")
        for (i in 0 until microphones.size) {
            if (i > 0) ret.append(",")
            ret.append(microphones[i].nserial)
        }
        ret.append("]")
        return ret.toString()
    }

    /**
     * The new alert takes id, type, serial and vibration from soundX. Color is kept from this
     * alert only for monitored apps or DSS alerts; otherwise it is derived from soundX. The lists
     * are assigned rather than duplicated, so both alerts share them, and hueAlert starts over at
     * its default.
     */
    fun copy(soundX: T): Alert<T> {
        val retAlert : Alert<T> = Alert(soundX)
        if(isMonitoredApp() || isHome())
            retAlert.color = this.color
        retAlert.duration = this.duration
        retAlert.hide = this.hide
        retAlert.persistent = this.persistent
        retAlert.blinkScreen = this.blinkScreen
        retAlert.colorScreen = this.colorScreen
        retAlert.flash = this.flash
        retAlert.isRecording = this.isRecording
        retAlert.push = this.push
        retAlert.isDisabled = this.isDisabled
        retAlert.microphones = this.microphones
        retAlert.zalveMex = this.zalveMex
        return retAlert
    }

    /**
     * Range is suppressed because getColumnIndex can return -1 for a missing column.
     */
    @SuppressLint("Range")
    fun fill(id: String, type: AlertCategory, cursor: Cursor) {
        // Any exception ends the load silently. Fields set before the failing column keep their
        // new values and the rest keep their old ones; type changes only once every alert column
        // is read, and vibration only once every vibration column is read.
        try {
            this.id = id
            serial = cursor.getString(cursor.getColumnIndex("serial"))
            color = cursor.getString(cursor.getColumnIndex("color"))
            duration = cursor.getInt(cursor.getColumnIndex("duration"))
            hide = cursor.getLong(cursor.getColumnIndex("hide"))
            // Booleans are stored as integers, and any value above zero counts as true.
            persistent = cursor.getInt(cursor.getColumnIndex("persistent")) > 0
            blinkScreen = cursor.getInt(cursor.getColumnIndex("blinkScreen")) > 0
            colorScreen = cursor.getInt(cursor.getColumnIndex("colorScreen")) > 0
            flash = cursor.getInt(cursor.getColumnIndex("flash")) > 0
            isRecording = cursor.getInt(cursor.getColumnIndex("isRecording")) > 0
            push = cursor.getInt(cursor.getColumnIndex("push")) > 0
            isDisabled = cursor.getInt(cursor.getColumnIndex("isDisabled")) > 0

            this.type = type

            // Get Vibration from row
            val vibration = Vibration()
            vibration.id = cursor.getString(cursor.getColumnIndex("vibration_id"))
            vibration.type = cursor.getString(cursor.getColumnIndex("vibration_type"))
            vibration.name = cursor.getString(cursor.getColumnIndex("vibration_name"))
            vibration.pattern = cursor.getString(cursor.getColumnIndex("vibration_pattern"))
            vibration.alertId = cursor.getString(cursor.getColumnIndex("vibration_alertId"))
            vibration.active = cursor.getInt(cursor.getColumnIndex("vibration_active")) > 0
            this.vibration = vibration

        } catch (e: Exception) {
        }

    }

    fun startRecording(dssConnectionHandler: ExtendedStateListener) {
        record(false, dssConnectionHandler)
    }

    fun cancelRecording(dssConnectionHandler: ExtendedStateListener) {
        record(true, dssConnectionHandler)
    }

    /**
     * Each failed guard logs under the tag Alert-record and returns without effect; isRecording
     * changes and the request is queued only when all guards pass.
     */
    private fun record(cancel: Boolean, dssConnectionHandler: ExtendedStateListener) {
        if (isMonitoredApp())
            Logger2.log(TAG + "-record", "Third party apps cannot be recorded", null)
        else {
            // toSoundAlert() must yield an alert whose sound is a Sound; otherwise recording stops
            // here.
            val alert = this.toSoundAlert()
            if ((alert?.sound as Sound?) == null) Logger2.log(TAG + "-record", "Object sound is null", null)
            else {
                if((alert!!.sound!! as Sound).isOrganic()) Logger2.log(TAG + "-record", "Organic sounds cannot be recorded", null)
                else {
                    // Checked before firstMicrophone is read, so that getter cannot throw further
                    // down.
                    if (microphones.size != 1) // Validation
                        Logger2.log(TAG + "-record", "Cannot start listening if alert has more than one microphone", null)
                    else {
                        // Cancelling needs isRecording already true, while starting needs the
                        // single microphone to be listening.
                        if (cancel && !isRecording) // this microphone has to be recording
                            Logger2.log(TAG + "-record", "Microphone has to be recording first", null)
                        else {
                            if (!cancel && !firstMicrophone.isListening()) // this microphone has to be listening
                                Logger2.log(TAG + "-record", "Microphone has to be listening first exception", null)
                            else {
                                // Flipped on the calling thread before the RecordRequest is handed
                                // to AsyncTask's executor.
                                isRecording = !cancel // change global alert status
                                AsyncTask.execute(RecordRequest(
                                    alert, cancel, dssConnectionHandler
                                ))
                            }
                        }
                    }
                } // organic sounds cannot be recorded
            }
        }
    }

    // Doubles single quotes so a value cannot leave its SQL string literal
    private fun String?.escapeSql() = this?.replace("'", "''")

    // sql
    fun getInsertQuery() =
        "INSERT OR REPLACE INTO `alert` " +
                "VALUES ('${this.id.escapeSql()}'" +
                (if (serial != null) ",'${serial.escapeSql()}'," else ",null,") +
                """
            '${color.escapeSql()}',
            $duration,
            $hide,
            ${if (persistent) 1 else 0},
            ${if (blinkScreen) 1 else 0},
            ${if (colorScreen) 1 else 0},
            ${if (flash) 1 else 0},
            ${if (isRecording) 1 else 0},
            ${if (push) 1 else 0},
            ${if (isDisabled) 1 else 0},
            '$type',
            '${this.vibration.id.escapeSql()}',
            '${this.vibration.type.escapeSql()}',
            '${this.vibration.name.escapeSql()}',
            '${this.vibration.pattern.escapeSql()}',
            '${this.vibration.alertId.escapeSql()}',
            ${if (this.vibration.active) 1 else 0}
            )
        """.trimIndent()

    /**
     * Writes every stored field except id and matches the row by id. An absent serial is emitted
     * as an unquoted null so the column gets SQL NULL, and booleans become 1 or 0. String values
     * pass through escapeSql, so an id of O'Neil becomes WHERE id = 'O''Neil'.
     */
    fun getUpdateQuery() =
        "UPDATE `alert` SET " +
                (if (serial != null) "serial = '${serial.escapeSql()}'," else "serial = null,") +
                """
            color = '${this.color.escapeSql()}',
            duration = ${this.duration},
            hide = ${this.hide},
            persistent = ${if (this.persistent) 1 else 0},
            blinkScreen = ${if (this.blinkScreen) 1 else 0},
            colorScreen = ${if (this.colorScreen) 1 else 0},
            flash = ${if (this.flash) 1 else 0},
            isRecording = ${if (this.isRecording) 1 else 0},
            push = ${if (this.push) 1 else 0},
            isDisabled = ${if (this.isDisabled) 1 else 0},
            type = '$type',
            vibration_id = '${this.vibration.id.escapeSql()}',
            vibration_type = '${this.vibration.type.escapeSql()}',
            vibration_name = '${this.vibration.name.escapeSql()}',
            vibration_pattern = '${this.vibration.pattern.escapeSql()}',
            vibration_alertId = '${this.vibration.alertId.escapeSql()}',
            vibration_active = ${if (this.vibration.active) 1 else 0}
        """.trimIndent() +
                " WHERE id = '${id.escapeSql()}'"

    /**
     * TAG prefixes the log tags, giving Alert-record in record().
     */
    companion object {
        private const val TAG = "Alert"
    }

    /**
     * Whether the linked Hue lights (zalveMex) light up for this alert; the alarm-clock screen
     * toggles it. Kept with the alert object only: the alert table has no column for it.
     */
    var hueAlert: HueAlert = HueAlert()

    /** The Hue switch of an alert. */
    class HueAlert(var active: Boolean = false) : Serializable

    /** Property form of getMicrophoneSerialsAsString() for Kotlin callers. */
    val microphoneSerialsAsString: String
        /**
         * Renamed on the JVM because the default getter name would clash with
         * getMicrophoneSerialsAsString().
         */
        @JvmName("microphoneSerialsAsStringValue") get() = getMicrophoneSerialsAsString()
}
