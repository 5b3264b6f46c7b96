/*
 * Serves as the success callback for a notifications fetch: on the view model's scope it clears
 * the refreshing flag, then hands the received list to the wrapped callback.
 */
package app.notification.base

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel
import kotlinx.coroutines.launch

class FetchNotificationsCallback(private val model: NotificationCenterViewModel, private val onSuccessCallback: (List<Notification>) -> Unit): (List<Notification>) -> Unit {

    override fun invoke(notifications: List<Notification>) {
        model.viewModelScope.launch {
            model.isRefreshing.value = false
            onSuccessCallback.invoke(notifications) }
    }

}
