/*
 * Light state that Gson maps from the keys On, Brightness, Temperature and Color.
 */
package com.lanritia.visualfy.models.vhue

import com.google.gson.annotations.SerializedName

/**
 * All four properties are mutable and non-null.
 */
data class VhueLightConfiguration(
        @SerializedName("On") var on: Boolean,
        @SerializedName("Brightness") var brightness: Float,
        @SerializedName("Temperature") var temperature: Int,
        @SerializedName("Color") var color: String
)
