package app.about

import androidx.recyclerview.widget.RecyclerView
import app.binding.ToolbarViews

/**
 * Keeps the binding so rebinding a recycled row reaches its views directly.
 */
class AboutDeviceViewHolder(val binding: ToolbarViews):
        RecyclerView.ViewHolder(binding.root)
