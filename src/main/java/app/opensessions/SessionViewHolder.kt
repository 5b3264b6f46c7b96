package app.opensessions

import androidx.recyclerview.widget.RecyclerView
import app.binding.PelteFenMicBinding

/**
 * Holds the binding of a session row.
 */
class SessionViewHolder(
    val binding: PelteFenMicBinding

) :
    RecyclerView.ViewHolder(binding.root)
