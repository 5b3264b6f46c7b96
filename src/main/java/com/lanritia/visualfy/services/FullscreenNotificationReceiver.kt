/*
 * Handles a broadcast by marking the fullscreen notification as shown in secure preferences and
 * cancelling the notification posted under MainActivity's class hash code; a null context does
 * nothing.
 */
package com.lanritia.visualfy.services

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lanritia.visualfy.ui.MainActivity

import com.google.gson.Gson

import app.hue.alert.SecurePreferences

class FullscreenNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        if (context != null) {
            SecurePreferences(context, Gson())
                .fullscreenNotificationShown = true

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.cancel(MainActivity::class.java.hashCode())
        }
    }

}
