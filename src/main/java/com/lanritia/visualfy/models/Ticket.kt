package com.lanritia.visualfy.models

import sc.b_2
import app.hue.alert.ApprovalStatus2
import util.formatDate

data class Ticket(
        @b_2("ticket") var number: String,
        @b_2("ticketDate") var date: Long,
        @b_2("building") var serial: String,
        var status: ApprovalStatus2
) {
    fun getDateAsString(): String {
        return formatDate(date, "dd/MM/yyyy")
    }

    /**
     * Only number and date are compared; serial and status are ignored.
     */
    fun isEqualTo(ticket: Ticket): Boolean {
        return (number == ticket.number && date == ticket.date)
    }
}
