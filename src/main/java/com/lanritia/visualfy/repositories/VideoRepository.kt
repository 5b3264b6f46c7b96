package com.lanritia.visualfy.repositories

import android.content.Context
import app.api2.VideoApi
import app.dao.AlertDao
import app.dao.HueLightDao
import app.dao.MonitoredAppDao
import app.dao.SoundDao
import app.dao.TimerDao
import app.dao.VideoDao
import app.hue.alert.SecurePreferences
import com.lanritia.visualfy.models.Video
import com.lanritia.visualfy.repositories.base.BaseRepository
import com.lanritia.visualfy.repositories.di.DatabaseScope
import com.lanritia.visualfy.repositories.di.ExternalScope
import com.lanritia.visualfy.repositories.di.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.alerts2.ApiManager
import com.google.gson.Gson
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.db.model.bean.OldDataBean
import com.lanritia.visualfy.db.model.bean.TrainingBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The sign-language videos kept in the video table. Reads and writes block the caller until the
 * database scope has finished them.
 */
class VideoRepository(
    context: Context,
    alertDao: AlertDao,
    hueLightDao: HueLightDao,
    monitoredAppDao: MonitoredAppDao,
    soundDao: SoundDao,
    timerDao: TimerDao,
    private val videoDao: VideoDao,
    @DatabaseScope databaseScope: CoroutineScope,
    @ExternalScope private val externalIoScope: CoroutineScope,
    @MainScope private val mainScope: CoroutineScope,
    private val videoApiService: VideoApi,
    private val preferences: SecurePreferences
) : BaseRepository(context, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, databaseScope) {

    /** Whether the sign-language prompt was already shown once in this process. */
    var hasLsePromptBeingDisplayed = false

    // Every row, downloaded or not (videoDao.getVideos() reads only the rows not downloaded).
    val allVideos: List<Video>
        get() = runBlocking { databaseScope.async { videoDao.queryList(SimpleSQLiteQuery("SELECT * FROM video")) }.await() }

    fun getVideo(id: String): Video? = runBlocking { databaseScope.async { videoDao.getVideo(id) }.await() }

    fun updateVideo(video: Video) {
        runBlocking { databaseScope.launch { videoDao.update(video) }.join() }
    }

    fun deleteVideo(video: Video) {
        runBlocking { databaseScope.launch { videoDao.delete(video) }.join() }
    }

    /**
     * Built by the download service on its own: the app database, the cached video API, fresh IO
     * and main scopes and the app's preferences.
     */
    constructor() : this(
        VisualfyApplication.appContext,
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).alertDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).hueLightDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).monitoredAppDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).soundDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).timerDao(),
        VisualfyDatabase.getDatabase(VisualfyApplication.appContext).videoDao(),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.IO),
        CoroutineScope(SupervisorJob() + Dispatchers.Main),
        ApiManager.createService<VideoApi>(),
        SecurePreferences(VisualfyApplication.appContext, Gson())
    )

    /** Stores these videos (insert or replace); blocks until written. */
    fun saveVideos(videos: List<Video>) {
        runBlocking { databaseScope.launch { videos.forEach { videoDao.save(it) } }.join() }
    }

    /** The stored videos not downloaded yet. */
    fun getPendingVideos(): List<Video> = allVideos.filter { !it.downloaded }

    /** The list of sign-language videos for Android from the server. */
    fun getVideos(success: (OldDataBean<Video>) -> Unit, failure: (Int, String) -> Unit) {
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = videoApiService.getAndroidVideos()
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // The list is kept in the video table: videos not there yet are added, pending.
                        body.datas?.filter { videoDao.getVideo(it.key) == null }?.forEach { videoDao.save(it) }
                        success(body)
                    } else failure(response.code(), response.errorBody()?.string() ?: "")
                } catch (e: Exception) {
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, failure)
    }

    /** The download address of one video file in the device's language. */
    fun getVideo(filename: String, success: (TrainingBean) -> Unit, failure: (Int, String) -> Unit) {
        checkInternet({
            externalIoScope.launch {
                try {
                    val response = videoApiService.getTrainingVideo(java.util.Locale.getDefault().language, filename)
                    val body = response.body()
                    if (response.isSuccessful && body != null) success(body)
                    else failure(response.code(), response.errorBody()?.string() ?: "")
                } catch (e: Exception) {
                    failure(UNKNOWN_ERROR, e.message ?: "")
                }
            }
        }, failure)
    }
}
