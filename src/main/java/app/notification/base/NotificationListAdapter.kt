/*
 * Feeds the notification list with one row per loaded notification, plus a trailing footer row
 * that shows loading or an error whenever footerStatus is not STATUS_NONE. View types are the two
 * layout ids, so getItemViewType picks the footer only for the last position while a footer is
 * shown, and onCreateViewHolder inflates the matching layout and builds its binding by hand. Each
 * row's header text comes from a parallel list of serial and text pairs. Its icon is chosen from
 * the notification's channel and the type of its data. Callers grow the list with
 * appendNotifications, which also sets the footer state, and empty it with clearNotifications.
 */
package app.notification.base

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ConstraintItemBinding
import app.binding.NotificationItemBinding
import app.callbacks.ClickDispatcher
import app.listeners3.NotificationListener
import app.toolbar.NotificationClickListener
import com.lanritia.visualfy.db.model.SitumGeofence
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Geofence
import com.lanritia.visualfy.models.Incidence
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.models.NotificationAlert
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.models.UserDevice
import com.lanritia.visualfy.ui.customviews.NotificationColorBand
import com.lanritia.visualfy.ui.customviews.NotificationIcon

class NotificationListAdapter(
    notifications: ArrayList<Notification>,
    notificationTexts: ArrayList<Pair<String, String>>,
    private val itemClickListener: NotificationListener,
    private val footerClickListener: ClickDispatcher
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers also change this list directly; the swipe handler removes entries and notifies the
     * adapter itself.
     */
    val notifications: MutableList<Notification> = notifications
    /**
     * Pairs of serial and header text, matched to notifications by serial rather than by index, so
     * the two lists need not line up.
     */
    private val notificationTexts: MutableList<Pair<String, String>> = notificationTexts
    @JvmField
    var footerStatus = STATUS_NONE
    /**
     * Inserted into the footer error text when footerStatus is STATUS_ERROR.
     */
    var footerMessage: String? = null

    companion object {
        const val STATUS_NONE = 1
        const val STATUS_PENDING = 2
        const val STATUS_ERROR = 3
    }

    init {
        footerStatus = if (itemCount < notifications.size) STATUS_PENDING else STATUS_NONE
        notifyDataSetChanged()
    }

    /**
     * For example, 20 notifications with a pending footer give 21 items, and the last one is the
     * footer.
     */
    override fun getItemCount(): Int = notifications.size + if (footerStatus == STATUS_NONE) 0 else 1

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (footerStatus != STATUS_NONE && position == itemCount - 1) R.layout.option_loading else R.layout.option_global_notification
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NotificationViewHolder -> {

                val notification = notifications[position]
                // A notification with no matching serial gets an empty header rather than failing.
                val notificationTextPair = notificationTexts.find { it.first == notification.serial }
                val notificationText = notificationTextPair?.second ?: ""

                holder.binding.also { binding ->
                    binding.textViewHeaderTitle.setText(notificationText)
                    binding.root.setOnClickListener(NotificationClickListener(itemClickListener, 1, notification))
                    binding.also { binding ->
                        binding.root.context.let { context ->
                            if (notification.messageNotification != null && notification.channel != null) {
                                byNotificationChannel(binding, notification, context)
                                binding.textViewDate.text = notification.getPrettyCreatedAt(context)
                                binding.colorBand.setAccentColor(notification)
                                binding.textViewTitle.text = notification.notificationTitle
                                binding.textViewDescription.text = notification.notificationBody
                                // Pending notifications get the white_bg colour, and all others
                                // get the bg colour.
                                val colorRes = if (notification.isStatusPending()) R.color.white_bg else R.color.bg
                                binding.constraintLayoutBackground.setBackgroundColor(ContextCompat.getColor(context, colorRes))
                            }
                        }
                    }
                }
            }
            else -> {
                (holder as FooterViewHolder).binding.also { binding ->
                    if (footerStatus == STATUS_ERROR) {
                        binding.viewFlipper.displayedChild = 1
                        binding.viewFlipper.setOnClickListener(footerClickListener)
                        binding.errorText.text = binding.root.context.getString(R.string.nc_api_footer_error).format(footerMessage)
                    } else if (footerStatus == STATUS_PENDING) {
                        binding.viewFlipper.displayedChild = 0
                        binding.viewFlipper.setOnClickListener(null)
                    }
                }
            }
        }
    }

    private fun byNotificationChannel(binding: NotificationItemBinding, notification: Notification, context: Context) {
        val icon: NotificationIcon = binding.notificationIcon
        // The icon image and background filter are reset first because rows are recycled; a
        // channel or data type not matched below keeps this reset state.
        icon.binding.iconImage.setImageDrawable(null)
        icon.binding.iconBackground.setColorFilter(-1118482)
        val data = notification.data
        // Channel names are matched as strings. HOME uses the alert icon only when the data is a
        // NotificationAlert. The PLACES variants pick an icon by data type, and a restricted
        // SitumGeofence gets the indoor icon.
        when (notification.channel?.name) {
            "HOME" -> {
                if (data is NotificationAlert) {
                    icon.setAlertIcon(data.alert)
                }
            }
            "PLACES",
            "PLACES_MAX_PRIORITY",
            "PLACES_HIGH_PRIORITY",
            "PLACES_MED_PRIORITY",
            "PLACES_LOW_PRIORITY",
            "PLACES_MIN_PRIORITY" -> {
                when (data) {
                    is Geofence -> icon.setIconByName(context, "places_green_check")
                    is SitumGeofence -> icon.setIconByName(context, if (data.isRestricted) "ic_icon_indoor" else "ic_icon_event_indoor")
                    is UserBuilding -> icon.setIconByName(context, "places_green_check")
                    is NotificationAlert -> icon.setAlertIcon(data.alert)
                }
            }
            "NOTICES" -> {
                when (val noticeData = notification.data) {
                    is Incidence -> {
                        // Chooses by the third entry of the incidence type array: a value below 2,
                        // such as 1, shows the ic_dss_navy drawable, and any other value, such as
                        // 3, shows the detector drawable; the array needs at least three entries.
                        if (noticeData.incidenceTypeArray[2].toInt() < 2) {
                            icon.binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_dss_navy))
                        } else {
                            icon.binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_detector_small_navy))
                        }
                        icon.binding.iconBackground.setColorFilter(-328966)
                    }
                    is UserDevice -> {
                        icon.binding.iconImage.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_dss_navy))
                        icon.binding.iconBackground.setColorFilter(-328966)
                    }
                }
            }
            "INVITATION" -> icon.setIconByName(context, "ic_icon_notification_invitations")
            "TRAINING" -> icon.setIconByName(context, "ic_icon_notification_training")
            else -> {}
        }
    }

    // Looks up a required child view, failing the same way generated view binding code does
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != R.layout.option_loading) {
            val binding = LayoutInflater.from(parent.context).inflate(R.layout.option_global_notification, parent, false).run {
                // This view and the separator are not kept, but requiring them makes inflation
                // fail at once if the layout lacks them.
                requireChild<ConstraintLayout>(R.id.constraint_layout_header)
                val icon = requireChild<NotificationIcon>(R.id.notification_icon)
                val layout = this as ConstraintLayout
                val band = requireChild<NotificationColorBand>(R.id.option_notification_color_band)
                val date = requireChild<TextView>(R.id.text_view_date)
                val description = requireChild<TextView>(R.id.text_view_description)
                val headerTitle = requireChild<TextView>(R.id.text_view_header_title)
                val title = requireChild<TextView>(R.id.text_view_title)
                requireChild<View>(R.id.vw_separator_line)
                // The root ConstraintLayout fills both the root slot and the background slot that
                // onBindViewHolder colours.
                NotificationItemBinding(layout, icon, layout, band, date, description, headerTitle, title)
            }
            NotificationViewHolder(binding)
        } else {
            val binding = LayoutInflater.from(parent.context).inflate(R.layout.option_loading, parent, false).run {
                val errorText = requireChild<TextView>(R.id.error_text)
                val flipper = this as ViewFlipper
                // The inflated root is itself the ViewFlipper, so it serves as both root and
                // flipper.
                ConstraintItemBinding(flipper, errorText, flipper)
            }
            FooterViewHolder(binding)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun appendNotifications(notifications: List<Notification>, pages: Int, pagesTexts: java.util.ArrayList<Pair<String, String>>) {
        this.notifications.addAll(notifications)
        notificationTexts.addAll(pagesTexts)
        // itemCount here counts the newly added notifications plus any footer already shown. For
        // example, 20 notifications with a pending footer give 21, so a pages value of 50 keeps
        // the footer pending and a value of 21 removes it.
        footerStatus = if (itemCount < pages) STATUS_PENDING else STATUS_NONE
        notifyDataSetChanged()
        notifyDataSetChanged()
    }


    /** Empties the list and its header texts before the first page is loaded again. */
    @SuppressLint("NotifyDataSetChanged")
    fun clearNotifications() {
        // footerStatus is left as it is, so a footer row stays counted until the next
        // appendNotifications call.
        notifications.clear()
        notificationTexts.clear()
        notifyDataSetChanged()
    }

    /** Gives every loaded notification the new status and redraws the rows. */
    @SuppressLint("NotifyDataSetChanged")
    fun updateAll(status: app.hue.alert.MessageStatus) {
        // Only the loaded notifications change; the footer row is not affected.
        notifications.forEach { it.status = status }
        notifyDataSetChanged()
    }
}
