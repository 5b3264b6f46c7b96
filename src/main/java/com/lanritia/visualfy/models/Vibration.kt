/*
 * Models an alert's vibration: a comma-separated number pattern with its type, name, owning alert
 * id and active flag. The secondary constructors and configByName map a sound or place name onto a
 * predefined pattern, a stored name and the active flag through the companion lookup tables.
 * getDuration and getPatternAsAList parse the pattern, with fallbacks when it is empty.
 * getUpdateQuery writes the fields into the alert row. prototype is @Transient, so Java
 * serialization skips it.
 */
package com.lanritia.visualfy.models

import logging.Logger2
import java.io.Serializable

data class Vibration(
        var id: String,
        var type: String,
        var name: String,
        var pattern: String,
        var alertId: String,
        var active: Boolean
) : Serializable {

    /**
     * Defaults to the reminder pattern "100,1000", inactive, with empty ids.
     */
    constructor () : this(
            "",
            "PREDEFINED",
            "REMINDER_VIBRATION",
            "100,1000",
            "",
            false
    )

    /**
     * E.g. "gas" gives the name PLACES_VIBRATION_UNSTOPPABLE, the pattern "100,500,500" and active
     * true. An unknown "x" keeps the name "x" and gets "100,500" and inactive.
     */
    constructor (
            name: String
    ) : this(
            "",
            "PREDEFINED",
            getName(name),
            getPattern(name),
            "",
            isPlaces(name)
    )

    /**
     * The same id is stored as both id and alertId.
     */
    constructor (
            id: String,
            name: String
    ) : this(
            id,
            "PREDEFINED",
            getName(name),
            getPattern(name),
            id,
            isPlaces(name)
    )

    /**
     * The pattern and the active flag must be read from the raw name before the name is replaced.
     * A second call would see the mapped name and reset a place pattern to "100,500". active is
     * only ever set, never cleared.
     */
    fun configByName() {
        type = "PREDEFINED"
        pattern = getPattern(name)
        if (isPlaces(name)){
            active = true
        }
        name = getName(name)
    }

    /**
     * Both id and alertId become the given alertId; the other fields are kept.
     */
    fun copy(alertId: String) = Vibration (
            alertId,
            type,
            name,
            pattern,
            alertId,
            active
    )

    /**
     * Sums every entry, e.g. "100,1000" gives 1100. Entries that cannot be parsed are logged and
     * skipped, so "100,a,500" gives 600. split never returns an empty list, so an empty pattern is
     * caught by the first-entry check and gives 600.
     */
    fun getDuration() : Long{
        val arrayList = pattern.split(",")
        return if (arrayList.isNotEmpty() && arrayList.first().isNotEmpty()){
            var duration = 0L
            arrayList.forEach {
                try {
                    duration += it.toLong()
                }catch (e: Exception){
                    Logger2.error("Vibration-getDuration", e.toString(), e)
                }
            }
            duration
        } else{
            Logger2.error("Vibration-getDuration", "Vibration duration empty for $alertId", null)
            600
        }
    }

    /**
     * Unlike getDuration, a non-numeric entry here throws NumberFormatException to the caller. An
     * empty pattern gives [100, 500].
     */
    fun getPatternAsAList() : LongArray{

        val arrayList = pattern.split(",")
        val longArray =  LongArray(arrayList.size)
        return if (arrayList.isNotEmpty() && arrayList.first().isNotEmpty()){
            for (index in arrayList.indices){
                longArray[index] = ( arrayList[index].toLong())
            }
            longArray
        }else{
            Logger2.error("Vibration-getPatternAsAList", "Vibration pattern empty for $alertId", null)
            longArrayOf(100, 500)
        }

    }

    /**
     * True only for ""; text such as "," counts as not empty.
     */
    fun isPatternEmpty() = pattern.isEmpty()

    fun isCustom() = type == "CUSTOM"

    fun isPredefined() = type == "PREDEFINED"

    /**
     * The comparison ignores case.
     */
    fun isUnstoppable() = name.equals("PLACES_VIBRATION_UNSTOPPABLE", true)

    /**
     * Doubles single quotes inside each string value, e.g. O'Neil becomes 'O''Neil'. active is
     * written as 1 or 0. The WHERE clause matches the alert id, not the vibration id.
     */
    fun getUpdateQuery() = "UPDATE `alert` SET " + """
            vibration_id = '${id.replace("'", "''")}',
            vibration_type = '${type.replace("'", "''")}',
            vibration_name = '${name.replace("'", "''")}',
            vibration_pattern = '${pattern.replace("'", "''")}',
            vibration_alertId = '${alertId.replace("'", "''")}',
            vibration_active = ${if (active) 1 else 0}
        """.trimIndent() + " WHERE id = '${alertId.replace("'", "''")}'"

    companion object {
        /**
         * Lists the same 15 names that getName maps to a PLACES name, so the two lists must change
         * together.
         */
        private fun isPlaces(vibration: String): Boolean{
            return when(vibration) {
                "loudspeaker" ,
                "appointment" ,
                "bell_down" ,
                "phone_1" ,
                "phone_2" ,
                "bell_up" ,
                "gas" ,
                "sos" ,
                "bell" ,
                "fire" ,
                "notifications" ,
                "services" ,
                "closing_time" ,
                "emergency" ,
                "sms_accesible" -> true
                else -> false
            }
        }
        /**
         * Names outside the list, such as FAST_VIBRATION, come back unchanged.
         */
        private fun getName(vibration: String): String {
            return when(vibration) {
                "loudspeaker" ,
                "appointment" ,
                "bell_down" ,
                "phone_1" ,
                "phone_2" ,
                "bell_up" ,
                "sos" ,
                "bell" ,
                "notifications" ,
                "services" ,
                "closing_time" ,
                "sms_accesible" -> "PLACES_VIBRATION_STOPPABLE"

                "gas" ,
                "fire" ,
                "emergency" -> "PLACES_VIBRATION_UNSTOPPABLE"

                else -> vibration
            }
        }

        /**
         * The match is exact and case-sensitive, so "__SHORT__" gets the default "100,500". That
         * default matches the fallback in getPatternAsAList.
         */
        private fun getPattern(vibration: String): String {
            return when(vibration) {

                "loudspeaker" , "sos" -> "100,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500,500"
                "appointment" -> "100,100,200,100,200,100,500,500,200,500,200,500,500,100,200,100,200,100,200,100,100,200,100,200,100,500,500,200,500,200,500,500,100,200,100,200,100,200"
                "gas" , "fire" , "emergency" -> "100,500,500"
                "services" ,"closing_time" -> "100,100,200,100,200,100,500,500,200,500,200,500,500,100,200,100,200,100,200,100,100,200,100,200,100,500,500,200,500,200,500,500,100,200,100,200,100,200"
                "phone_1" -> "100,5000"
                "phone_2" -> "100,5000"
                "bell_down" -> "100,5000"
                "bell_up" -> "100,5000"
                "sms_accesible" -> "100,5000"
                "bell" -> "100,5000"
                "notifications" -> "100,5000"
                "REMINDER_VIBRATION" -> "100,1000"
                "FAST_VIBRATION" -> "100,100,50,100,50"
                "__short__" -> "100,200"
                "HEART_BEAT_VIBRATION" -> "100,100,250,100,1000,100,250,100,250"
                "SOS_VIBRATION" -> "100,100,200,100,200,100,500,500,200,500,200,500,500,100,200,100,200,100,200"
                else -> "100,500"
            }
        }
    }

    /**
     * Sequence of the chosen predefined pattern, one character per slot after the leading delay,
     * vibration and pause slots alternating ('1' = a longer vibration, '0' otherwise); the
     * vibration screen turns it into amplitudes. Not stored.
     */
    @Transient
    var prototype: String? = null

    /** Property form of getPatternAsAList() for Kotlin callers. */
    val patternAsAList: LongArray
        /**
         * The rename is needed because the default getter would have the same JVM signature as
         * getPatternAsAList().
         */
        @JvmName("patternAsAListValue") get() = getPatternAsAList()

    /**
     * Names and types the vibration screen chooses from: the predefined patterns, the large and
     * short generated ones, and the custom one (CUSTOM is also the type of a custom vibration).
     */
    enum class VibrationStatus {
        FAST_VIBRATION,
        REMINDER_VIBRATION,
        HEART_BEAT_VIBRATION,
        SOS_VIBRATION,
        __LARGE__,
        __SHORT__,
        __CUSTOM__,
        CUSTOM;

        // @JvmField exposes the set to Java as a static field. The large, short and custom entries
        // are not included.
        companion object {
            /** The predefined patterns that have a prototype sequence. */
            @JvmField
            val predefinedPatternsWithSequence = setOf(FAST_VIBRATION, REMINDER_VIBRATION, HEART_BEAT_VIBRATION, SOS_VIBRATION)
        }
    }
}
