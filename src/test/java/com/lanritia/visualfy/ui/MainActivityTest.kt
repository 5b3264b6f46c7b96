package com.lanritia.visualfy.ui

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import alerts.DssInfoFragment
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.account
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.state
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.logIn
import com.lanritia.visualfy.ui.LoggedInStart.startFromLauncher
import com.lanritia.visualfy.models.NotificationAlert
import com.lanritia.visualfy.ui.about.AboutActivity
import com.lanritia.visualfy.ui.customviews.LoadingSwitch
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity
import com.lanritia.visualfy.ui.notificationdetail.NotificationDetailActivity
import com.lanritia.visualfy.ui.settings.SettingsActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class MainActivityTest {
    /**
     * Before each test the rule drops the database singleton and starts the backend on port 57695;
     * after each test it stops the backend.
     */
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    /** A logged-in start from the launcher with Wi-Fi connected: the main screen as the splash opens it. */
    private fun mainScreen(firmware: String = "1.0.0"): MainActivity {
        // The account must exist before logIn, because the login goes to the same backend and
        // fails on an unknown email.
        account(firmware)
        logIn()
        // Wi-Fi is switched on before the splash runs.
        DssLink.wifiOn()
        // startFromLauncher returns only once the splash has started a screen and the DSS is
        // stored in the database.
        val next = startFromLauncher()
        // Fails here if the splash routed anywhere other than the main screen.
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
    }

    /**
     * Yields a TextView's own text, or the texts of all descendants for a group; any other view
     * adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only dialogs whose isShowing is still true count, so text from a dismissed dialog never
     * satisfies a check.
     */
    private fun dialogTexts() = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    @Test
    fun homeTabShowsTheUsersDevicesAndOpensOneWithItsAlerts() {
        val main = mainScreen()
        val name = main.findViewById<TextView>(R.id.dss_name)
        assertEquals("Casa", name.text)
        // The right_text view must show "1" for the single device's data.
        assertEquals("1", main.findViewById<TextView>(R.id.right_text).text)
        // With firmware 1.0.0 no update dialog may be showing.
        assertFalse(app.getString(R.string.app_needs_update_title) in dialogTexts())
        // the pager's last page registers another DSS, under request code 5
        val pager = main.findViewById<ViewGroup>(R.id.main_pager)
        (0 until pager.childCount).map { pager.getChildAt(it) }.single { app.getString(R.string.dss_register) in texts(it) }.performClick()
        // nextStartedActivityForResult consumes the recorded start, so the later click is checked
        // against a fresh queue.
        val registration = shadowOf(main).nextStartedActivityForResult
        assertEquals(DssRegisterStep1Activity::class.java.name to 5, registration.intent.component!!.className to registration.requestCode)

        (name.parent.parent as View).performClick()
        idle()
        assertEquals(DSS, main.homeFragment.dssStatus.value)
        val info = main.homeFragment.childFragmentManager.findFragmentByTag(DssInfoFragment.TAG) as DssInfoFragment
        // The account has one "bell" alert, so the opened info fragment's adapter must hold at
        // least one item.
        assertTrue(info.adapter!!.itemCount > 0)
    }

    @Test
    fun aNewUserWithoutADssRegistersOneFromTheHomeTabsVisibleButton() {
        // Only the user is created: no device is registered, so the home tab has no DSS to show.
        call("POST", "/api/v2/users", null, "email", LoggedInStart.EMAIL, "password", LoggedInStart.PASSWORD,
            "firstName", "Ana", "lastName", "Ruiz", "conditions", "2024-01-01T00:00:00Z")
        logIn()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        var next: android.content.Intent? = null
        // Unlike startFromLauncher, this does not filter on a component or wait for a stored
        // device, because this account has none.
        await { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
        val register = main.findViewById<View>(R.id.new_dss)
        // isShown is true only when the view and all its ancestors are visible, so the button must
        // really be on screen.
        assertTrue(register.isShown)
        register.performClick()
        val registration = shadowOf(main).nextStartedActivityForResult
        assertEquals(DssRegisterStep1Activity::class.java.name to 5, registration.intent.component!!.className to registration.requestCode)
    }

    @Test
    fun deviceFirmwareNewerThanTheAppSupportsAsksForAnUpdate() {
        // Firmware 2.0.0 is newer than the app supports, so the update dialog must show once the
        // main screen is idle.
        mainScreen(firmware = "2.0.0")
        assertTrue(app.getString(R.string.app_needs_update_title) in dialogTexts())
    }

    @Test
    fun menuOpensSettingsAndAbout() {
        val main = mainScreen()
        // Any starts still queued from the splash are cleared, so the next two reads see only the
        // menu's own starts.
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
        // Logging out finishes the screen and clears the stored login asynchronously, so both are
        // polled.
        await { main.isFinishing && component.preferencesHelper.get().loginData == null }
        assertFalse(component.deviceRepository.get().isDssUserEnabled())
        // nothing of this account is left for the next one
        assertNull(component.deviceRepository.get().getDevice(DSS))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        idle()
        // On a launch with no session, the splash's flipper must show its child 1, the start
        // screen named in the test.
        assertEquals(1, splash.binding.root.displayedChild)
        // Any start that is not MainActivity is allowed; the check fails only if the main screen
        // is opened again.
        assertNull(shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name })
    }

    /** The backend's id of the account's one alert. */
    private fun alertId(): String = state()["devices"].asJsonArray[0].asJsonObject["alerts"].asJsonArray[0].asJsonObject["id"].asString

    private fun <T : View> findAll(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun switchingAnAlertOffHidesItInTheBackendAndTheDatabase() {
        val token = account()
        // a sound the app knows (dss_babe, ic_babe), trained by its 4 samples
        call("POST", "/api/v1/devices/$DSS/alerts", token, "sound", "babe", "color", "#2196F3", "duration", "5", "microphones", "1")
        repeat(4) { call("POST", "/internal/devices/$DSS/samples", null, "sound", "babe") }
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, startFromLauncher()).setup().get().also { idle() }
        (main.findViewById<TextView>(R.id.dss_name).parent.parent as View).performClick()
        idle()
        val info = main.homeFragment.childFragmentManager.findFragmentByTag(DssInfoFragment.TAG) as DssInfoFragment
        val alerts = info.adapter!!.alerts
        // The switch's tag holds its row position in the adapter, so the alert's index picks
        // exactly one switch.
        val babe = alerts.indexOfFirst { it.sound!!.name == "babe" }
        val switch = findAll(info.requireView(), LoadingSwitch::class.java).single { it.tag == babe }
        assertTrue(switch.isChecked)

        // Unchecking the switch opens a confirmation dialog and puts the switch back to checked
        // until the user answers.
        switch.isChecked = false  // the user turns it off
        idle()
        assertTrue("asks first", switch.isChecked)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val id = alerts[babe].id
        // Only after confirming does the stored alert get a hide value above zero; the wait polls
        // the repository for it.
        await { component.alertRepository.get().getSoundAlert(id).hide > 0 }
        assertFalse(switch.isChecked)
        val profile = com.google.gson.JsonParser.parseString(call("GET", "/api/v1/users/me/profile", token)).asJsonObject
        val alert = profile["devices"].asJsonArray[0].asJsonObject["device"].asJsonObject["alerts"].asJsonArray
            .map { it.asJsonObject }.single { it["id"].asString == id }
        // The database and the backend's profile must hold the same hide value for this alert.
        assertEquals(component.alertRepository.get().getSoundAlert(id).hide, alert["hide"].asLong)
    }

    /** The notifications item's icon as the main screen prepares its menu. */
    private fun badge(main: MainActivity): Int {
        // A bare MenuBuilder is filled by onCreateOptionsMenu and then onPrepareOptionsMenu; the
        // icon is read only after the prepare step.
        val menu = androidx.appcompat.view.menu.MenuBuilder(main)
        main.onCreateOptionsMenu(menu)
        main.onPrepareOptionsMenu(menu)
        return shadowOf(menu.findItem(R.id.notifications).icon).createdFromResId
    }

    @Test
    fun theUnreadBadgeFollowsTheBackendsUnreadCount() {
        // With no notifications pending, the icon is the plain outline.
        assertEquals(R.drawable.notifications_outline, badge(mainScreen()))
    }

    @Test
    fun aPendingNotificationOnTheBackendShowsTheBadge() {
        account()
        // The notification is queued before login, so the unread count the app loads already
        // includes it.
        call("POST", "/internal/notifications", null, "email", LoggedInStart.EMAIL, "channel", "nc_Filter_Notices", "title", "Hola")
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, startFromLauncher()).setup().get()
        assertEquals(R.drawable.notifications_outline_badge, badge(main))
    }

    @Test
    fun theSplashOpensTheMainScreenOnce() {
        account()
        logIn()
        startFromLauncher()  // returns once the device sync, the second caller, has finished
        idle()
        // The sequence drains every remaining start until the queue returns null, so no later
        // MainActivity start can be missed.
        val later = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(later.toString(), MainActivity::class.java.name in later)
    }

    @Test
    fun aTappedAlertPushOpensItsDetailFromTheDataExtra() {
        account()
        logIn()
        val id = alertId()
        // These extras mirror a push's data payload on the launch intent: sender package, channel,
        // serial, alert id, title and message.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply {
            putExtra("packageName", "com.visualfy.timbre")
            putExtra("android_channel_id", "nc_Filter_Home")
            putExtra("serial", DSS)
            putExtra("id_alert", id)
            putExtra("title", "Timbre")
            putExtra("message", "Suena el timbre")
        }
        Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        var next: android.content.Intent? = null
        await {
            if (next == null) next = shadowOf(app).nextStartedActivity
            next != null && component.deviceRepository.get().getDevice(DSS) != null  // the alert stored
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        // Starts without a component, such as the permission request, are skipped; first throws if
        // no component start follows.
        val detail = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component != null }  // after the permission request
        assertEquals(NotificationDetailActivity::class.java.name, detail.component!!.className)
        val data = detail.getSerializableExtra("notificationAlert") as NotificationAlert
        assertEquals("Timbre", data.title)
        // The detail's NotificationAlert must carry the alert id given in the push extras.
        assertEquals(id, data.alert!!.id)
    }
}
