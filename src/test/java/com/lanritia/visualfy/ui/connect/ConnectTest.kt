/*
 * Drives ConnectActivity under Robolectric, always reached the way the app reaches it: through
 * ConnectNotificationPermissionActivity, the do-not-disturb settings screen and a granted policy
 * access. The connect helper keeps the ActivityController in a field so a later step can pause and
 * resume the same screen. Each test then acts through the bottom app bar menu, the record button,
 * the action bar's share-location view or the language submenu. It checks the result in the view
 * model, its shared preferences helper, the last view added to the binding's container, the audio
 * streams or the backend state. Every action is followed by idle() so posted work has run before
 * the assertions.
 */
package com.lanritia.visualfy.ui.connect

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.media.AudioManager
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomappbar.BottomAppBar
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesActivity
import com.lanritia.visualfy.ui.connectnotificationpermission.ConnectNotificationPermissionActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.lang.reflect.Proxy

/** Visualfy Connect: settings, recording, suggested place, languages. */
@RunWith(HostRunner::class)
class ConnectTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    /** The do-not-disturb explanation, access granted in the system settings, then Connect. */
    private fun connect(intent: Intent = Intent(app, ConnectNotificationPermissionActivity::class.java)): ConnectActivity {
        // The intent is a parameter so the place test can enter from the mobile tab's Connect
        // button instead of a plain intent.
        val permission = open(ConnectNotificationPermissionActivity::class.java, intent)
        permission.findViewById<View>(R.id.agree_button).performClick()
        // Taking the started-for-result intent off the shadow's queue and checking its action
        // proves the agree button asks for notification policy access.
        val settings = shadowOf(permission).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, settings.intent.action)
        // Access is granted before the result is delivered, so the screen finds it granted when
        // handling the result and goes on to Connect, as the next assertion requires.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        // Result code 0 (RESULT_CANCELED) with no data: the screen is expected to continue on the
        // granted access alone.
        shadowOf(permission).receiveResult(settings.intent, 0, null)
        val next = shadowOf(permission).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        // Building from the exact intent the permission screen started keeps its extras, such as
        // the mobile tab's, and setup() runs the lifecycle up to resumed.
        controller = Robolectric.buildActivity(ConnectActivity::class.java, next).setup()
        idle()
        return controller.get()
    }

    /**
     * Set only by connect(), so a test must call connect() before using it
     * (theChosenLanguageIsStored pauses and resumes through it).
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<ConnectActivity>

    /**
     * performIdentifierAction runs the item's handler as a tap would, and idle() lets anything the
     * handler posts finish.
     */
    private fun menu(screen: ConnectActivity, id: Int) {
        screen.findViewById<BottomAppBar>(R.id.bottom_app_bar).menu.performIdentifierAction(id, 0)
        idle()
    }

    @Test
    fun connectSettingsAreStoredAndApplied() {
        val screen = connect()
        val prefs = screen.viewModel.sharedPreferencesHelper
        val size = screen.viewModel.getTextSize()
        // The bigger-text item adds 8 to the stored size, for example 20 becomes 28.
        menu(screen, R.id.connect_text_bigger)
        assertEquals(size + 8f, prefs.connectTextSize)
        menu(screen, R.id.connect_keyboard)
        // The keyboard item appends an EditText as the container's last child; textSize is in
        // pixels, so dividing by scaledDensity gives sp, and 0.5 absorbs rounding.
        val input = screen.binding.container.getChildAt(screen.binding.container.childCount - 1) as EditText
        assertEquals(size + 8f, input.textSize / app.resources.displayMetrics.scaledDensity, 0.5f)

        // Scale 1 is chosen first so that the switch to scale 2 always starts from a known theme,
        // whatever was stored before.
        menu(screen, R.id.connect_font_scale_1)
        val firstTheme = prefs.getString2("connect_theme")
        val firstBackground = screen.viewModel.backgroundColor
        menu(screen, R.id.connect_font_scale_2)
        assertNotEquals(firstTheme, prefs.getString2("connect_theme"))
        assertNotEquals(firstBackground, screen.viewModel.backgroundColor)
        // The container's ColorDrawable must carry the view model's new color, showing the change
        // reached the view and not only the preferences.
        assertEquals(screen.viewModel.backgroundColor, (screen.binding.container.background as ColorDrawable).color)
        menu(screen, R.id.connect_font)
        // The default passed is true, so reading false proves the font item stored false.
        assertEquals(false, prefs.getBoolean2("connect_font", true))
    }

    @Test
    fun recordingMutesTheStreamsShowsWhatIsSaidAndRestoresThem() {
        val screen = connect()
        // Without a resolvable RecognitionService the speech recognizer finds no service, so both
        // the permission and the resolve info are set up before the click.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
            ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.speech"; name = "com.speech.Service" } })
        val audio = app.getSystemService(AudioManager::class.java)
        // A known volume of 5 lets the end of the test check it was restored exactly.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        val record = screen.findViewById<View>(R.id.record_button)
        record.performClick()
        idle()
        assertTrue(screen.viewModel.isRecording)
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        // Delivers a recognition result to the newest recognizer as if the phrase had been heard.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("Hola, buenos días")) })
        idle()
        // The recognized phrase is shown as a new TextView at the end of the container, sized from
        // getTextSize() in sp.
        val line = screen.binding.container.getChildAt(screen.binding.container.childCount - 1) as TextView
        assertEquals("Hola, buenos días", line.text.toString())
        assertEquals(screen.viewModel.getTextSize(), line.textSize / app.resources.displayMetrics.scaledDensity, 0.5f)

        // The second click stops recording, and the stream goes back from 0 to the earlier 5.
        record.performClick()
        idle()
        assertFalse(screen.viewModel.isRecording)
        assertFalse(screen.viewModel.recordingEnabled)
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    @Test
    fun aSuggestedPlaceReachesTheBackend() {
        // the mobile tab's Connect button, logged in
        val screen = connect(LoggedInStart.fromMobileTab(R.id.visualfy_connect))
        // Both location permissions are granted before the button, since the screen asks the
        // location client only once it has them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // the position the fused location provider knows
        val here = Location("fused").apply { latitude = 40.41; longitude = -3.7 }
        // A dynamic proxy implements the client: getLastLocation returns a completed Task with the
        // fixed position, and any other call throws, failing the test if the screen asks for
        // anything else.
        screen.fusedLocationClient = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, _ ->
            if (m.name == "getLastLocation") Tasks.forResult(here) else throw UnsupportedOperationException(m.name)
        } as FusedLocationProviderClient
        // The share button opens a confirmation dialog, and only its positive button sends the
        // place.
        screen.supportActionBar!!.customView.findViewById<View>(R.id.share_location).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Sending is asynchronous, so the test polls until the backend holds exactly one suggested
        // place.
        await { LoggedInStart.state()["suggestedPlaces"].asJsonArray.size() == 1 }
        val place = LoggedInStart.state()["suggestedPlaces"].asJsonArray.single().asJsonObject
        assertEquals(EMAIL, place["email"].asString)
        // Coordinates go as "latitude,longitude" in the doubles' default form: 40.41 and -3.7 give
        // "40.41,-3.7".
        assertEquals("40.41,-3.7", place["coordinates"].asString)
    }

    @Test
    fun theChosenLanguageIsStored() {
        val screen = connect()
        val prefs = screen.viewModel.sharedPreferencesHelper
        // The submenu of bottom menu item 5 holds the languages; single() fails if
        // NEW_LANGUAGE_GROUP has no item or more than one.
        val languages = screen.getBottomMenuItem(5)!!.subMenu!!
        (0 until languages.size()).map { languages.getItem(it) as MenuItemImpl }
            .single { it.groupId == ConnectActivity.NEW_LANGUAGE_GROUP }.invoke()
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(ConnectLanguagesActivity::class.java.name, intent.component!!.className)
        val list = open(ConnectLanguagesActivity::class.java, intent).findViewById<RecyclerView>(R.id.languages_recyclerView)
        // Without a measure and layout the RecyclerView creates no rows, and getChildAt(0) would
        // be null.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        val before = prefs.connectSelectedLanguageCodes
        list.getChildAt(0).performClick()
        val after = prefs.connectSelectedLanguageCodes
        // The sizes of both set differences add up to 1 only if the tap added or removed exactly
        // one code: before [es], after [es, en] gives 0 + 1.
        assertEquals(1, (before - after.toSet()).size + (after - before.toSet()).size)

        // back on Connect the menu lists the stored languages; picking one makes it the recognition language
        controller.pause().resume()
        idle()
        val items = (0 until languages.size()).map { languages.getItem(it) as MenuItemImpl }
        // One item per stored code, plus the new-language item.
        assertEquals(after.size + 1, items.size)
        // The current recognition language is shown disabled, so the first enabled item outside
        // the new-language group is a different language.
        val other = items.first { it.groupId != ConnectActivity.NEW_LANGUAGE_GROUP && it.isEnabled }
        other.invoke()
        // An item's order indexes the stored list: order 1 maps to after[1].
        assertEquals(after[other.order], screen.viewModel.getPreferredLanguageCode())
        assertFalse(other.isEnabled)
    }
}
