/*
 * Gson maps the JSON keys Code and Description onto these fields.
 */
package com.lanritia.visualfy.models.vhue

import com.google.gson.annotations.SerializedName

data class VhueError(
        @SerializedName("Code") val code: Int,
        @SerializedName("Description") val description: String
)
