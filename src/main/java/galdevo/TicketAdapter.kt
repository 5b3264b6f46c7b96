package galdevo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners3.TicketListener
import com.lanritia.visualfy.lite.databinding.ItemTicketBinding
import com.lanritia.visualfy.models.Ticket

/**
 * The appointment tickets of a place, one row each (number, date and approval status through the
 * row's data binding). The bin button hands the ticket to the listener, which asks before deleting.
 */
class TicketAdapter(
    private val tickets: List<Ticket>,
    private val listener: TicketListener
) : RecyclerView.Adapter<TicketAdapter.TicketViewHolder>() {

    class TicketViewHolder(val binding: ItemTicketBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder =
        TicketViewHolder(ItemTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        val ticket = tickets[position]
        holder.binding.setTicket(ticket)
        holder.binding.executePendingBindings()
        holder.binding.deleteButton.setOnClickListener { listener.onTicketUpdated(ticket) }
    }

    override fun getItemCount(): Int = tickets.size
}
