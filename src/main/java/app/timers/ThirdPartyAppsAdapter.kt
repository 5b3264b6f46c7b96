/*
 * Shows timer alerts as rows followed by one footer row, each with a toggle and a one-line summary
 * of the alert's date, recurrence and screen, flash and vibration effects. getItemViewType returns
 * layout ids, so onCreateViewHolder builds a TimerViewHolder or FooterViewHolder from that id and
 * onBindViewHolder fills only timer rows. Row and toggle clicks go to listener objects built from
 * the alert and its holder.
 */
package app.timers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.galdevo.flows.DispatchClickListener
import app.binding.ItemThirdPartyAppBinding
import app.listeners3.TimerListener
import app.toolbar.ClickHandler
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer
import com.lanritia.visualfy.ui.customviews.ColorPreviewLayout
import java.util.Locale

class ThirdPartyAppsAdapter(
    alerts: ArrayList<Alert<Timer>>,
    val onMonitoredAppClickListener: TimerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself; the footer sits at index alerts.size, one past the last
     * alert.
     */
    val alerts: ArrayList<Alert<Timer>> = alerts

    override fun getItemViewType(position: Int): Int {
        // With 3 alerts, positions 0 to 2 are timers and position 3 is the footer.
        return if (position == this.alerts.size) {
            R.layout.option_footer
        } else {
            R.layout.item_third_party_app
        }
    }

    /**
     * Footer holders need no binding; a timer row needs alert.sound to be non-null, or the !!
     * calls throw.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TimerViewHolder) {
            /** Get timer alert  */
            val alert = alerts[position]
            /** Get context  */
            val context = holder.binding.root.context

            /** Fill timer UI  */
            holder.binding.title.text = alert.sound!!.tag

            holder.binding.arrow.visibility = View.GONE
            holder.binding.toggle.visibility = View.VISIBLE
            // The toggle reads as on while the timer is not completed.
            holder.binding.toggle.isChecked = alert.sound!!.isCompleted.not()
            holder.binding.appConfiguration.text = alert.sound!!.getLocalizedDate(context)

            /** Alert configuration  */
            val drawableLayout: ColorPreviewLayout = holder.binding.colorDrawableLayout
            // The summary starts from the localized date just put on the view, and clauses are
            // then appended to it.
            var configurationText = holder.binding.appConfiguration.text.toString()
            configurationText = if (configurationText.isNotEmpty()) configurationText else ""
            // Only reminders add a recurrence clause; a recurring alarm clock adds nothing.
            if (alert.sound!!.hasRecurrence()) {
                when {
                    alert.sound!!.isReminder() -> {
                        configurationText = configurationText + ", " +
                            alert.sound!!.recurrence.setRecurrenceText(context)
                                .lowercase(Locale.getDefault())
                    }
                    alert.sound!!.isAlarmClock() -> {
                        /** No textual alarm clock configuration  */
                    }
                }
            }
            // Hidden first so a recycled row does not keep the previous alert's color preview.
            drawableLayout.visibility = View.GONE
            // Color is joined with a period, and its label is not lowercased, unlike the other
            // clauses.
            if (alert.colorScreen) {
                configurationText = configurationText + ". " +
                    context.getString(R.string.color)
                drawableLayout.visibility = View.VISIBLE
                // The preview receives alert.color with a '#' prepended.
                drawableLayout.setColor(
                    "#" + alert.color
                )
            }
            if (alert.blinkScreen) {
                configurationText = configurationText + ", " +
                    context.getString(R.string.screen_blink)
                        .lowercase(Locale.getDefault())
            }
            if (alert.flash) {
                configurationText = configurationText + ", " +
                    context.getString(R.string.lightning)
                        .lowercase(Locale.getDefault())
            }
            if (alert.vibration.active) {
                configurationText = configurationText + ", " +
                    context.getString(R.string.vibration)
                        .lowercase(Locale.getDefault())
            }
            // A closing period always ends the summary: date D with color and vibration gives D,
            // then '. ' and the color label, then ', ' and the vibration label, then '.'.
            configurationText = "$configurationText."
            holder.binding.appConfiguration.text = configurationText

            /** Configure the appIcon  */
            alert.sound!!.setAlertImageDrawable(context, holder.binding.appIcon)
            // Row taps and toggle taps get separate handlers, passing 3 and 1 along with the alert
            // and holder.
            holder.binding.appItem.setOnClickListener(
                DispatchClickListener(
                    alert,
                    3,
                    holder
                )
            )
            holder.binding.toggle.setOnClickListener(
                ClickHandler(
                    alert,
                    1,
                    holder
                )
            )
        }
    }

    /**
     * viewType is a layout id from getItemViewType; any id other than the timer row's yields a
     * footer.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_third_party_app -> {
                TimerViewHolder(
                    ItemThirdPartyAppBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup
                    ),
                    onMonitoredAppClickListener
                )
            }
            else -> {
                FooterViewHolder(
                    LayoutInflater.from(viewGroup.context)
                        .inflate(R.layout.option_footer, viewGroup, false)
                )
            }
        }
    }

    /**
     * Ids equal positions, so the footer's id is alerts.size.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        // One extra for the footer, so an empty list still shows a single footer row.
        return this.alerts.size + 1
    }
}
