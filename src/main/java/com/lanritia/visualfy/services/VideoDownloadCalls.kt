package com.lanritia.visualfy.services

import app.hue.alert.SecurePreferences
import app.di2.AppComponent
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.db.model.bean.OldDataBean
import com.lanritia.visualfy.db.model.bean.TrainingBean
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.models.Video
import com.lanritia.visualfy.repositories.VideoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException

/*
 * What VideoDownload asks of the video repository and the preferences, under the names it uses.
 * The service is not injected, so it takes the application's singleton repository.
 */

/** The application's VideoRepository. */
internal fun VideoRepository(): VideoRepository =
    (VisualfyApplication.app.generatedComponent() as AppComponent).videoRepository.get()

internal fun SecurePreferences.getEnableSignVideos(): Boolean? = enableSignVideos
internal fun SecurePreferences.getLoginData(): LoginData? = loginData

private val VideoRepository.videoDao get() = VisualfyDatabase.getDatabase(VisualfyApplication.appContext).videoDao()
private val videoApi get() = (VisualfyApplication.app.generatedComponent() as AppComponent).videoApi.get()

/** Stores new video records; blocks until the database has them. */
internal fun VideoRepository.saveVideos(videos: List<Video>) {
    runBlocking { databaseScope.launch { videos.forEach { videoDao.save(it) } }.join() }
}

/** The videos not yet downloaded, except the reserved setting keys, which are never downloaded. */
internal fun VideoRepository.getPendingVideos(): List<Video> =
    allVideos.filter { !it.downloaded && !VideoDownload.VideoKeys.isSettingKey(it.key) }

/** The server's video list; the callbacks run on the main thread. */
internal fun VideoRepository.getVideos(success: (OldDataBean<Video>) -> Unit, failure: (Int, String) -> Unit) =
    request({ videoApi.getAndroidVideos() }, success, failure)

/**
 * The download address of the video file with this name, in the language stored with its record
 * (the device's language when there is none). The callbacks run on the main thread.
 */
internal fun VideoRepository.getVideo(filename: String, success: (TrainingBean) -> Unit, failure: (Int, String) -> Unit) {
    val language = allVideos.firstOrNull { it.filename == filename }?.lang ?: java.util.Locale.getDefault().language
    request({ videoApi.getTrainingVideo(language, filename) }, success, failure)
}

private fun <T> VideoRepository.request(call: suspend () -> Response<T>, success: (T) -> Unit, failure: (Int, String) -> Unit) {
    databaseScope.launch(Dispatchers.IO) {
        val result: Pair<T?, Pair<Int, String>?> = try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) Pair(body, null)
            else Pair(null, Pair(response.code(), response.errorBody()?.string() ?: response.message()))
        } catch (e: IOException) {
            Pair(null, Pair(NO_INTERNET_ERROR, e.message ?: ""))
        } catch (e: RuntimeException) {
            Pair(null, Pair(UNKNOWN_ERROR, e.message ?: ""))
        }
        withContext(Dispatchers.Main) {
            val body = result.first
            if (body != null) success(body) else result.second!!.let { failure(it.first, it.second) }
        }
    }
}
