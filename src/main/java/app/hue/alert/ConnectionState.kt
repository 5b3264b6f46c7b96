/*
 * Connection states, each read and written by Gson as its quoted code string, such as "00".
 */
package app.hue.alert

import com.google.gson.annotations.SerializedName

enum class ConnectionState{
    @SerializedName("-1")LOADING,
    @SerializedName("00")ACTIVE,
    @SerializedName("01")WITH_ERRORS,
    @SerializedName("02")NO_CONNECTION
}
