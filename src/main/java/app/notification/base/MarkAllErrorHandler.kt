/*
 * Adapts a two-argument error callback to a one-argument one, running on the view model's scope
 * after clearing the refreshing flag.
 */
package app.notification.base

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel
import kotlinx.coroutines.launch

class MarkAllErrorHandler(
    val vm: NotificationCenterViewModel,
    val on: (String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(p1: Int, errorMessage: String) {
        vm.viewModelScope.launch {
            vm.isRefreshing.value = false
            // Both the code and the message are dropped, and a fixed empty string is passed
            // instead.
            on("")
        }
    }
}
