/*
 * Runs the wrapped no-argument callback in a coroutine on the view model's scope without changing
 * the refreshing flag.
 */
package app.notification.base

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterViewModel
import kotlinx.coroutines.launch

class MarkSuccessLauncher(
    val vm: NotificationCenterViewModel,
    val on: () -> Unit
) : () -> Unit {

    override fun invoke() {
        vm.viewModelScope.launch {
            on()
        }
    }

}
