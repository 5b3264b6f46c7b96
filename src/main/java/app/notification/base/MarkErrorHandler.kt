/*
 * Adapts an error callback taking a code and a message to a one-argument callback run on the view
 * model's scope, leaving the refreshing flag untouched.
 */
package app.notification.base

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel
import kotlinx.coroutines.launch

class MarkErrorHandler(
    val vm: NotificationCenterViewModel,
    val on: (String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(p1: Int, errorMessage: String) {
        vm.viewModelScope.launch {
            on("")
        }
    }
}
