/*
 * Checks, under HostRunner with Robolectric building the activities, that the app starts the way
 * its manifest declares. The application object comes up injected and registers its notification
 * channels and group. The launcher intent resolves to the splash screen, which settles on a given
 * screen. An activity built from a plain intent receives an injected view model.
 */
package com.lanritia.visualfy

import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.widget.ViewFlipper
import androidx.test.core.app.ApplicationProvider
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.login.LoginActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class AppStartTest {
    /**
     * A getter, so each use reads the application object current for the running test instead of
     * keeping one from an earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<VisualfyApplication>()

    @Test
    fun applicationFromTheManifestIsInjectedAndCreatesItsChannels() {
        val app = app
        assertNotNull(app.workerFactory)
        assertNotNull(app.preferences)
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(manager, app.notificationManager)
        // Collected into a set, so only membership is checked and extra channels do not fail the
        // test.
        val ids = manager.notificationChannels.map { it.id }.toSet()
        listOf(
            R.string.default_notification_channel_id, R.string.home_notification_channel_id,
            R.string.invitation_notification_channel_id, R.string.training_notification_channel_id,
            R.string.notices_notification_channel_id, R.string.timers_notification_channel_id,
            R.string.places_notification_channel_id
        ).forEach { assertTrue(app.getString(it), app.getString(it) in ids) }
        // The group list, unlike the channels, must match exactly: one group and no other.
        assertEquals(
            listOf(app.getString(R.string.places_priorities_notification_group_id)),
            manager.notificationChannelGroups.map { it.id }
        )
    }

    @Test
    fun launcherIntentOpensTheSplashOnItsStartScreen() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        // Runs the main looper's pending tasks, so anything the splash posts during setup has run
        // before the flipper is read.
        shadowOf(Looper.getMainLooper()).idle()
        val flipper = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ViewFlipper
        // The flipper is taken as the first child of the content view, and child index 1 is the
        // one expected to show on start.
        assertEquals(1, flipper.displayedChild)
    }

    @Test
    fun activityFromItsIntentGetsItsInjectedViewModel() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        val viewModel = activity.viewModel
        assertNotNull(viewModel.userRepository)
        // Compares the stored loginData rather than the preferences objects, so the view model
        // only has to see the same login data as the application.
        assertEquals(app.preferences.loginData, viewModel.preferences.loginData)
    }
}
