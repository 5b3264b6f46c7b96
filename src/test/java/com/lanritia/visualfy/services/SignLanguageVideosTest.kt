/*
 * Robolectric tests for the sign-language videos against the local backend. VideoDownload fetches
 * each video the backend lists, writes it as a file in filesDir and marks it downloaded in
 * VideoRepository. Its progress notification carries accept, pause and resume. The service is not
 * started by Robolectric: runService takes the queued start intent and runs it by hand, choosing
 * it by its alreadyAsked extra, and the tests then await the repository and file state. Static
 * flags on DialogHelper and VideoDownload outlive a test, so they are reset after each one.
 */
package com.lanritia.visualfy.services

import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Video
import com.lanritia.visualfy.repositories.VideoRepository
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import com.lanritia.visualfy.ui.lsehelp.LseHelpActivity
import com.lanritia.visualfy.ui.settings.SettingsActivity
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** Sign-language help: the download of the backend's videos, the LSE help screen, the toolbar's LSE button. */
@RunWith(HostRunner::class)
class SignLanguageVideosTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    /**
     * lazy, so the repository is built on first use, inside a test.
     */
    private val videos by lazy { VideoRepository() }

    @Before
    fun start() {
        // 1 GiB free on the data partition (the service wants 250 MiB)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144)
    }

    @After
    fun stop() {
        // process-wide flags the prompt and the service set
        dialogs.DialogHelper.enableSignVideos = false
        dialogs.DialogHelper.signVideos = emptyMap()
        dialogs.DialogHelper.videosDownloaded = false
        VideoDownload.downloading = false
    }

    /** A logged-in user and two sign-language videos on the backend; the main screen as the splash opens it. */
    private fun mainScreen(): MainActivity {
        // The videos are posted after log-in but before the start, so the start is what finds
        // them.
        LoggedInStart.account()
        LoggedInStart.logIn()
        call("POST", "/internal/videos", null, "key", "ALTA_NEW_SELECT", "description", "Nuevo DSS")
        call("POST", "/internal/videos", null, "key", "ACCESS_USER", "description", "Acceso")
        return open(MainActivity::class.java, LoggedInStart.startFromLauncher())
    }

    /** Runs the download service as the system would, from the start that asked (or not) first. */
    private fun runService(alreadyAsked: Boolean): VideoDownload {
        // Pulls started services until it finds a VideoDownload start with the wanted flag. Other
        // intents taken on the way are dropped, and first() throws if the queue runs out without a
        // match.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == VideoDownload::class.java.name && it.getBooleanExtra("alreadyAsked", false) == alreadyAsked }
        // get() returns the running service, so tests can read its fields such as mVideo.
        return Robolectric.buildService(VideoDownload::class.java, intent).create().startCommand(0, 1).get()
    }

    /**
     * A video counts only if the repository marks it downloaded and its file is non-empty. A
     * missing record gives false.
     */
    private fun downloaded(key: String) = videos.getVideo(key)?.let { it.downloaded && File(it.path!!).length() > 0 } == true

    /**
     * The progress notification is looked up under id 0.
     */
    private fun progress(): Notification? = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)

    private fun title(n: Notification?) = n?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()

    /**
     * Collects the text of every TextView in the tree, depth-first. Buttons are TextViews too, so
     * their labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first view of the given type in depth-first order, checking the root itself
     * first.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun theHomePromptOpensTheLseHelpAndDownloadsTheBackendsVideosIntoTheTable() {
        val main = mainScreen()
        // Only a showing dialog whose text contains the sign-language-help string; single() fails
        // on none or more than one.
        val prompt = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .single { app.getString(R.string.sign_language_help) in texts(it.window!!.decorView) } as AlertDialog
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Skips started intents that have no component and takes the first explicit one.
        val help = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }
        assertEquals(LseHelpActivity::class.java.name, help.component!!.className)
        val screen = open(LseHelpActivity::class.java, help)
        screen.findViewById<View>(R.id.move_mic_button2).performClick()
        // Clicking move_mic_button2 must close the help screen.
        assertTrue(screen.isFinishing)

        // alreadyAsked = true is the start the prompt makes. The download then runs without the
        // notification's accept, unlike the splash's start in the next test.
        runService(alreadyAsked = true)
        await { downloaded("ALTA_NEW_SELECT") && downloaded("ACCESS_USER") }
        val file = File(videos.getVideo("ALTA_NEW_SELECT")!!.path!!)
        // Each video is stored as its key plus .mp4 in filesDir.
        assertEquals(File(app.filesDir, "ALTA_NEW_SELECT.mp4"), file)
        // The four bytes at offset 4 are compared as text to a fixed value, so the check covers
        // the saved content itself, not only its size.
        assertEquals("ftyp", String(file.readBytes(), 4, 4))
        assertEquals(app.getString(R.string.download_complete), title(progress()))
    }

    @Test
    fun theSplashsDownloadAsksFirstAndPauseStopsItUntilResumed() {
        // With sign videos enabled, the start queues the download with alreadyAsked false.
        dialogs.DialogHelper.setSignLanguageVideosEnabled(true)
        mainScreen()
        val service = runService(alreadyAsked = false)
        // The notification's single action is the accept. Until it is sent, the title reports the
        // total of 2, and nothing has been downloaded.
        await { progress()?.actions?.size == 1 }
        assertEquals(String.format(app.getString(R.string.download_total), "2"), title(progress()))
        assertFalse(downloaded("ALTA_NEW_SELECT"))

        // accept, then pause before the first video is in: it finishes, the next one doesn't start
        progress()!!.actions.single().actionIntent.send()
        // Pause is sent right after accept. The video being fetched still completes, mVideo stays
        // on it, and the second video waits for resume.
        app.sendBroadcast(Intent(VideoDownload.PAUSE_ACTION))
        await { downloaded("ALTA_NEW_SELECT") }
        assertEquals("ALTA_NEW_SELECT", service.mVideo!!.key)
        assertFalse(downloaded("ACCESS_USER"))

        app.sendBroadcast(Intent(VideoDownload.RESUME_ACTION))
        await { downloaded("ACCESS_USER") }
        await { title(progress()) == app.getString(R.string.download_complete) }
    }

    @Test
    fun theToolbarsLseButtonPlaysTheScreensVideo() {
        // the video of the DSS options page (its title key ALTA_NEW_SELECT), as the download stores it
        val file = File(app.filesDir, "ALTA_NEW_SELECT.mp4").apply { writeBytes(ByteArray(16)) }
        // The record is marked downloaded and points at the file's path, which is all the player
        // needs. The file's content is not checked.
        videos.saveVideos(listOf(Video("ALTA_NEW_SELECT", null, "Nuevo DSS", "es", null, file.path, file.name, true)))
        val step1 = open(DssRegisterStep1Activity::class.java)
        step1.supportActionBar!!.customView.findViewById<View>(R.id.lse_video).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue("Nuevo DSS" in texts(dialog.window!!.decorView))
        val player = find(dialog.window!!.decorView, VideoView::class.java)!!
        // The player's URI must be the file URI of the stored path.
        assertEquals(Uri.fromFile(file).toString(), shadowOf(player).videoURIString)
    }

    @Test
    fun onceDownloadedTheSettingsRowOffersDeletingTheVideosAndConfirmingDeletesThem() {
        dialogs.DialogHelper.setSignLanguageVideosEnabled(true)
        mainScreen()
        // The same accept path as the previous test, without a pause.
        runService(alreadyAsked = false)
        await { progress()?.actions?.size == 1 }
        progress()!!.actions.single().actionIntent.send()
        await { downloaded("ALTA_NEW_SELECT") && downloaded("ACCESS_USER") }
        val files = listOf("ALTA_NEW_SELECT", "ACCESS_USER").map { File(videos.getVideo(it)!!.path!!) }

        val settings = open(SettingsActivity::class.java)
        settings.binding.tableRowSignLanguage.performClick()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(app.getString(R.string.del_videos) in texts(confirm.window!!.decorView))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deletion can finish after the click returns, so the test waits until both files are
        // gone.
        await { files.none { it.exists() } }
        assertFalse(videos.getVideo("ACCESS_USER")!!.downloaded)
        settings.binding.tableRowSignLanguage.performClick()
        // After deletion, the row's dialog offers a download instead of deletion.
        assertTrue(app.getString(R.string.download) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }
}
