/*
 * Holds a user's profile together with lists of their buildings, devices, invitations and tickets,
 * built from a server JSON object by mapFromJson. Before Gson fills the fields, the nested tickets
 * array is moved to the top level, and building serials from the nested dni array are collected
 * into serialsWithId. The query methods then check those lists by serial.
 */
package com.lanritia.visualfy.models

import logging.Logger2
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

data class User(
        var id: String,
        var email: String,
        var firstName: String?,
        var lastName: String?,
        var nif: String?,
        var address: String?,
        var city: String?,
        var state: String?,
        var country: String?,
        var zipCode: String?,
        var vatAddress: String?,
        var phone: String?,
        var conditions: String?,
        var socialToken: String?,
        var totalUnreadNotification: Int,
        var socialSource: SocialSource?,
        var buildings: List<UserBuilding>,
        var devices: List<UserDevice>,
        var invitations: List<Invitation>,
        var tickets: List<Ticket>,
        var serialsWithId: List<String>
) : Serializable {

    /**
     * A fresh random UUID is the id, with empty email, zero unread count and empty lists.
     */
    constructor() : this(UUID.randomUUID().toString(), "", null, null, null, null, null,
            null, null, null, null, null, null, null, 0, null,
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList())

    companion object {
        fun mapFromJson(jsonObject: JsonObject): User {
            val appointments = Gson().fromJson<JsonObject>(jsonObject.get("appointments"), JsonObject::class.java)
            // The appointments object is taken out and its tickets array placed at the top level
            // so Gson fills the tickets field; a missing array is stored as JsonNull.
            jsonObject.remove("appointments")
            val tickets = Gson().fromJson<JsonArray>(appointments.get("tickets"), JsonArray::class.java)
            jsonObject.add("tickets", tickets ?: JsonNull.INSTANCE)


            val user = Gson().fromJson<User>(jsonObject, User::class.java)

            // Get dni group
            // And add to other list to add the serial/building
            val dni = Gson().fromJson<JsonArray>(appointments.get("dni"), JsonArray::class.java)
            // Each dni entry contributes its building string, so two entries give a two-element
            // list; a missing dni array gives an empty list.
            val serials = dni?.map({ it.asJsonObject.get("building").asString }) ?: emptyList()
            user.serialsWithId = serials


            return user
        }
    }

    fun getDevice(serial: String): UserDevice? {
        return devices.firstOrNull { it.serial == serial }
    }

    fun getFirstCharOfFirstName(): String {
        // A null or empty firstName falls back to "U".
        return if (firstName != null && firstName!!.isNotEmpty()) {
            firstName!![0].toString()
        } else "U"
    }

    fun hasBuildings(): Boolean {
        return buildings.isNotEmpty()
    }

    fun hasDevice(serial: String): Boolean {
        return devices.any { it.serial == serial }
    }

    fun hasDevices(): Boolean {
        return devices.isNotEmpty()
    }


    fun hasPendingInvitation(serial: String): Boolean {
        return invitations.any { it.isStatusPending && it.serial == serial }
    }

    fun hasPrivacyPolicyTermsOutdated(): Boolean {
        // A missing or empty conditions value counts as outdated.
        if (null == conditions || conditions!!.isEmpty()) return true
        // Convert to date
        val iso8601 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        // Parsing in UTC makes the literal Z suffix mean what it says.
        iso8601.timeZone = TimeZone.getTimeZone("utc")
        try {
            val controlDate = iso8601.parse("2018-12-01T00:00:00Z")
            val signatureDate = iso8601.parse(conditions)
            // A signature at or before the fixed control instant is outdated; only a strictly
            // later one passes.
            return !signatureDate.after(controlDate)
        } catch (e: ParseException) {
            Logger2.error("${e.javaClass.name}-hasDateExpired", "Unexpected error", e)
        }
        // Reached only when parsing fails, so an unparseable conditions value also counts as
        // outdated.
        return true
    }

    fun hasSharedIdWith(serial: String): Boolean {
        return serialsWithId.contains(serial)
    }


}
