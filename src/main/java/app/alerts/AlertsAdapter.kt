/*
 * Binds a building's deduplicated alerts to rows, each with a name, an optional description, a
 * switch and a color preview. The first matching case decides a row's state: an appointment alert
 * in a building that needs configuration, an SMS-accessible alert, a push alert, or anything else,
 * which shows a disabled, unchecked switch. Switch toggles and description taps go to the single
 * AlertSoundListener through wrapper listeners. The building, user and enabled flag can be
 * reassigned, but the alert list is taken only once.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickDispatcher
import app.hue.alert.IdentityType
import app.hue.alert.PermissionChecks
import app.zalvemex.AlertCheckedChangeListener
import app.listeners3.AlertSoundListener
import app.listeners4.ViewClickListener
import logging.Logger2
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ItemPlaceAlertBinding
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.User

class AlertsAdapter(
    var building: Building,
    var user: User?,
    var enabled: Boolean,
    private val onAlertClickListener: AlertSoundListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once when the adapter is created, as a separate mutable list. Reassigning building
     * later does not change the rows.
     */
    val alerts = building.alertsWithoutDuplicates.toMutableList()

    /**
     * Other holder types are ignored. The mutable properties are copied into locals so that the
     * null check on user can smart-cast it for hasSharedIdWith.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlertViewHolder) {
            val building = building
            val alert = alerts[position]
            val user = user
            val enabled = enabled
            val listener = onAlertClickListener
            with(holder.binding) {
                val context = root.context
                // Any exception, including a null sound hitting the !! calls, is logged under the
                // exception's class name. The row is then left partly bound and its color preview
                // is skipped.
                try {
                    // The row may be recycled, so the loading state and description are reset
                    // before each case decides what to show.
                    switchView.loading = false
                    hotelAlertName.text = alert.sound!!.getNameLocale(context)
                    alertDescription.visibility = View.GONE
                    // The order of the cases matters. An appointment alert whose building does not
                    // need configuration falls through to the SMS, push and fallback checks.
                    when {
                        alert.sound!!.isAppointment() == true &&
                                building.needsGaldeVoConfiguration(user) -> {
                            // A non-null user without a shared ID in an identity-document building
                            // gets a locked, unchecked switch. A null user takes the else path.
                            if (building.galdeVoType == IdentityType.DNI &&
                                (user != null && !user.hasSharedIdWith(building.serial))
                            ) {
                                // Every branch removes the old listener before setting isChecked.
                                // Otherwise the programmatic change would fire a listener left
                                // from the row's previous alert.
                                switchView.setOnCheckedChangeListener(null)
                                switchView.isChecked = false
                                switchView.isEnabled = false
                            } else {
                                switchView.setOnCheckedChangeListener(null)
                                // The switch is unchecked only when the alert is disabled and the
                                // adapter is enabled. For example, isDisabled true with enabled
                                // false shows checked, and isDisabled null shows checked.
                                switchView.isChecked = !(alert.isDisabled == true && enabled)
                                switchView.isEnabled = enabled
                                switchView.setOnCheckedChangeListener(
                                    AlertCheckedChangeListener(
                                        listener,
                                        alert,
                                        1
                                    )
                                )
                            }
                            alertDescription.text =
                                context.getString(R.string.configure_alert)
                            alertDescription.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.dark_turquoise,
                                    null
                                )
                            )
                            alertDescription.visibility = View.VISIBLE
                            alertDescription.setOnClickListener(
                                ClickDispatcher(
                                    28,
                                    listener
                                )
                            )
                        }
                        alert.sound!!.isSmsAccesible() == true -> {
                            // Both the notification-listener access and the contacts permission
                            // are needed. If either is missing, the alert counts as not set up.
                            val hasPermission = PermissionChecks.isNotificationListenerEnabled(
                                context
                            ) &&
                                    PermissionChecks.hasContactsPermission(context)

                            val text =
                                if (hasPermission) R.string.this_alert_will_always_active
                                else R.string.configure_alert
                            val color =
                                if (hasPermission) android.R.color.black
                                else R.color.dark_turquoise

                            alertDescription.text = context.getString(text)
                            alertDescription.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    color,
                                    null
                                )
                            )
                            alertDescription.visibility = View.VISIBLE
                            // The description can be tapped only to fix missing permissions.
                            // Clearing the listener stops a recycled row from keeping a stale tap
                            // handler.
                            if (!hasPermission) {
                                alertDescription.setOnClickListener(
                                    ViewClickListener(
                                        25,
                                        listener
                                    )
                                )
                            } else {
                                alertDescription.setOnClickListener(null)
                            }

                            switchView.setOnCheckedChangeListener(null)
                            // The switch only mirrors the permission state and is never
                            // user-toggleable here.
                            switchView.isChecked = hasPermission
                            switchView.isEnabled = false
                        }
                        alert.push -> {
                            switchView.setOnCheckedChangeListener(null)
                            switchView.isChecked = !(alert.isDisabled == true && enabled)
                            switchView.isEnabled = enabled
                            switchView.setOnCheckedChangeListener(
                                AlertSwitchListener(listener, alert)
                            )
                        }
                        else -> {
                            // This fallback covers alerts that are neither push nor any special
                            // kind. The description stays hidden, as set at the start.
                            switchView.setOnCheckedChangeListener(null)
                            switchView.isChecked = false
                            switchView.isEnabled = false
                        }
                    }
                    colorPreview.setAlert(alert)
                } catch (e: Exception) {
                    Logger2.error(
                        e::class.java.name,
                        "Unexpected error",
                        e
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return alerts.size
    }

    /**
     * The IDs equal positions, so an item's ID changes if the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * viewType is ignored, and every row is an AlertViewHolder. Passing false leaves attaching the
     * row to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AlertViewHolder(
            ItemPlaceAlertBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }
}
