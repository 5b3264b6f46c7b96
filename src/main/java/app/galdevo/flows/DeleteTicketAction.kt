package app.galdevo.flows

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.Ticket
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel
import kotlinx.coroutines.launch

/**
 * Success handler for deleting a ticket: publishes the index of the ticket, then clears it.
 *
 * @param viewModel View Model for updating UI.
 * @param ticket The deleted ticket.
 */
class DeleteTicketAction(private val viewModel:GaldeVoConfigurationViewModel,
                         private val ticket:Ticket):()->Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch{
            // indexOf gives -1 when the ticket is not in tickets, and that -1 is published as is.
            val index=viewModel.getTickets().indexOf(ticket)
            viewModel.ticketCount.value=index
            // Reset to null right after, so the index acts as a one-off signal.
            viewModel.ticketCount.value=null}
    }

}
