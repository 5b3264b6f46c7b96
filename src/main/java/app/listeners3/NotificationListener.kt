/*
 * A single-method callback, usable as a lambda, that receives one Notification.
 */
package app.listeners3

import com.lanritia.visualfy.models.Notification

fun interface NotificationListener {
    fun onNotification2(notification: Notification)
}
