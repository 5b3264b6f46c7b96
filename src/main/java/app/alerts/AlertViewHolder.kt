/*
 * Wraps one inflated alert row binding so the alerts adapter can reach its views.
 */
package app.alerts

import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.databinding.ItemPlaceAlertBinding

class AlertViewHolder(val binding: ItemPlaceAlertBinding) :
    RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
