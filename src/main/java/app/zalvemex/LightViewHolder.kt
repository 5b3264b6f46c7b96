/*
 * Row holder for one Hue light, keeping its generated binding and the reassignable listener that
 * receives the row's switch changes.
 */
package app.zalvemex

import androidx.recyclerview.widget.RecyclerView
import app.listeners3.HueLightListener
import com.lanritia.visualfy.lite.databinding.ItemHueLightBinding

class LightViewHolder(
        @JvmField
        val binding: ItemHueLightBinding,
        @JvmField
        var callback: HueLightListener) : RecyclerView.ViewHolder(binding.root)
