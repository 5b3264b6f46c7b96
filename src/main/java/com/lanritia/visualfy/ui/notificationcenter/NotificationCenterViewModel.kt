package com.lanritia.visualfy.ui.notificationcenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.hue.alert.MessageStatus
import com.lanritia.visualfy.models.Invitation
import app.notification.base.FetchErrorHandler
import app.notification.base.FetchNotificationsCallback
import app.notification.base.MarkAllErrorHandler
import app.notification.base.MarkAllLauncher
import app.notification.base.MarkErrorHandler
import kotlinx.coroutines.launch
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.NotificationRepository
import com.lanritia.visualfy.repositories.UserRepository
import app.hue.alert.SecurePreferences

class NotificationCenterViewModel(
    application: Application,
    val buildingRepository: BuildingRepository,
    val deviceRepository: DeviceRepository,
    val invitationRepository: InvitationRepository,
    val notificationRepository: NotificationRepository,
    preferences: SecurePreferences,
    val userRepository: UserRepository
) : AndroidViewModel(application) {
    /**
     * flag is the same MutableLiveData as _flag and starts as false, so a write through either is
     * seen by observers of both.
     */
    val _flag = MutableLiveData(false)
    val flag: MutableLiveData<Boolean> = _flag
    val isRefreshing: MutableLiveData<Boolean> = _flag

    /** The device repository, for the device screens opened from a notification. */
    val device: DeviceRepository get() = deviceRepository

    /**
     * Pairs each notification's serial with its device or building description
     */
    fun toErrorResults(notifications: List<Notification>): ArrayList<Pair<String, String?>> {
        // Output keeps the input order, and the description half of each pair may be null.
        val results = arrayListOf<Pair<String, String?>>()
        for (notification in notifications) {
            // Notifications without a serial are skipped, so the result can be shorter than the
            // input. An empty input gives an empty list.
            notification.serial?.let { serial ->
                results.add(
                    Pair(
                        serial,
                        notificationRepository.getDeviceOrBuildingDescription(serial)
                    )
                )
            }
        }
        return results
    }

    /**
     * The header texts of the notification rows: each notification's serial with its device or
     * building description (empty when none is known).
     */
    fun deduplicate(notifications: List<Notification>): ArrayList<Pair<String, String>> =
        toErrorResults(notifications).mapTo(ArrayList()) { Pair(it.first, it.second ?: "") }

    /**
     * Loads one page of the user's notifications, of the channel filter (all when null). The
     * refreshing flag is set while the request runs and cleared before handler or errorHandler
     * gets the result (on the view model's scope).
     */
    fun loadNotifications(
        page: Int,
        filter: String?,
        handler: (List<Notification>) -> Unit,
        errorHandler: (Int, String) -> Unit
    ) {
        val email = userRepository.getEmail() ?: return
        isRefreshing.value = true
        notificationRepository.getNotifications(email, page, null, filter,
            FetchNotificationsCallback(this, handler), FetchErrorHandler(this, errorHandler))
    }

    /** Gives every notification of the user the status; failure gets the error message. */
    fun updateAllStatus(status: MessageStatus, success: () -> Unit, failure: (String) -> Unit) {
        val email = userRepository.getEmail() ?: return
        isRefreshing.value = true
        notificationRepository.updateAllNotifications(email, status.name.lowercase(),
            MarkAllLauncher(this, success), MarkAllErrorHandler(this, failure))
    }

    /** Marks one notification as read; failure gets the error message. */
    fun updateNotificationStatus(notificationId: String, success: () -> Unit, failure: (String) -> Unit) {
        val email = userRepository.getEmail() ?: return
        notificationRepository.updateNotification(email, notificationId, MessageStatus.READ.name.lowercase(),
            { viewModelScope.launch { success() } }, MarkErrorHandler(this, failure))
    }

    /** Adds delta to the stored count of unread notifications. */
    fun updateTotalUnreadNotifications(delta: Int) {
        notificationRepository.updateTotalUnreadNotifications(notificationRepository.getTotalUnreadNotifications() + delta)
    }

    fun getInvitation(serial: String, email: String): Invitation? = invitationRepository.getInvitation(serial, email)

    fun getDeviceDescription(serial: String): String? = deviceRepository.getDeviceDescription(serial)
}
