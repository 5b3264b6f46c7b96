/*
 * Backs the settings screen with two toggles: sign videos, and automatic location-based alerts for
 * every building. The sign-video toggle updates the user on the server first and changes local
 * state only after success, then clears downloaded non-setting videos and reloads the dialogs'
 * list. The alerts toggle runs on an external scope that lives outside the ViewModel. It sends one
 * request per building serial in turn, then queues an alert reload.
 */
package com.lanritia.visualfy.ui.settings

import android.app.Application
import android.app.NotificationManager
import android.location.LocationManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.repositories.BuildingRepository
import com.lanritia.visualfy.repositories.UserRepository
import com.lanritia.visualfy.repositories.VideoRepository
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.services.VideoDownload
import dialogs.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import okhttp3.FormBody


class SettingsViewModel(
        application: Application,
        val buildingRepository: BuildingRepository,
        @ExternalScope
        private val externalIoScope: CoroutineScope,
        val locationManager: LocationManager,
        val notificationManager: NotificationManager,
        @JvmField
        val preferences: SecurePreferences,
        private val userRepository: UserRepository,
        private val videoRepository: VideoRepository
) : AndroidViewModel(application) {

    /**
     * A missing preference starts the flag as false.
     */
    private val mutableAlertsEnabled = MutableLiveData(preferences.enableSignVideos ?: false)
    val alertsEnabled: MutableLiveData<Boolean> = mutableAlertsEnabled

    /** The dialog listeners' name for enableVideosLse. */
    fun enableSignVideos(enable: Boolean, success: () -> Unit, onError: (code: Int, errorMessage: String) -> Unit) =
        enableVideosLse(enable, success, onError)

    fun enableVideosLse(enable: Boolean, success: () -> Unit, onError: (code: Int, errorMessage: String) -> Unit) {
        // A failed request leaves preferences, DialogHelper and the LiveData untouched, because
        // local changes happen only in onSuccess.
        userRepository.updateUser(
                email = userRepository.getEmail(),
                request = FormBody.Builder().add("ls", enable.toString()).build(),
                onSuccess = ok@ {
                    // viewModelScope runs on the main thread, which the LiveData value setter
                    // requires.
                    viewModelScope.launch {
                        preferences.enableSignVideos = enable
                        DialogHelper.enableSignVideos = enable
                        mutableAlertsEnabled.value = enable
                        // Both turning on and turning off remove the files of every video whose
                        // key is not a setting key.
                        videoRepository.allVideos.forEach { video ->
                            if (!VideoDownload.isSettingKey(video.key)) {
                                video.path?.let { path ->
                                    File(path).run {
                                        if (exists()) delete()
                                    }
                                }
                                // Clearing the path as well as the flag keeps a deleted file from
                                // being treated as still available.
                                video.apply {
                                    downloaded = false
                                    path = null
                                }
                                videoRepository.updateVideo(video)
                            }
                        }
                        // The settings row and the dialogs see the videos gone.
                        DialogHelper.loadSignVideos()
                        // Runs after every affected video has been passed to updateVideo.
                        success()
                    }
                },
                onError = { code: Int, errorMessage: String ->
                    viewModelScope.launch {
                        // The caller's error callback also runs on the main thread.
                        onError(code, errorMessage)
                    }
                }
        )
    }

    fun setAutomaticAlertsForEveryBuilding(enable: Boolean, keepCurrentlyConfigured: Boolean) {
        externalIoScope.launch {
            // Merges the server's serials with the local ones, which can repeat; server [A,B] plus
            // local [B,C] gives [A,B,B,C], and distinct makes it [A,B,C].
            val serialPlaceList = buildingRepository.getSerialsWithAutomaticAlerts() + preferences.configuredSerialPlaces
            preferences.configuredSerialPlaces = if (keepCurrentlyConfigured) serialPlaceList.distinct() else emptyList()
            // Each serial waits for its callback before the next request starts. Failures also
            // resume, so the loop goes on, but a failed serial skips addOrRemove.
            serialPlaceList.distinct().forEach { serialPlace ->
                suspendCancellableCoroutine<Unit> { continuation ->
                    userRepository.setAlertsReceptionByLocationFor(
                            buildingSerial = serialPlace,
                            activate = enable,
                            onSuccess = {
                                continuation.resume(Unit)
                                preferences.addOrRemove(serialPlace, enable)
                            },
                            onFailure = { _, _ -> continuation.resume(Unit) }
                    )
                }
            }
            // Runs once, after every serial has had a response.
            userRepository.enqueueLoadAlerts(VisualfyApplication.appContext)
        }
    }
}
