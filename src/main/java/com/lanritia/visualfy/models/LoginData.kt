/*
 * Holds the login response, with Gson filling the token fields by their snake_case JSON names;
 * authorization joins the type and token, so "Bearer" and "abc" give "Bearer abc". mapFromJson
 * parses the nested user separately through User.mapFromJson.
 */
package com.lanritia.visualfy.models

import com.google.gson.Gson
import com.google.gson.JsonObject

import com.google.gson.annotations.SerializedName

/**
 * Datos que devuelve el login
 */
data class LoginData(
    @field:SerializedName("access_token")
    var accessToken: String?,

    @field:SerializedName("refresh_token")
    var refreshToken: String?,

    @field:SerializedName("expires_in")
    var expiresIn: String?,

    @field:SerializedName("token_type")
    var tokenType: String?,

    var user: User
) {

    /**
     * Obtiene el token
     */
    val authorization: String
        get() = "$tokenType $accessToken"

    companion object {
        /**
         * Crea un objeto desde un json object
         *
         * @param jsonObject
         */
        fun mapFromJson(jsonObject: JsonObject): LoginData {
            val user: JsonObject = Gson().fromJson(jsonObject.asJsonObject.get("user"), JsonObject::class.java)
            // This changes the caller's object, and Gson then leaves user unset until it is
            // assigned below.
            jsonObject.remove("user")
            val data: LoginData = Gson().fromJson(jsonObject, LoginData::class.java)
            data.user = User.Companion.mapFromJson(user)
            return data
        }
    }
}
