package com.lanritia.visualfy.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.callbacks.CallbackDispatcher
import app.hue.alert.AlertNotifier
import app.hue.alert.SecurePreferences
import app.injected.InvitationPushHandler
import app.injected.PushNotificationServiceBase
import app.injected.TrainPushCoroutine
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Invitation
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.models.NotificationAlert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.DeviceRepository
import com.lanritia.visualfy.repositories.InvitationRepository
import com.lanritia.visualfy.repositories.PushNotificationRepository
import com.lanritia.visualfy.repositories.TicketRepository
import com.lanritia.visualfy.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Receives the app's push messages (Firebase Cloud Messaging) and its new push tokens. Each message
 * is mapped by Notification.map: an invitation is posted on the event bus, a training result
 * updates the sound and shows a toast, a home alert goes to the fullscreen alert logic; every
 * message with a title is also shown as a notification that opens MainActivity with its data; a
 * place's appointment alert (the call of a ticket) also queues the tickets' refresh
 * (RefreshTicketsWorker). A new token is queued for upload (PushTokenWorker).
 */
class PushNotificationService : PushNotificationServiceBase() {
    @Inject
    lateinit var alertRepository: AlertRepository

    @Inject
    lateinit var buildingRepository: BuildingRepository

    @Inject
    lateinit var deviceRepository: DeviceRepository

    @Inject
    lateinit var invitationRepository: InvitationRepository

    @Inject
    lateinit var pushNotificationRepository: PushNotificationRepository

    @Inject
    lateinit var ticketRepository: TicketRepository

    @Inject
    lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var notificationUtil: AlertNotifier

    @Inject
    lateinit var preferences: SecurePreferences

    @Inject
    lateinit var mainScope: CoroutineScope

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        pushNotificationRepository.enqueuePushTokenRefresh(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The message names its own package (e.g. com.visualfy.invitation.pending, as MainActivity
        // reads a shown push's "packageName" extra); the app's package name carries no model.
        val notification = Notification.map(message.data["packageName"] ?: packageName, message)
        when (val data = notification.getData()) {
            is Invitation -> mainScope.launch { InvitationPushHandler(data).invoke(this) }
            is NotificationAlert -> {
                if (data.alert?.sound?.isAppointment() == true) ticketRepository.enqueueRefreshTickets(applicationContext)
                notificationUtil.manageNotification(
                    applicationContext, data.alert?.id ?: notification.id, data.title, data.body, false
                )
            }
            is Alert<*> -> {
                @Suppress("UNCHECKED_CAST")
                val alert = data as Alert<Sound>
                mainScope.launch { TrainPushCoroutine(alert, this@PushNotificationService, notification.body).run() }
            }
        }
        // Silent pushes only carry data; the others are shown when their channel is enabled.
        if (!notification.isSilentPush && notification.channelIsEnabled(this)) {
            showNotification(notification)
        }
        // The open screens subscribe to the message itself (MainActivity's unread badge, the
        // notification centre's list); they touch views, so it is posted on the main thread.
        if (!notification.isSilentPush) mainScope.launch { EventBus.getDefault().post(notification) }
    }

    private fun showNotification(notification: Notification) {
        val intent = notification.toIntent().setClass(this, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val pendingIntent = PendingIntent.getActivity(
            this, notification.id.hashCode(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, notification.channel?.tag ?: DEFAULT_CHANNEL)
            .setContentTitle(notification.getNotificationTitle())
            .setContentText(notification.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
            .setSmallIcon(notification.iconNotification)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notification.id.hashCode() + DEFAULT_ID, builder.build())
        }
    }

    /** The name PushTokenListener reaches the token refresh under; the companion does the work. */
    object FirebaseTokenHelper {
        @JvmStatic
        fun refreshToken(listener: OnSuccessListener<in Any?>) = PushNotificationService.refreshToken(listener)
    }

    companion object {
        const val DEFAULT_ID = 0
        const val defaultValue = 0
        const val INITIAL_STATE = 0
        private const val DEFAULT_CHANNEL = "default"

        /** Asks Firebase for this device's push token; the listener gets null when that fails. */
        @JvmStatic
        fun requestToken(listener: OnSuccessListener<in String?>) {
            @Suppress("UNCHECKED_CAST")
            FirebaseMessaging.getInstance().token.addOnCompleteListener(CallbackDispatcher(1, listener) as OnCompleteListener<String>)
        }

        /**
         * Drops this device's push token (on logout or account removal), so the server's copy no
         * longer reaches it and a new one is made on next use; the listener gets null when that
         * fails.
         */
        @JvmStatic
        fun refreshToken(listener: OnSuccessListener<in Any?>) {
            // The callers (account deletion, refused terms) log this token out on the server, so
            // they get it (null on failure) before it is dropped.
            requestToken { token ->
                FirebaseMessaging.getInstance().deleteToken()
                listener.onSuccess(token)
            }
        }
    }
}
