/*
 * Holds one notification item binding for a RecyclerView and passes the binding's root view up as
 * the holder's item view.
 */
package app.notification.base

import androidx.recyclerview.widget.RecyclerView
import app.binding.NotificationItemBinding

class NotificationViewHolder(val binding: NotificationItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_POSITION = 0
    }
}
