/*
 * Maps a JSON geofence to a building serial and app texts, and derives latitude and longitude from
 * a comma-separated coordinates string.
 */
package com.lanritia.visualfy.models

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Geofence (
    var id: String?,
    var coordinates: String?,
    @SerializedName("building")
    val serial: String,
    @SerializedName("appTitle")
    var title: String?,
    @SerializedName("appBody")
    var body: String?
) : Serializable {
    /**
     * Leaves id and coordinates null, so both coordinates read as 0.0.
     */
    constructor(serial: String, title: String?, body: String?)
            : this(
        null,
        null,
        serial,
        title,
        body
    )
    val latitude: Double
        get() {
            var lat = 0.0
            try {
                // "12.5,-3.1" gives 12.5, while null, empty or non-numeric input falls back to
                // 0.0.
                lat = coordinates?.split(",")?.toTypedArray()?.get(0)?.toDouble() ?: 0.0
            } catch (ex: NumberFormatException) { }
            return lat
        }
    val longitude: Double
        get() {
            var lon = 0.0
            try {
                // getOrNull(1) covers a string with no comma: "12.5" yields 0.0.
                lon = coordinates?.split(",")?.toTypedArray()?.getOrNull(1)?.toDouble() ?: 0.0
            } catch (ex: NumberFormatException) { }
            return lon
        }
}
