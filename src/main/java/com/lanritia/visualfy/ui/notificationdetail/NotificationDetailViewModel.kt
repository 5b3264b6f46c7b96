/*
 * Holds the notification alert for the detail screen, read from saved state under the key
 * "notificationAlert" when the view model is built; construction throws IllegalStateException if
 * it is missing.
 */
package com.lanritia.visualfy.ui.notificationdetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import com.lanritia.visualfy.models.NotificationAlert
import com.lanritia.visualfy.repositories.NotificationRepository

class NotificationDetailViewModel(
    application: Application,
    stateHandle: SavedStateHandle,
    val notificationRepository: NotificationRepository
) : AndroidViewModel(application) {
    val notificationAlert: NotificationAlert =
        stateHandle.get<NotificationAlert>("notificationAlert")
            ?: throw IllegalStateException("NotificationAlert not found in the state handle")
}
