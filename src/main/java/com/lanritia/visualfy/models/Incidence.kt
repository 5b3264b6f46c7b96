/*
 * Serializable incident record whose id defaults to a random UUID, with a split view of its type
 * string.
 */
package com.lanritia.visualfy.models

import java.io.Serializable
import java.util.UUID

data class Incidence(
    var id: String,
    var serial: String?,
    var description: String?,
    var incidenceType: String?
) : Serializable {

    constructor(): this(
        UUID.randomUUID().toString(),
        null,
        null,
        null
    )

    constructor(serial: String, incidenceType: String): this(
        UUID.randomUUID().toString(),
        serial,
        null,
        incidenceType
    )

    /**
     * Splits at non-alphanumeric runs and at letter-digit boundaries: "Fire-Alarm2B" gives [Fire,
     * Alarm, 2, B]. A null type gives an empty array.
     */
    val incidenceTypeArray: Array<String>
        get() =
            incidenceType?.split(Regex("[^a-zA-Z0-9]+|(?<=[A-Za-z])(?=[0-9])|(?<=[0-9])(?=[A-Za-z])"))?.toTypedArray()
                ?: arrayOf()

    /** Accessor form of incidenceType for Kotlin callers. */
    @JvmName("incidenceTypeValue")
    fun getIncidenceType(): String? = incidenceType
}
