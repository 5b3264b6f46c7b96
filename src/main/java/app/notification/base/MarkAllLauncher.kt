/*
 * Wraps a no-argument callback so that it runs on the view model's coroutine scope right after the
 * refreshing flag is cleared.
 */
package app.notification.base

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel
import kotlinx.coroutines.launch

class MarkAllLauncher(
    val vm: NotificationCenterViewModel,
    val on: () -> Unit
) : () -> Unit {

    override fun invoke() {
        vm.viewModelScope.launch {
            vm.isRefreshing.value = false
            on()
        }
    }

}
