/*
 * Turns refreshed tickets into status-change notifications. It snapshots the locally pending
 * tickets, stores the fetched ones, then notifies for each ticket that was pending and no longer
 * is, opening the configuration screen for its serial.
 */
package app.injected

import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.services.RefreshTicketsWorker
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity
import app.hue.alert.ApprovalStatus

class TicketNotificationLambda(private val worker: RefreshTicketsWorker) : (User) -> Unit {
    override fun invoke(user: User) {
        // Read before the insert so the comparison uses the statuses held before this refresh.
        val storedPendingTickets = worker.ticketRepository.getPendingTickets()
        worker.ticketRepository.insertTickets(user.tickets)
        // A ticket qualifies only if its new status is not PENDING and isEqualTo matches some
        // previously pending ticket; tickets still pending stay silent.
        user
            .tickets
            .filter { it.status != ApprovalStatus.PENDING && (storedPendingTickets.any { pendingTicket -> pendingTicket.isEqualTo(it) }) }
            .forEach { ticket ->
                val ticketContext = worker.context
                // The same value serves as notification id and PendingIntent request code; Int
                // multiplication wraps on overflow rather than failing.
                val notificationId =
                    ticket.date.toInt().times(ticket.hashCode())
                val building = worker.buildingRepository.getBuilding(ticket.serial)
                // Falls back to the raw serial when no building is stored for it.
                val buildingDescription = building?.description ?: ticket.serial
                // Any non-pending status other than APPROVED gets the not-validated message.
                val contentText = ticketContext.getString(
                    if (ticket.status == ApprovalStatus.APPROVED) R.string.notification_message_ticket_validated
                    else R.string.notification_message_ticket_not_validated,
                    ticket.number, ticket.getDateAsString(), buildingDescription
                )
                val resultIntent = Intent(ticketContext, GaldeVoConfigurationActivity::class.java)
                resultIntent.putExtra("serial", ticket.serial)
                val resultPendingIntent = PendingIntent.getActivity(
                    ticketContext,
                    notificationId,
                    resultIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                val notificationChannelId = ticketContext.getString(R.string.places_notification_channel_id)
                val notificationBuilder = NotificationCompat.Builder(ticketContext, notificationChannelId)
                    .setContentTitle(ticketContext.getString(R.string.visualfy_places_title))
                    .setContentText(contentText)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.push_app_icon)
                    .setAutoCancel(true)
                // With notifications disabled the notice is dropped, though the ticket is already
                // stored.
                if (worker.notificationManager.areNotificationsEnabled())
                    worker.notificationManager.notify(notificationId, notificationBuilder.build())
            }
    }
}
