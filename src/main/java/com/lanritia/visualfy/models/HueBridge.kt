/*
 * Bridge ip, id and port map from capitalized JSON keys, and username uses its field name.
 */
package com.lanritia.visualfy.models

import com.google.gson.annotations.SerializedName

data class HueBridge(
    @SerializedName("Ip")
    val ip: String,
    @SerializedName("Id")
    val id: String,
    @SerializedName("Port")
    val port: Int,
    var username: String
)
