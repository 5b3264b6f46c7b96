package app.timers

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemThirdPartyAppBinding
import app.listeners3.TimerListener

/**
 * Holds one alert row's binding together with its timer listener.
 */
class TimerViewHolder(
    @JvmField
    val binding: ItemThirdPartyAppBinding,
    @JvmField
    val onTimerClickListener: TimerListener
) : RecyclerView.ViewHolder(binding.root) {

    /** The timer listener under the name the alarm callbacks use. */
    @JvmField
    val callback: TimerListener = onTimerClickListener

    companion object {
        const val VIEW_TYPE = 0
    }
}
