/*
 * Holds the view binding for one monitored-app row, together with the alert listener that the
 * adapter passes in.
 */
package alerts.monitoredapps

import androidx.recyclerview.widget.RecyclerView

import app.listeners3.MonitoredAppAlertListener
import app.binding.ItemThirdPartyAppBinding

class AppViewHolder(val binding: ItemThirdPartyAppBinding, val onMonitoredAppClickListener: MonitoredAppAlertListener) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }
}
