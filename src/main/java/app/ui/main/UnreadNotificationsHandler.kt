/*
 * Stores the list's size as the total unread count, so an empty list sets zero. It then launches
 * onDone in the view model's scope.
 */
package app.ui.main

import androidx.lifecycle.viewModelScope
import com.lanritia.visualfy.ui.MainViewModel
import kotlinx.coroutines.launch

class UnreadNotificationsHandler(
    private val viewModel: MainViewModel,
    private val onDone: () -> Unit,
) : (List<Any>) -> Unit {
    override fun invoke(notifications: List<Any>) {
        viewModel.notificationRepository.updateTotalUnreadNotifications(notifications.size)
        viewModel.viewModelScope.launch { onDone() }
    }
}
