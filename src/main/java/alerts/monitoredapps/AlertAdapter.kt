/*
 * Fills a RecyclerView with one row per monitored-app alert, plus one footer row at the end. View
 * types are layout resource ids. getItemViewType picks the footer layout for the slot just past
 * the last alert, and onCreateViewHolder builds an AppViewHolder or a FooterViewHolder to match.
 * onBindViewHolder fills only app rows: status arrow, icon, name, a summary of the enabled alert
 * features, and a click listener.
 */
package alerts.monitoredapps

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.hue.alert.ExtensionHelper
import app.hue.alert.PermissionChecks
import app.listeners3.MonitoredAppAlertListener
import app.timers.FooterViewHolder
import toolbar.AlertItemClickListener
import app.alerts2.RepositoryParts as AppUtils
import app.binding.ItemThirdPartyAppBinding

import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp

import java.util.Locale

class AlertAdapter(alerts: ArrayList<Alert<MonitoredApp>>, val onTimerClickListener: MonitoredAppAlertListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in is held, not copied, so later changes to it show up in the count and in
     * later binds.
     */
    val alerts: List<Alert<MonitoredApp>> = alerts

    override fun getItemViewType(position: Int): Int {
        // Only the last position equals alerts.size, because getItemCount adds one. With 3 alerts,
        // positions 0 to 2 are app rows and 3 is the footer.
        return if (position == alerts.size) R.layout.option_footer else R.layout.item_third_party_app
    }

    override fun getItemCount(): Int {
        return alerts.size + 1
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders skip this block and stay as inflated, so alerts[position] is never read
        // at the footer position.
        if (holder is AppViewHolder) {
            val appViewHolder: AppViewHolder = holder
            val alert = alerts[position]
            val context = appViewHolder.binding.root.context

            // Phone-call alerts show state 0 without the permission; otherwise 1 once the hide time has passed
            val state = if (alert.sound.isPhoneCall && !PermissionChecks.hasPhoneStatePermission(context)) {
                0
            } else if (alert.hide < ExtensionHelper.currentUnixTime()) {
                1
            } else {
                0
            }
            appViewHolder.binding.arrow.setState(state)

            val appIcon = appViewHolder.binding.appIcon
            // If the icon lookup throws, the image view falls back to the default activity icon.
            try {
                val icon = context.packageManager.getApplicationIcon(alert.sound!!.packageName)
                appIcon.setImageDrawable(icon)
            } catch (e: Exception) {
                appIcon.setImageDrawable(context.packageManager.defaultActivityIcon)
            }
            appViewHolder.binding.appName.text = alert.sound!!.appName

            val appConfiguration = appViewHolder.binding.appConfiguration
            val colorDrawableLayout = appViewHolder.binding.colorDrawableLayout
            // This is reset on every bind because holders are reused. Without it, a row with
            // colorScreen off could keep a swatch left over from an earlier row.
            colorDrawableLayout.visibility = View.GONE
            var conf = ""

            if (alert.colorScreen) {
                conf = AppUtils.newBuilder(conf).append(context.getString(R.string.color)).toString()
                colorDrawableLayout.visibility = View.VISIBLE
                // The stored colour has no leading '#', so one is added here.
                colorDrawableLayout.setColor("#" + alert.color)
            }

            // The first enabled feature keeps its string as written, and later ones are lowercased
            // and prefixed with ", ". For example, colour plus vibration gives the colour text,
            // then ", ", then the lowercased vibration text.
            if (alert.flash) {
                conf = AppUtils.newBuilder(conf)
                        .append(if (conf.isEmpty()) context.getString(R.string.lightning) else ", " + context.getString(R.string.lightning).lowercase(Locale.getDefault()))
                        .toString()
            }

            if (alert.vibration.active) {
                conf = AppUtils.newBuilder(conf)
                        .append(if (conf.isEmpty()) context.getString(R.string.vibration) else ", " + context.getString(R.string.vibration).lowercase(Locale.getDefault()))
                        .toString()
            }
            if (conf == "") conf = context.getString(R.string.no_configuration)
            appConfiguration.text = conf

            // The listener is set on every bind, so a recycled row acts on the alert it now shows.
            appViewHolder.binding.relativeLayout.setOnClickListener(AlertItemClickListener(appViewHolder, 2, alert))

        }
    }

    override fun getItemId(position: Int): Long {
        // The id is the position, so it belongs to the slot, not the alert in it.
        return position.toLong()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // viewType comes from getItemViewType, and any value other than the app-row layout gets
        // the footer.
        if (viewType == R.layout.item_third_party_app) {
            viewHolder = AppViewHolder(ItemThirdPartyAppBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup), onTimerClickListener)
        } else {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.option_footer, viewGroup, false)
            viewHolder = FooterViewHolder(view)
        }
        return viewHolder
    }

}
