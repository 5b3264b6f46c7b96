/*
 * A lambda-friendly callback for an updated ticket, which may be null.
 */
package app.listeners3

import com.lanritia.visualfy.models.Ticket

fun interface TicketListener {
    fun onTicketUpdated(ticket: Ticket?)
}
