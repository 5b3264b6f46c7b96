package com.lanritia.visualfy.ui.notificationcenter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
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
}
