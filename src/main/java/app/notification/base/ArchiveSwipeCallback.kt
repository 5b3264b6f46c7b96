/*
 * Archives a notification when its row is swiped. The item's status is set to ARCHIVED at once,
 * then the repository is asked to store the change for the user's email. On success the row is
 * removed, and if nothing is left the empty view is shown. On failure the earlier status is
 * restored and the row is redrawn. Both callbacks move onto the view model's scope, which runs on
 * the main thread, before touching the adapter or views, and both clear the refreshing flag that
 * the request set.
 */
package app.notification.base

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.hue.alert.MessageStatus
import app.notification.ui.SwipeDeleteCallback
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity
import kotlinx.coroutines.launch
import java.util.Locale

class ArchiveSwipeCallback(private val activity: NotificationCenterActivity): SwipeDeleteCallback(activity) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        val adapter = activity.adapter
        val notification = adapter.notifications[position]
        val previousStatus = notification.status
        notification.status = MessageStatus.ARCHIVED
        // Finds the row by identity rather than by the swiped position, because other rows may
        // move while the request is in flight; if the item is already gone, nothing is removed.
        val removeNotificationFromList = { val index = activity.adapter.notifications.indexOfFirst { it === notification } ; if (index >= 0) { activity.adapter.notifications.removeAt(index) ; activity.adapter.notifyItemRemoved(index) } ;
            if (activity.adapter.notifications.isEmpty()) {
                activity.binding.emptyView.setText(activity.getString(R.string.empty_view_text))
                activity.binding.viewFlipper.displayedChild = 0
            }
        }


        val updateNotificationsErrorCallback: (Int, String) -> Unit = { errorCode, errorMessage ->
            activity.viewModel.viewModelScope.launch {
                activity.viewModel.isRefreshing.value = false
                notification.status = previousStatus
                val index = activity.adapter.notifications.indexOfFirst { it === notification }
                if (index >= 0) activity.adapter.notifyItemChanged(index)
                Toast.makeText(activity, activity.getString(R.string.nc_api_toast_error, ""), Toast.LENGTH_LONG).show()
            }
        }

        val updateNotificationsSuccessCallback: () -> Unit = {
            activity.viewModel.viewModelScope.launch {
                activity.viewModel.isRefreshing.value = false
                removeNotificationFromList()
            }
        }

        activity.viewModel.let { model ->
            model.isRefreshing.value = true
            model.notificationRepository.updateNotification(model.userRepository.getEmail(), notification.id, MessageStatus.ARCHIVED.name.lowercase(Locale.getDefault()), updateNotificationsSuccessCallback, updateNotificationsErrorCallback)
        }
    }

}
