/*
 * Wraps an error callback so that, on the view model's coroutine scope, refreshing is switched off
 * and then the code and message are passed on unchanged.
 */
package app.notification.base

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel
import kotlinx.coroutines.launch

class FetchErrorHandler(
    val vm: NotificationCenterViewModel,
    val on: (Int, String) -> Unit
) : (Int, String) -> Unit {
    override fun invoke(p1: Int, errorMessage: String) {
        vm.viewModelScope.launch {
            vm.isRefreshing.value = false
            on(p1, errorMessage)
        }
    }
}
