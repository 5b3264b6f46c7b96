package com.lanritia.visualfy.services

import android.app.PendingIntent
import android.content.Context
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Timer

/** The broadcast a timer alert's alarm was set with, so AlarmManager can cancel that same alarm. */
object AlarmIntent {
    fun makeBroadcast(context: Context, alert: Alert<*>): PendingIntent = (alert.sound as Timer).getIntent(context)
}
