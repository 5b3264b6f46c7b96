/*
 * Holds the display and sound settings of the connect screen, together with two LiveData flags
 * that the screen observes. Construction runs applyTheme, which reads a stored theme and fills the
 * three colour fields. The typeface, language and text size are read from SecurePreferences on
 * every call, so they are not cached. setMuted saves the current alarm, music and notification
 * levels and then sets those streams to zero or back to the saved levels. trackClick and
 * dismissState show and hide the state panel, and sendSuggestedLocation raises isMutedState before
 * handing the request to BuildingRepository.
 */
package com.lanritia.visualfy.ui.connect

import android.app.Application
import android.graphics.Color
import android.graphics.Typeface
import android.location.LocationManager
import android.media.AudioManager
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.repositories.BuildingRepository
import app.connect.handlers.SendSuggestedLocationAction
import app.connect.handlers.SendSuggestedLocationLambda
import app.hue.alert.AppConstants
import app.hue.alert.PermissionChecks
import app.hue.alert.SecurePreferences
import app.drataro.Helpers as ThemeNames
import enums.EnumOrdinals

class ConnectViewModel(private val application: Application, val audioManager: AudioManager, val buildingRepository: BuildingRepository, val locationManager: LocationManager, val sharedPreferencesHelper: SecurePreferences) : AndroidViewModel(application) {
    /**
     * Public and writable, so other code can change it directly; observers read it through
     * isMuted.
     */
    val isMutedState = MutableLiveData(false)
    private val isVisibleState = MutableLiveData(true)

    /**
     * These hold android Color ints. They stay 0 until applyTheme matches one of its four cases.
     */
    var backgroundColor = 0
    var textColor = 0
    var accentColor = 0
    var isDarkTheme = false
    var isSoundEnabled = false
    var isVibrationEnabled = false
    /**
     * Levels saved by setMuted when it mutes while not recording. Unmuting writes these values
     * back.
     */
    var alarmVolume = 0
    var musicVolume = 0
    var notificationVolume = 0

    val isMuted: LiveData<Boolean> = isMutedState
    val isVisible: LiveData<Boolean> = isVisibleState

    var items: ArrayList<Double> = ArrayList()

    @JvmField
    val preferencesHelper = sharedPreferencesHelper
    @JvmField
    var isRecording = false
    @JvmField
    var recordingEnabled = false

    fun trackClick() {
        // Any tap on the record button brings the hidden state panel back.
        isVisibleState.value = true
    }

    /** Sends a suggested accessible place; the busy flag stays set until the backend answers. */
    fun sendSuggestedLocation(location: String, onSuccess: () -> Unit, onError: (Int) -> Unit) {
        // Set before the repository call, so observers see the busy state while the request is
        // still pending.
        isMutedState.value = true
        buildingRepository.suggestedPlace(location, SendSuggestedLocationAction(this, onSuccess), SendSuggestedLocationLambda(this, onError))
    }

    /**
     * Runs after the field initialisers above, so applyTheme overwrites the zeroed colours.
     */
    init {
        applyTheme()
    }

    fun getTypeface(): Typeface? {
        // With a default of true, the hind font is used until the preference is set otherwise.
        // Comparing with true means any other result picks comic.
        return if (sharedPreferencesHelper.getBoolean2("connect_font", true) == true) {
            ResourcesCompat.getFont(getApplication<Application>(), R.font.hind)
        } else {
            ResourcesCompat.getFont(getApplication<Application>(), R.font.comic)
        }
    }

    /**
     * The first language tag serves both as the stored default and as the fallback for a null
     * result. If that list is empty, first() throws.
     */
    fun getPreferredLanguageCode(): String {
        return sharedPreferencesHelper.getString2(
            "connect_preferred_language_code",
            AppConstants.getLanguageTags().first()
        ) ?: AppConstants.getLanguageTags().first()
    }


    fun getTextSize(): Float {
        // A null preference yields 56f.
        return sharedPreferencesHelper.connectTextSize ?: 56f
    }

    fun dismissState() {
        isVisibleState.value = false
    }

    fun setMuted(isMuted: Boolean) {
        // Muting sets every stream to 0; unmuting restores the stored levels
        val quotient = if (isMuted) 0 else 1
        // The levels to restore are read before muting (nothing stored them before: unmuting left
        // every stream at 0).
        if (isMuted && !isRecording) {
            // While isRecording is true, muting does not refresh these values, so a later unmute
            // restores the older levels.
            this.alarmVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM)
            this.musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            this.notificationVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
        }
        val alarmVolume = this.alarmVolume * quotient
        val musicVolume = this.musicVolume * quotient
        val notificationVolume = this.notificationVolume * quotient

        // Without do-not-disturb access no stream is changed, but the levels captured above are
        // still kept.
        if (PermissionChecks.hasDoNotDisturbAccess(application)) {
            // A flags value of 0 changes the level without showing the system volume UI or playing
            // a sound.
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, alarmVolume, 0)
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                musicVolume,
                0
            )
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, notificationVolume, 0)
        }
    }

    fun applyTheme() {
        // If no "connect_theme" is stored, the name of AppConstants.priorityLevel is used instead.
        val theme = ThemeNames.themeFromName(
            sharedPreferencesHelper.getString2(
                "connect_theme"
            ) ?: ThemeNames.themeName(AppConstants.priorityLevel)
        )
        // A theme of 0 from the name lookup falls back to AppConstants.priorityLevel before it is
        // mapped to a code.
        val code = EnumOrdinals.themeCode(if (theme == 0) AppConstants.priorityLevel else theme)

        // If the code is none of 0 to 3, no branch runs and the previous colours remain.
        when (code) {
            0 -> {
                backgroundColor = Color.BLACK
                textColor = Color.BLUE
                accentColor = Color.WHITE
            }

            1 -> {
                backgroundColor = Color.WHITE
                textColor = Color.YELLOW
                accentColor = Color.BLACK
            }

            2 -> {
                backgroundColor = Color.YELLOW
                textColor = Color.WHITE
                accentColor = Color.BLACK
            }

            3 -> {
                backgroundColor = Color.GREEN
                textColor = Color.WHITE
                accentColor = Color.BLACK
            }
        }
    }
}
