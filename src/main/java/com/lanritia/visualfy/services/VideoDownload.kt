/*
 * Runs as a started Android service that copies a list of sign videos from the repository into
 * app-private storage, one file at a time, and shows progress in a notification. onStartCommand
 * fetches the list, marks stale or missing local copies for a fresh download and counts the
 * pending items. It then reports low space, asks the user through a notification, or calls
 * downloadNextVideo directly. downloadNextVideo walks mVideos by mIndex, skips reserved setting
 * keys and items already downloaded, and hands each file to a d4_2 request; b() records a file
 * that now exists, c() reports an error, and both continue with downloadNextVideo. Pause and
 * resume arrive as broadcasts that set mPaused, and mItemActive stops a resume from starting a
 * second item while one is running.
 */
package com.lanritia.visualfy.services

import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.os.IBinder
import android.os.StatFs
import androidx.core.app.NotificationCompat
import com.lanritia.visualfy.db.model.bean.OldDataBean
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Video
import com.lanritia.visualfy.repositories.VideoRepository
import ge.d_2
import ge.i_2
import logging.Logger2
import s8.d4_2
import util.PreferencesUtil
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class VideoDownload : Service(), i_2 {
    /**
     * A new instance is created for every item that downloadNextVideo starts.
     */
    var downloader: d4_2? = null
    lateinit var pendIntentPause: PendingIntent
    lateinit var pendIntentResume: PendingIntent
    lateinit var mNotifyManager: NotificationManager
    lateinit var mBuilder: NotificationCompat.Builder
    /**
     * Set by downloadNextVideo for the item being started and read later by b() and
     * notifyDownloadError.
     */
    var mDownloadFile: File? = null
    var mVideo: Video? = null
    /**
     * mIndex is the position in mVideos.datas and also advances past skipped items; mDoneCount
     * counts only items that finished or failed, so the two can drift apart.
     */
    var mIndex = 0
    /**
     * Size of the repository's pending list, computed after the outdated-copy check in
     * onStartCommand.
     */
    var mTotal = 0
    var mDoneCount = 0
    var mVideos: OldDataBean<Video>? = null
    /**
     * Read from the start intent; when true, the confirmation notification is skipped and the
     * download starts at once.
     */
    var mAlreadyAsked = false
    /**
     * Checked only before an item starts, so pausing lets the current file finish and holds back
     * the next one.
     */
    var mPaused = false
    /**
     * True from the moment an item's URL is requested until b(), c() or notifyDownloadError clears
     * it.
     */
    private var mItemActive = false
    val mRepository = VideoRepository()
    val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == PAUSE_ACTION) {
                mPaused = true
            } else if (intent.action == RESUME_ACTION) {
                mPaused = false
                // Starts the next item only when none is running, so a resume during an active
                // download does not start a second one.
                if (!mItemActive) {
                    downloadNextVideo()
                }
            }
        }
    }

    /**
     * Al terminar la descarga
     */
    override fun b() {
        mItemActive = false
        // A missing file clears the active flag and does nothing else, so the queue does not
        // advance from this path.
        if (mDownloadFile!!.exists()) {
            mVideo!!.downloaded = true
            mVideo!!.path = mDownloadFile!!.absolutePath
            // An existing record is updated in place; otherwise the video is inserted as a new
            // record.
            val videoDb = mRepository.getVideo(mVideo!!.key)
            if (videoDb == null) {
                // Create new item
                mRepository.saveVideos(listOf(mVideo!!))
            } else {
                // Update item
                mRepository.updateVideo(mVideo!!)
            }
            // The dialogs and settings see the video on the device from now on.
            dialogs.DialogHelper.loadSignVideos()
            // Counts this item as done before choosing the next one.
            this.updateProgressNotification()
            this.downloadNextVideo()
        }
    }

    /**
     * Algun error en la descarga del video
     */
    override fun c(errorMessage: String, errorCode: Int) {
        Logger2.logError(
            "VideoDownload-onDownloadFailed",
            "$errorCode $errorMessage",
            null
        )
        this.notifyDownloadError()
    }

    /**
     * Notifica el error de descarga del video actual y continua con el siguiente
     */
    fun notifyDownloadError() {
        // A failed item still counts as done in updateProgressNotification, so the batch can reach
        // mTotal.
        mItemActive = false
        val builder = NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id)).apply {
            setContentTitle(resources.getString(R.string.download_video_error))
            setContentText(
                if (mVideo!!.hasDescription())
                    mVideo!!.description
                else // No description case
                    mVideo!!.key
            )
            setPriority(NotificationCompat.PRIORITY_MIN)
            setSmallIcon(R.drawable.ic_stat_sign_language)
        }
        // Each error uses id mIndex + 1, so it never replaces the progress notification (id 0),
        // and failures at different positions stay as separate notifications.
        if (mNotifyManager.areNotificationsEnabled()) {
            // Issue the new notification
            mNotifyManager.notify(mIndex + 1, builder.build())
        }
        this.updateProgressNotification()
        this.downloadNextVideo()
    }

    /**
     * Actualizar la barra de progreso
     */
    fun updateProgressNotification() {
        // Example: with mTotal 10 and mDoneCount moving from 2 to 3, the bar shows 4 of 10.
        mDoneCount++
        mIndex++ // Keep it synchronized
        // Update progress
        mBuilder.setProgress(
            mTotal,
            mDoneCount + 1,
            false
        )
        // Id 0 is shared with the prompt, the space error and the completion message, so each one
        // replaces the last.
        if (mNotifyManager.areNotificationsEnabled()) {
            mNotifyManager.notify(0, mBuilder.build())
        }
    }

    /**
     * Starts at most one item per call. Skipped items recurse straight to the next index, and when
     * nothing is left it shows the completion message.
     */
    fun downloadNextVideo() {
        if (!mPaused) {
            // Stops once the done count reaches the pending total or the index runs past the list,
            // whichever happens first.
            if (mDoneCount < mTotal) {
                if (mIndex < mVideos!!.datas.size) {
                    downloading = true
                    downloader = d4_2(7)
                    // The stored record is used rather than the list entry, so the downloaded flag
                    // reflects the database.
                    mVideo = mRepository.getVideo(
                        mVideos!!.datas[mIndex].key
                    )
                    mDownloadFile = File(
                        filesDir,
                        mVideo!!.filename
                    )
                    // Reserved setting keys and already downloaded items are skipped without
                    // counting toward mDoneCount.
                    if (!mVideo!!.downloaded && !VideoKeys.isSettingKey(
                            mVideo!!.key
                        )
                    ) {
                        // Example: mDoneCount 2 and mTotal 10 give "3" and "10", which fill the
                        // description's placeholders in that order.
                        val percent = arrayOf(
                            (mDoneCount + 1).toString(),
                            mTotal.toString()
                        )
                        val title = String.format(
                            resources.getString(R.string.video_download_title), mVideo!!.description
                        )
                        val description = String.format(
                            resources.getString(
                                R.string.video_download_description
                            ), *percent
                        )
                        // mActions is the builder's action list; clearing it keeps the pause and
                        // resume buttons from piling up with every item.
                        mBuilder.run {
                            // Cancel any previous button
                            mActions.clear()
                            // Set new content
                            setContentTitle(title)
                            setContentText(description)
                            // Add pause and resume buttons
                            addAction(
                                R.drawable.ic_stat_pause,
                                resources.getString(R.string.pause),
                                pendIntentPause
                            )
                            addAction(
                                R.drawable.ic_stat_play,
                                resources.getString(R.string.resume),
                                pendIntentResume
                            )
                            // Set same icon again
                            setSmallIcon(R.drawable.ic_stat_sign_language)
                        }
                        // Set before the URL request so that a resume broadcast arriving meanwhile
                        // does not start another item.
                        mItemActive = true
                        // The item's file name is sent to get a URL; either a failed lookup or a
                        // failed request goes to notifyDownloadError.
                        mRepository.getVideo(mVideo!!.filename!!, { response ->
                            val url = response.url

                            try {
                                val request = d_2(
                                    Uri.parse(
                                        url
                                    )
                                )
                                request.r = ge.a_2()
                                // Points the request at mDownloadFile, the same file that b()
                                // checks for existence.
                                request.q = Uri.fromFile(
                                    mDownloadFile
                                )
                                request.v = d_2.a_2.HIGH
                                request.t = this
                                downloader!!.a(request)
                            } catch (e: IllegalArgumentException) {
                                // Covers an IllegalArgumentException thrown while the request is
                                // built or submitted; the item is then reported and counted like
                                // any other failure.
                                Logger2.logError("VideoDownload-getUrl", "Unexpected error", e)
                                notifyDownloadError()
                            }
                        }) { code, message ->
                            notifyDownloadError()
                        }
                    } else {
                        // Only the index moves here; mDoneCount stays put because skipped items
                        // were never counted in mTotal's work.
                        this.mIndex++ // Skip item
                        this.downloadNextVideo()
                    }
                    // Returning keeps the completion block from running while an item is in flight
                    // or being skipped.
                    return
                }
            }
        }
        // Finished videos download
        if (!mPaused && mDoneCount > 0 && mIndex > 0) {
            // Reached when paused, when the list is exhausted or when all pending items are done;
            // the mDoneCount and mIndex checks keep an empty run from claiming completion.
            downloading = false
            mBuilder.setContentText(resources.getString(R.string.download_video_complete))
            mBuilder.setContentTitle(resources.getString(R.string.download_complete))
            mBuilder.run {
                // Sent on the "reminder" channel with high priority and default sound, unlike the
                // quiet progress updates.
                setChannelId("reminder")
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setDefaults(NotificationCompat.DEFAULT_ALL)
                // A zero max and zero progress with indeterminate false removes the progress bar.
                setProgress(0, 0, false)
                // Cancel any previous button
                mActions.clear()
            }
            if (mNotifyManager.areNotificationsEnabled()) {
                mNotifyManager.notify(0, mBuilder.build())
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Clears the shared flag, which is set again when an item starts.
        downloading = false
        // Create pending intents
        var intent = Intent().setAction(PAUSE_ACTION)
        // Both intents share request code 4444 but have different actions, so they remain separate
        // PendingIntents.
        pendIntentPause =
            PendingIntent.getBroadcast(this, 4444, intent, PendingIntent.FLAG_IMMUTABLE)
        intent = Intent().setAction(RESUME_ACTION)
        pendIntentResume =
            PendingIntent.getBroadcast(this, 4444, intent, PendingIntent.FLAG_IMMUTABLE)
        // Only alert once for this notification
        mBuilder =
            NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setOnlyAlertOnce(true)
        // The progress builder only alerts once, so later progress updates on id 0 stay silent.
        mNotifyManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Register broadcast receiver for pause/resume
        val filter = IntentFilter()
        filter.addAction(PAUSE_ACTION)
        filter.addAction(RESUME_ACTION)
        // Registered here and unregistered in onDestroy, so pause and resume work only while the
        // service exists.
        registerReceiver(mReceiver, filter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister receiver
        unregisterReceiver(mReceiver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command restarts the batch from the top of the newly fetched list.
        mIndex = 0
        mDoneCount = 0
        // Starts paused; only the no-prompt branch below or a resume broadcast from the Accept
        // button clears it.
        mPaused = true
        mAlreadyAsked = intent!!.getBooleanExtra("alreadyAsked", false)
        val app = rc.h_2()
        val util = PreferencesUtil(
            this, app
        )
        // Nothing is fetched unless sign videos are enabled (exactly true) and login data exists;
        // otherwise the service just returns.
        if (util.getEnableSignVideos() == true && util.getLoginData() != null) {
            mRepository.getVideos({ response ->
                val videos = response.datas
                val total = response.total
                // The loop uses the reported total as its bound and indexes the datas list with
                // it.
                if (videos != null && total > 0) {
                    for (i in 0 until total) {
                        val videoM = videos[i]
                        // These resets matter only when the entry is saved again below, where they
                        // make the video pending.
                        videoM.path = null
                        videoM.downloaded = false
                        val videoDb = mRepository.getVideo(videoM.key)
                        val downloadFile =
                            File(
                                filesDir,
                                videoM.filename
                            )
                        // Videos with no stored record are not saved here.
                        if (videoDb != null) {
                            var forceDownload = !downloadFile.exists()
                            // Validate last version
                            if (!forceDownload) {
                                // A server copy without a timestamp keeps the local file; a stored
                                // record without one forces a new download.
                                forceDownload = if (videoM.updatedAt == null) {
                                    false
                                } else if (videoDb.updatedAt != null) {
                                    try {
                                        val sdf = SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss",
                                            Locale.getDefault()
                                        )
                                        // 'T' and 'Z' become spaces so the timestamp fits the
                                        // pattern; parse reads from the start and ignores trailing
                                        // text such as fractional seconds.
                                        val date1 =
                                            sdf.parse(videoM.updatedAt!!.replace('T', ' ')
                                                .replace('Z', ' '))
                                        val date2 =
                                            sdf.parse(videoDb.updatedAt!!.replace('T', ' ')
                                                .replace('Z', ' '))
                                        // Any difference, older or newer, counts as outdated.
                                        date1 != date2
                                    } catch (e: ParseException) {
                                        Logger2.logError(
                                            e::class.java.name + "-isVideoOutdated",
                                            "Unexpected error", e
                                        )
                                        // An unparsable timestamp forces a new download rather
                                        // than keeping a file that may be stale.
                                        true
                                    }
                                } else {
                                    true
                                }
                            }
                            // Deleting the file and re-saving the record as not downloaded makes
                            // the video show up in getPendingVideos.
                            if (forceDownload) {
                                if (downloadFile.exists()) {
                                    this.deleteFile(videoM.filename)
                                }
                                mRepository.deleteVideo(videoM)
                                mRepository.saveVideos(arrayListOf(videoM))
                            }
                        }
                    }
                }
                mVideos = response
                // Taken after the outdated records were re-saved, so re-downloads count toward the
                // total.
                mTotal = mRepository.getPendingVideos().size
                val stat = StatFs(Environment.getDataDirectory().absolutePath)
                val availableSize = stat.availableBlocksLong * stat.blockSizeLong
                // Validar tamaño mayor a 250Mb
                if (availableSize / 1024 / 1024 < 250) {
                    mBuilder.setContentTitle(resources.getString(R.string.download_space_error))
                    mBuilder.setSmallIcon(R.drawable.ic_stat_sign_language)
                    if (mNotifyManager.areNotificationsEnabled()) {
                        mNotifyManager.notify(0, mBuilder.build())
                    }
                } else if (mTotal > 0 && !mAlreadyAsked) {
                    // Asks before starting; the service stays paused until a resume broadcast
                    // arrives.
                    mBuilder.apply {
                        val content = String.format(
                            resources.getString(R.string.download_total), mTotal.toString()
                        )
                        setContentTitle(content)
                        setContentText(resources.getString(R.string.ask_continue))
                        // The Accept button sends the resume broadcast, which clears mPaused and
                        // calls downloadNextVideo.
                        addAction(
                            R.drawable.ic_stat_play,
                            resources.getString(R.string.accept),
                            pendIntentResume
                        )
                        setDefaults(NotificationCompat.DEFAULT_ALL)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setSmallIcon(R.drawable.ic_stat_sign_language)
                    }
                    if (mNotifyManager.areNotificationsEnabled()) {
                        mNotifyManager.notify(0, mBuilder.build())
                    }
                } else if (mTotal > 0) {
                    // Start download
                    mPaused = false
                    // Set here as well as in downloadNextVideo, so the flag is already true before
                    // the first item is looked up.
                    downloading = true
                    downloadNextVideo()
                }
            }, { code, message ->
                Logger2.logError(
                    "VideoDownload-getVideos",
                    "$code $message",
                    null
                )
            })
        }
        // The system does not recreate the service if it is killed; a new start command is needed.
        return START_NOT_STICKY
    }

    /**
     * Only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Empty; no work is done here.
     */
    override fun a() {

    }

    // Llaves reservadas que no se descargan como videos
    class VideoKeys {
        companion object {
            /**
             * Exact, case-sensitive match against the three reserved keys.
             */
            fun isSettingKey(videoKey: String): Boolean {
                return (videoKey == VideoKeys.ACCESIBILITY
                        || videoKey == VideoKeys.LS_ENABLED
                        || videoKey == VideoKeys.PRIVACY)
            }

            const val PRIVACY = "PRIVACY"
            const val ACCESIBILITY = "ACCESIBILITY"
            const val LS_ENABLED = "LS_ENABLED"
        }
    }

    companion object {
        const val PAUSE_ACTION = "com.lanritia.visualfy.services.VideoDownload.PAUSE"
        const val RESUME_ACTION = "com.lanritia.visualfy.services.VideoDownload.RESUME"
        /**
         * Shared across instances: true while a batch is running and false after onCreate or once
         * the completion message is shown.
         */
        var downloading = false

        /** Whether the key is one of the reserved setting keys, which are not downloaded as videos. */
        fun isSettingKey(videoKey: String): Boolean = VideoKeys.isSettingKey(videoKey)
    }
}
