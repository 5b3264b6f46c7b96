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

    val allVideos: List<Video>
        get() = runBlocking { databaseScope.async { videoDao.getVideos() }.await() }

    fun getVideo(id: String): Video = runBlocking { databaseScope.async { videoDao.getVideo(id) }.await() }

    fun updateVideo(video: Video) {
        runBlocking { databaseScope.launch { videoDao.update(video) }.join() }
    }

    fun deleteVideo(video: Video) {
        runBlocking { databaseScope.launch { videoDao.delete(video) }.join() }
    }
}
