package app.notification.base

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Notification
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.customviews.NotificationIcon

/* Members the notification list reads under other names. */

/** The notification's title (Notification.getTitle). */
internal val Notification.notificationTitle: String get() = getTitle()

/** Shows the alert's icon and colour (NotificationIcon.updateAlertIcon). */
internal fun NotificationIcon.setAlertIcon(alert: Alert<Sound>?) = updateAlertIcon(alert)
