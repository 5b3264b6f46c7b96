/*
 * A light record that Gson reads from the keys Id, Name and Configuration; only Name is nullable.
 */
package com.lanritia.visualfy.models.vhue

import com.google.gson.annotations.SerializedName

data class VhueLight(
        @SerializedName("Id") var id: String,
        @SerializedName("Name") var name: String?,
        @SerializedName("Configuration") var configuration: VhueLightConfiguration
)
