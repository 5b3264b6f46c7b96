/*
 * Holds a push's title, body, timestamp and optional sound alert as a Serializable value; a
 * non-null createdAt must be an ISO-8601 instant, otherwise now is shown.
 */
package com.lanritia.visualfy.models

import android.content.Context

import java.io.Serializable
import java.time.Instant

data class NotificationAlert(val title: String, val body: String, private val createdAt: String?, var alert: Alert<Sound>?) :
    Serializable {

    fun getPrettyCreatedAt(context: Context): String {
        var instant: Instant? = null
        instant = if (createdAt != null) Instant.parse(createdAt) else Instant.now()
        return Timer.getFormattedDate(context, instant.toEpochMilli())
    }
}
