/*
 * Reacts to phone call state by updating the ongoingCall preference and managing the full-screen
 * alert screen. When a call rings on a locked device outside sleep mode and a full-screen alert is
 * marked shown, it starts FullscreenAlertActivity with the stop extra. When a call ends on a
 * locked device outside sleep mode, it samples the proximity sensor and stores a phone fullscreen
 * model if none is pending. It then launches the same activity for the "com.android.phone" alert,
 * provided AlertNotifier.shouldShowFullscreen agrees.
 */
package com.lanritia.visualfy.services

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.lanritia.visualfy.models.FullscreenAlertModel
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity

import com.google.gson.Gson

import app.injected.CallReceiverBase

import app.hue.alert.AlertNotifier
import app.hue.alert.SecurePreferences
import app.hue.alert.ExtensionHelper

import javax.inject.Inject

class CallReceiver : CallReceiverBase() {
    @Inject
    lateinit var alertRepository: AlertRepository

    @Inject
    lateinit var notificationUtil: AlertNotifier

    @Inject
    lateinit var keyguardManager: KeyguardManager

    @Inject
    lateinit var preferences: SecurePreferences

    /**
     * Set from the proximity sensor in onCallEnded; true when the reading is 0, meaning something
     * is close to the sensor.
     */
    private var mPhoneInPocket = false

    override fun onRinging(context: Context?) {
        context?.let {
            // Recorded before the sleep-mode check, so the flag tracks the call whatever the mode.
            preferences.ongoingCall = true

            if (!ExtensionHelper.isInSleepMode(preferences.settings)) {

                // Only a true value passes the == true comparison, so the stop extra is sent only
                // while the device is locked and a full-screen alert is marked shown.
                if (keyguardManager.inKeyguardRestrictedInputMode()
                    && preferences.fullscreenShown == true
                ) {
                    val i = Intent(context, FullscreenAlertActivity::class.java).apply {
                        putExtra("stop", true)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                    context.startActivity(i)
                }
            }
        }
    }

    override fun onCallEnded(context: Context?) {
        context?.let {
            preferences.ongoingCall = false
            val sensorManager = it.getSystemService(Context.SENSOR_SERVICE) as SensorManager

            sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
                ?.let {
                    // Reads a single event and then unregisters itself, so the sensor is not left
                    // listening.
                    val sensorEventListener = object : SensorEventListener {
                        override fun onSensorChanged(event: SensorEvent) {
                            // The event arrives later through the sensor callback, and the intent
                            // below reads whatever mPhoneInPocket holds at the moment it is built.
                            mPhoneInPocket = event.values.first() == 0F
                            sensorManager.unregisterListener(this)
                        }

                        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
                    }

                    sensorManager.registerListener(
                        sensorEventListener, it,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }

            val keyguardManager = it.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val alert =
                alertRepository.getAlert("com.android.phone")

            if (!ExtensionHelper.isInSleepMode(preferences.settings)
                && keyguardManager.inKeyguardRestrictedInputMode() && alert != null
            ) {
                if (AlertNotifier.shouldShowFullscreen(
                        context,
                        alert,
                        preferences.settings
                    )
                ) {
                    val securePrefs = SecurePreferences(context, Gson())
                    val model = FullscreenAlertModel("com.android.phone", "", "")
                    // A model that is already stored is left as is; only an empty slot gets the
                    // phone model.
                    if (securePrefs.fullscreenAlertModel == null) {
                        securePrefs.fullscreenAlertModel = model
                    }

                    val i = Intent(context, FullscreenAlertActivity::class.java).apply {
                        putExtra("mPhoneInPocket", mPhoneInPocket)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    }
                    context.startActivity(i)
                }
            }
        }
    }
}
