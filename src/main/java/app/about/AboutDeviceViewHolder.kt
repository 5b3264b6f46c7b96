/*
 * Holds the item binding so the adapter can reach a row's views.
 */
package app.about

import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.databinding.ItemAboutDeviceBinding

class AboutDeviceViewHolder(val binding: ItemAboutDeviceBinding):
        RecyclerView.ViewHolder(binding.root)
