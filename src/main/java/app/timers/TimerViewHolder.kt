package app.timers

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemThirdPartyAppBinding
import app.listeners3.TimerListener

/**
 * Holds one alert row's binding together with its timer listener.
 */
class TimerViewHolder(
    val binding: ItemThirdPartyAppBinding,
    @JvmField
    val onTimerClickListener: TimerListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }
}
