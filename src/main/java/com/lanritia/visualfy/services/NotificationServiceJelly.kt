/*
 * Notification listener that passes posted notifications to AlertNotifier together with whether
 * the proximity sensor last read near. Notifications whose flags are exactly ongoing, no-clear and
 * foreground-service are skipped, as are ones stamped 30 seconds or more in the past. The
 * proximity listener is registered in onCreate and removed in onDestroy, and it writes
 * proximityNear, which onNotificationPosted reads. Destroying the service cancels this app's own
 * notifications.
 */
package com.lanritia.visualfy.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.service.notification.StatusBarNotification
import app.hue.alert.AlertNotifier
import app.injected.NotificationServiceBase
import javax.inject.Inject
import java.util.Objects

class NotificationServiceJelly : NotificationServiceBase() {

    /**
     * cancelAll clears only notifications posted by this app, not those of other apps.
     */
    object NotificationCanceller {
        fun cancelAllNotifications(context: Context) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).let {
                Objects.requireNonNull(it)
                it.cancelAll()
            }
        }
    }

    companion object {
        /**
         * The identity hash of the Class object, stable within one process but not guaranteed
         * across runs.
         */
        val NOTIFICATION_ID = NotificationServiceJelly::class.java.hashCode()

        /**
         * The system binds notification listeners itself, so this asks it to bind this one again
         * (for when the listener is granted but not running).
         */
        fun start(context: Context) {
            android.service.notification.NotificationListenerService.requestRebind(
                android.content.ComponentName(context, NotificationServiceJelly::class.java)
            )
        }
    }

    @Inject
    internal lateinit var notificationManager: NotificationManager

    @Inject
    internal lateinit var mSensorManager: SensorManager

    /**
     * False until the first sensor reading, and stays false on devices without a proximity sensor.
     */
    private var proximityNear = false

    private val proximityListener: SensorEventListener = ProximitySensorListener(this)

    // Sensor listener
    private class ProximitySensorListener(val _this: NotificationServiceJelly) : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {

        }

        override fun onSensorChanged(event: SensorEvent) {
            // Near only when the reading is exactly 0: 0.0 gives true, 5.0 gives false.
            _this.proximityNear = event.values[0] == 0F
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Cancel the notification posted with this service's id
        notificationManager.cancel(NOTIFICATION_ID)
        // Register proximity sensor
        mSensorManager.run {
            getDefaultSensor(Sensor.TYPE_PROXIMITY)?.let {
                registerListener(proximityListener, it, SensorManager.SENSOR_DELAY_NORMAL)
            }
        }
    }

    override fun onDestroy() {
        mSensorManager.unregisterListener(proximityListener)
        super.onDestroy()
        // Runs after the base teardown and clears every notification this app posted.
        NotificationCanceller.cancelAllNotifications(this)
    }

    override fun onNotificationPosted(event: StatusBarNotification) {
        if (event.notification != null) {
            val notification = event.notification
            // Flags exactly ONGOING|NO_CLEAR|FOREGROUND_SERVICE are skipped, but ONGOING|NO_CLEAR
            // alone passes. A when of 0 is never skipped for age; one 45000 ms old is skipped, and
            // so is exactly 30000.
            if (!(notification!!.flags xor (Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR or Notification.FLAG_FOREGROUND_SERVICE) == 0 || notification.`when` != 0L && (System.currentTimeMillis() - notification.`when`) >= 30000)) {
                event.packageName
                notificationUtil.onNotificationPosted(applicationContext, event, proximityNear)
            } else {
                // Ignore ongoing service notifications and ones posted more than 30 seconds ago
                event.packageName
            }
        } else {
            // Without a Notification object the flag and age checks cannot run, so the event is
            // forwarded as is.
            event.packageName
            notificationUtil.onNotificationPosted(applicationContext, event, proximityNear)
        }
    }

    @Inject
    internal lateinit var notificationUtil: AlertNotifier

    /**
     * Removals are ignored; nothing is undone when a notification goes away.
     */
    override fun onNotificationRemoved(statusbarnotification: StatusBarNotification) {
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }
}
