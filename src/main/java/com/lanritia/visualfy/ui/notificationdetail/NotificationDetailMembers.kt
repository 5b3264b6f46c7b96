package com.lanritia.visualfy.ui.notificationdetail

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.customviews.NotificationIcon

/** Shows the alert's icon and colour (NotificationIcon.updateAlertIcon). */
internal fun NotificationIcon.setAlert(alert: Alert<Sound>?) = updateAlertIcon(alert)
