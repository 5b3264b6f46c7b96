/*
 * Swaps the notification channel of one places priority level for a copy that plays a different
 * sound, since Android lets an app change a channel's sound only by creating a new channel. A call
 * reads the level's current channel id from SecurePreferences, builds a fresh id and stores it. It
 * then deletes the old channel and creates the new one, carrying over the old name, importance,
 * description and audio attributes.
 */
package com.lanritia.visualfy.ui.placesnotificationsounds

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.lite.R
import java.util.UUID

class PlacesNotificationSoundsViewModel(
    private val application: Application,
    val notificationManager: NotificationManager,
    val preferences: SecurePreferences
) : AndroidViewModel(application) {

    /**
     * The priority must be 0 to 4; any other value leaves both the preferences and the channels
     * untouched. A null soundUri passed to setSound gives a channel that plays no sound.
     */
    fun updateChannelSound(priority: Int, soundUri: Uri?, ) {

        val currentChannelId: String?
        val newChannelId: String?

        // 0 = max, 1 = high, 2 = med, 3 = low, 4 = min priority
        when (priority) {
            0 -> {
                currentChannelId = preferences.placesMaxPriorityChannelId

                // The id is the resource string plus "_" plus a random UUID, so each call yields a
                // new id. Android restores the old settings of a deleted channel when an app
                // recreates it under the same id.
                val notificationChannelId = application.applicationContext.getString(R.string.places_max_priority_notification_channel_id) + "_" + UUID.randomUUID()
                newChannelId = notificationChannelId

                // The new id is stored even when the previous id was null, in which case the block
                // below creates no channel.
                preferences.placesMaxPriorityChannelId = notificationChannelId
            }

            1 -> {
                currentChannelId = preferences.placesHighPriorityChannelId

                val notificationChannelId = application.applicationContext.getString(R.string.places_high_priority_notification_channel_id) + "_" + UUID.randomUUID()
                newChannelId = notificationChannelId

                preferences.placesHighPriorityChannelId = notificationChannelId
            }

            2 -> {
                currentChannelId = preferences.placesMedPriorityChannelId

                val notificationChannelId = application.applicationContext.getString(R.string.places_med_priority_notification_channel_id) + "_" + UUID.randomUUID()
                newChannelId = notificationChannelId

                preferences.placesMedPriorityChannelId = notificationChannelId
            }

            3 -> {
                currentChannelId = preferences.placesLowPriorityChannelId

                val notificationChannelId = application.applicationContext.getString(R.string.places_low_priority_notification_channel_id) + "_" + UUID.randomUUID()
                newChannelId = notificationChannelId

                preferences.placesLowPriorityChannelId = notificationChannelId
            }

            4 -> {
                currentChannelId = preferences.placesMinPriorityChannelId

                val notificationChannelId = application.applicationContext.getString(R.string.places_min_priority_notification_channel_id) + "_" + UUID.randomUUID()
                newChannelId = notificationChannelId

                preferences.placesMinPriorityChannelId = notificationChannelId
            }

            else -> {
                // Both ids stay null here, so the guard below skips the channel swap.
                currentChannelId = null
                newChannelId = null
            }
        }

        if ((currentChannelId != null) && (newChannelId != null)) {
            // The old channel is read before it is deleted, so its settings can be copied into the
            // new one.
            val currentChannel = notificationManager.getNotificationChannel(currentChannelId)
            notificationManager.deleteNotificationChannel(currentChannelId)

            val newChannel = NotificationChannel(newChannelId, currentChannel.name, currentChannel.importance).apply {
                description = currentChannel.description
                setSound(soundUri, currentChannel.audioAttributes)
                // The new channel goes into the places priorities group, like the channels of the
                // other levels.
                setGroup(application.applicationContext.getString(R.string.places_priorities_notification_group_id))
            }

            notificationManager.createNotificationChannel(newChannel)
        }
    }
}
