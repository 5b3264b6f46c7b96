package com.lanritia.visualfy.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alerts.DssInfoFragment
import backend.BackendServer
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.account
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.logIn
import com.lanritia.visualfy.ui.LoggedInStart.startFromLauncher
import com.lanritia.visualfy.ui.about.AboutActivity
import com.lanritia.visualfy.ui.settings.SettingsActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class MainActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        LoggedInStart.freshProcess()
        server = BackendServer.start(57695)
    }

    @After
    fun stop() = server.stop()

    /** A logged-in start from the launcher: the main screen as the splash opens it. */
    private fun mainScreen(firmware: String = "1.0.0"): MainActivity {
        account(firmware)
        logIn()
        val next = startFromLauncher()
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    @Test
    fun homeTabShowsTheUsersDevicesAndOpensOneWithItsAlerts() {
        val main = mainScreen()
        val name = main.findViewById<TextView>(R.id.dss_name)
        assertEquals("Casa", name.text)
        assertEquals("1", main.findViewById<TextView>(R.id.right_text).text)
        assertFalse(app.getString(R.string.app_needs_update_title) in dialogTexts())

        (name.parent.parent as View).performClick()
        idle()
        assertEquals(DSS, main.homeFragment.dssStatus.value)
        val info = main.homeFragment.childFragmentManager.findFragmentByTag(DssInfoFragment.TAG) as DssInfoFragment
        assertTrue(info.adapter!!.itemCount > 0)
    }

    @Test
    fun deviceFirmwareNewerThanTheAppSupportsAsksForAnUpdate() {
        mainScreen(firmware = "2.0.0")
        assertTrue(app.getString(R.string.app_needs_update_title) in dialogTexts())
    }

    @Test
    fun menuOpensSettingsAndAbout() {
        val main = mainScreen()
        shadowOf(app).clearNextStartedActivities()
        shadowOf(main).clickMenuItem(R.id.settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        shadowOf(main).clickMenuItem(R.id.infoApp)
        assertEquals(AboutActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun logOutClosesTheSessionAndTheNextStartShowsTheStartScreen() {
        val main = mainScreen()
        shadowOf(main).clickMenuItem(R.id.logout)
        idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { main.isFinishing && component.preferencesHelper.get().loginData == null }
        assertFalse(component.deviceRepository.get().isDssUserEnabled())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        idle()
        assertEquals(1, splash.binding.root.displayedChild)
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name })
    }
}
