/*
 * Ticket record whose Gson annotations map the JSON keys ticket, ticketDate and building onto
 * number, date and serial, alongside an approval status.
 */
package com.lanritia.visualfy.models

import com.google.gson.annotations.SerializedName
import app.hue.alert.ApprovalStatus
import util.formatDate

data class Ticket(
        @SerializedName("ticket") var number: String,
        @SerializedName("ticketDate") var date: Long,
        @SerializedName("building") var serial: String,
        var status: ApprovalStatus
) {
    fun getDateAsString(): String {
        return formatDate(date, "dd/MM/yyyy")
    }

    fun isEqualTo(ticket: Ticket): Boolean {
        // Serial and status are ignored, so tickets with the same number and date match.
        return (number == ticket.number && date == ticket.date)
    }

    /** Property form of getDateAsString() for Kotlin callers. */
    val dateAsString: String
        /**
         * JvmName avoids a JVM signature clash with the explicit getDateAsString() method.
         */
        @JvmName("dateAsStringValue") get() = getDateAsString()
}
