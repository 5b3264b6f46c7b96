package com.lanritia.visualfy.services

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioManager
import android.os.IBinder
import app.hue.alert.SecurePreferences
import app.hue.alert.ExtensionHelper
import app.injected.IpCallServiceBase
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity
import javax.inject.Inject
import com.google.gson.Gson

class IpCallService : IpCallServiceBase(), AudioManager.OnAudioFocusChangeListener {

    class ProximitySensorListener : SensorEventListener {
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        override fun onSensorChanged(event: SensorEvent) {}
    }

    @Inject
    lateinit var preferences: SecurePreferences

    @Inject
    lateinit var keyguardManager: KeyguardManager

    lateinit var mAudioManager: AudioManager

    private val proximityListener = ProximitySensorListener()

    override fun onCreate() {
        super.onCreate()

        // onDestroy depends on this being set, so abandonAudioFocus must not run before onCreate.
        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // AUDIOFOCUS_GAIN = "You have gained the audio focus for an indefinite amount of time. The best thing to do is to initialize
        // everything and start playback." You're gaining the AudioFocus.
        // AUDIOFOCUS_GAIN_TRANSIENT = "You've gained the focus temporarily. The best thing to do is to start playback or to unduck the sound
        // if it was previously ducked". You're gaining the audio focus, but only temporarily.
        // AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK = "Focus gained, but you may have to share with another. You can continue playback but have to lower
        // your volume." Another app has temporarily requested the audio focus, but you're allowed to keep playing.
        mAudioManager.requestAudioFocus(
            this,
            // Use the music stream.
            AudioManager.STREAM_MUSIC,
            // Request audio focus for playback, if it's allowed. Immediately check if speaking or not
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // After being killed, the service is restarted with a null intent, which is ignored here.
        return START_STICKY
    }

    override fun onDestroy() {
        mAudioManager.abandonAudioFocus(this)
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(proximityListener)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        // The audio focus gain constants are positive and the loss constants are negative, so the
        // sign alone splits the two cases.
        if (focusChange > 0) {
            // You have been granted audio focus, AUDIOFOCUS_GAIN, AUDIOFOCUS_GAIN_TRANSIENT or AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK.
            SecurePreferences(this, Gson()).ongoingCall = false
            // Register proximity sensor
            (getSystemService(SENSOR_SERVICE) as SensorManager).run {
                getDefaultSensor(Sensor.TYPE_PROXIMITY)?.let {
                    registerListener(proximityListener, it, SensorManager.SENSOR_DELAY_NORMAL)
                }
            }
        } else /* AUDIOFOCUS_LOSS, AUDIOFOCUS_LOSS_TRANSIENT or AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK */ {
            // Losing focus is taken to mean a call is in progress. Regaining it clears the flag.
            preferences.ongoingCall = true
            if (!ExtensionHelper.isInSleepMode(preferences.settings)) {
                // The alert is stopped only on a locked screen, and only when a fullscreen alert
                // was marked as shown. A null value counts as not shown.
                if (keyguardManager.inKeyguardRestrictedInputMode() && preferences.fullscreenShown == true) {
                    startActivity(Intent(this, FullscreenAlertActivity::class.java).also { intentNewActivity ->
                        intentNewActivity.putExtra("stop", true)
                        // NEW_TASK is required to start an activity from a service. NO_HISTORY
                        // keeps the alert out of the back stack once it is left.
                        intentNewActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intentNewActivity.addFlags(
                            Intent.FLAG_ACTIVITY_NO_HISTORY
                        )
                    })
                }
            }

        }
    }

    /**
     * Binding is refused, so the service only runs when started.
     */
    override fun onBind(intent: Intent): IBinder? = null
}
