package com.lanritia.visualfy.ui.connect

import android.Manifest
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.location.Location
import android.media.AudioManager
import android.app.NotificationManager
import android.speech.RecognitionService
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomappbar.BottomAppBar
import com.lanritia.visualfy.db.model.SitumGeofence
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.account
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.logIn
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.activities.SitumHtmlActivity
import com.lanritia.visualfy.ui.activities.TutorialVideoActivity
import com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesActivity
import com.lanritia.visualfy.ui.connectnotificationpermission.ConnectNotificationPermissionActivity
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Visualfy Connect and the help screens, issue 23. */
@RunWith(HostRunner::class)
class ConnectAndHelpTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        LoggedInStart.freshProcess()
        server = BackendServer.start(57695)
    }

    @After
    fun stop() = server.stop()

    // The FAB cradled in the BottomAppBar asks for a new frame on every frame, so the main looper is
    // never empty on the Connect screen: it is run for a bounded time instead of until idle.
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

    private fun await(condition: () -> Boolean) {
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met within 10 s")
    }

    /** The mobile tab's way in: the do-not-disturb explanation, access granted in the system settings, then Connect. */
    private fun connect(): ConnectActivity {
        val permission = open(ConnectNotificationPermissionActivity::class.java)
        permission.findViewById<View>(R.id.agree_button).performClick()
        val settings = shadowOf(permission).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.intent.action)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        shadowOf(permission).receiveResult(settings.intent, 0, null)
        val next = shadowOf(permission).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(ConnectActivity::class.java, next).setup().get().also { idle() }
    }

    private fun menu(screen: ConnectActivity, id: Int) {
        screen.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.performIdentifierAction(id, 0)
        idle()
    }

    @Test
    fun connectSettingsAreStoredAndApplied() {
        val screen = connect()
        val prefs = screen.viewModel.sharedPreferencesHelper
        val size = screen.viewModel.getTextSize()
        menu(screen, R.id.connect_text_bigger)
        assertEquals(size + 8f, prefs.connectTextSize)
        menu(screen, R.id.connect_keyboard)
        val input = screen.binding.container.getChildAt(screen.binding.container.childCount - 1) as android.widget.EditText
        assertEquals(size + 8f, input.textSize / app.resources.displayMetrics.scaledDensity, 0.5f)

        menu(screen, R.id.connect_font_scale_1)
        val firstTheme = prefs.getString2("connect_theme")
        val firstBackground = screen.viewModel.backgroundColor
        menu(screen, R.id.connect_font_scale_2)
        assertTrue(prefs.getString2("connect_theme") != firstTheme)
        assertTrue(screen.viewModel.backgroundColor != firstBackground)
        assertEquals(screen.viewModel.backgroundColor, (screen.binding.container.background as android.graphics.drawable.ColorDrawable).color)

        // recording: the microphone and a speech recognition service are there; streams are muted while listening
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.speech"; name = "com.speech.Service" } })
        val audio = app.getSystemService(AudioManager::class.java)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        screen.findViewById<View>(R.id.record_button).performClick()
        idle()
        assertTrue(screen.viewModel.isRecording)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        screen.findViewById<View>(R.id.record_button).performClick()
        idle()
        assertFalse(screen.viewModel.isRecording)
        assertFalse(screen.viewModel.recordingEnabled)
    }

    @Test
    fun aSuggestedPlaceReachesTheBackend() {
        account()
        logIn()
        val screen = connect()
        // the position the fused location client hands over
        ConnectActivity.suggestPlaceAt(screen, Location("fused").apply { latitude = 40.41; longitude = -3.7 })
        await { LoggedInStart.state()["suggestedPlaces"].asJsonArray.size() == 1 }
        val place = LoggedInStart.state()["suggestedPlaces"].asJsonArray.single().asJsonObject
        assertEquals(EMAIL, place["email"].asString)
        assertEquals("40.41,-3.7", place["coordinates"].asString)
    }

    @Test
    fun theChosenLanguageIsStored() {
        val screen = connect()
        val languagesItem = screen.getBottomMenuItem(5)!!.subMenu!!
        val newLanguage = (0 until languagesItem.size()).map { languagesItem.getItem(it) }.single { it.groupId == ConnectActivity.NEW_LANGUAGE_GROUP }
        (newLanguage as androidx.appcompat.view.menu.MenuItemImpl).invoke()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ConnectLanguagesActivity::class.java.name, intent.component!!.className)
        val languages = Robolectric.buildActivity(ConnectLanguagesActivity::class.java, intent).setup().get()
        val list = languages.findViewById<RecyclerView>(R.id.languages_recyclerView)
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val before = screen.viewModel.sharedPreferencesHelper.connectSelectedLanguageCodes
        list.getChildAt(0).performClick()
        val after = screen.viewModel.sharedPreferencesHelper.connectSelectedLanguageCodes
        assertEquals(1, (before - after.toSet()).size + (after - before.toSet()).size)
    }

    @Test
    fun helpScreensOpenFromTheirCallersWithTheirExtras() {
        val host = open(ConnectNotificationPermissionActivity::class.java)
        SitumGeofence("<p>Planta 2</p>", SitumGeofence.Type.SITUM_EVENT).startActivity(host)
        val html = shadowOf(host).nextStartedActivity
        assertEquals(SitumHtmlActivity::class.java.name, html.component!!.className)
        val situm = Robolectric.buildActivity(SitumHtmlActivity::class.java, html).setup().get()
        val web = situm.window.decorView.let { d -> generateSequence(listOf(d)) { l -> l.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null } }.flatten() }
            .filterIsInstance<WebView>().single()
        assertEquals("<p>Planta 2</p>", shadowOf(web).lastLoadDataWithBaseURL.data)

        // the YouTube stand-in reports the service missing: the watch button goes, a message shows
        val tutorial = Robolectric.buildActivity(TutorialVideoActivity::class.java,
            Intent(app, TutorialVideoActivity::class.java).putExtra("url", "wQ8Xpu-3o_s")).setup().get()
        idle()
        assertEquals(View.GONE, tutorial.binding.watchButton.visibility)
        assertEquals(app.getString(R.string.video_not_available), ShadowToast.getTextOfLatestToast())
    }
}
