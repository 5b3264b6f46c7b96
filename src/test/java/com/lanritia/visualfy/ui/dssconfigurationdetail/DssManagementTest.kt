/*
 * Tests SelsaNoDetailActivity against a DssServer on port 7070 that has two added microphones,
 * with an account logged in and the app started from the launcher before each test. Each test
 * opens the detail for one microphone nserial and presses a button. It follows the screen the
 * detail starts for result and runs that screen, then checks the backend's device through device()
 * and the local database or device repository. For the delete flows the 200 result is handed back
 * to the detail through receiveResult to check that it goes on to MainActivity. advance moves the
 * clock that the screens' timers use, while await and awaitLinked poll until a condition holds.
 */
package com.lanritia.visualfy.ui.dssconfigurationdetail

import android.content.Intent
import android.view.inputmethod.EditorInfo
import com.google.gson.JsonObject
import com.lanritia.visualfy.database.VisualfyDatabase
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.DssLink.advance
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.SoundAlertStart.awaitLinked
import com.lanritia.visualfy.ui.dssconfigurationdetailmovemic.SelsaNoDetailMoveMicActivity
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity
import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity
import com.lanritia.visualfy.ui.microphonesearch.MicrophoneSearchActivity
import com.lanritia.visualfy.ui.mivofen.MivoFenActivity
import com.lanritia.visualfy.ui.nortavo.NortaVoActivity
import dss.DssServer
import host.HostRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The DSS settings detail (SelsaNoDetailActivity) and the screens it opens, against the stand-in DSS and backend. */
@RunWith(HostRunner::class)
class DssManagementTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    /**
     * Assigned in start() and stopped in stop(), after the link services.
     */
    private lateinit var dss: DssServer

    @Before
    fun start() {
        // The order matters: the account exists before logging in, and the server is already up
        // with its microphones when the app starts and loads devices.
        LoggedInStart.account()
        dss = DssServer.start(DSS, 7070, DssLink.ORIGIN)
        dss.addMicrophone("living")
        dss.addMicrophone("hall")
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
    }

    @After
    fun stop() {
        DssLink.stopServices()
        dss.stop()
    }

    /** The detail of a microphone of the device ("1" = the DSS itself), opened as the settings list opens it: serial and list position. */
    private fun detail(nserial: String): SelsaNoDetailActivity {
        // The position is the microphone's index in the repository's list, as the settings list
        // passes it; an nserial that is not present gives -1.
        val position = component.deviceRepository.get().getUserDevice(DSS)!!.device.microphones.indexOfFirst { it.nserial == nserial }
        return open(SelsaNoDetailActivity::class.java,
            Intent(app, SelsaNoDetailActivity::class.java).putExtra("serial", DSS).putExtra("position", position))
    }

    /** The detail's delete, confirmed once the DSS answered: the unregistering screen it starts for result. */
    private fun confirmDelete(detail: SelsaNoDetailActivity, type: Class<*>): Pair<Intent, Int> {
        detail.binding.deviceConfigurationDelete.performClick()
        // The confirmation dialog only appears once the DSS has answered, so the test waits for
        // its text before accepting.
        awaitLinked { app.getString(R.string.yes_delete) in DssLink.dialogTexts() }
        DssLink.acceptDialog()
        return nextForResult(detail, type)
    }

    /**
     * Throws NoSuchElementException if the backend no longer lists the DSS.
     */
    private fun device(): JsonObject = LoggedInStart.state()["devices"].asJsonArray.map { it.asJsonObject }.first { it["serial"].asString == DSS }

    /**
     * Returns the intent and request code so the test can open that screen and later answer the
     * detail with receiveResult.
     */
    private fun nextForResult(detail: SelsaNoDetailActivity, type: Class<*>): Pair<Intent, Int> {
        var started = shadowOf(detail).nextStartedActivityForResult
        // Screens of other classes started earlier are taken off the queue and dropped; if none
        // matches, started becomes null and the assertion fails with the class name.
        while (started != null && started.intent.component?.className != type.name) started = shadowOf(detail).nextStartedActivityForResult
        assertEquals(type.name, started?.intent?.component?.className)
        return started.intent to started.requestCode
    }

    @Test
    fun unregisteringAMicrophoneDeletesItOnTheServerAndHere() {
        val detail = detail("2")
        val (intent, code) = confirmDelete(detail, NortaVoActivity::class.java)
        val nortaVo = open(NortaVoActivity::class.java, intent)
        // Moves the screen's timer 5 s forward; the screen finishes with result code 200 once the
        // backend deleted the microphone.
        advance(5)
        await { nortaVo.isFinishing }
        assertEquals(200, shadowOf(nortaVo).resultCode)
        assertEquals(listOf("1"), device()["microphones"].asJsonArray.map { it.asJsonObject["nserial"].asString })

        // Handing the 200 result to the detail makes it delete the microphone locally and open
        // MainActivity.
        shadowOf(detail).receiveResult(intent, 200, null)
        val dao = VisualfyDatabase.getDatabase(app).microphoneDao()
        // The DAO call suspends, so each poll runs it with runBlocking until only "1" remains.
        await { runBlocking { dao.getMicrophones(DSS) }.map { it.nserial } == listOf("1") }
        assertEquals(MainActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun unregisteringTheDssUnlinksItAndClearsItsLocalData() {
        val detail = detail("1")
        val (intent, code) = confirmDelete(detail, MivoFenActivity::class.java)
        // The DSS's own detail starts MivoFenActivity with request code 0.
        assertEquals(0, code)
        val mivoFen = open(MivoFenActivity::class.java, intent)
        mivoFen.binding.unlinkButton.performClick()
        // the screen waits 5 s for the DSS's status, unregisters, then shows its last page 15 s later
        await { advance(5); device()["users"].asJsonArray.isEmpty }
        assertTrue(device()["owner"].isJsonNull)
        // Page 2 of the body is the last page, reached only after another clock advance on each
        // poll.
        await { advance(5); mivoFen.binding.body.displayedChild == 2 }
        mivoFen.binding.doneButton.performClick()
        assertEquals(200, shadowOf(mivoFen).resultCode)

        shadowOf(detail).receiveResult(intent, 200, null)
        idle()
        // The local device disappears asynchronously after the result, hence the poll after
        // idle().
        await { component.deviceRepository.get().getUserDevice(DSS) == null }
        assertEquals(MainActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchingAMicrophoneMakesTheDssShowIt() {
        val detail = detail("2")
        detail.binding.deviceConfigurationSearch.performClick()
        // peekNextStartedActivity only looks at the queue, leaving the intent for nextForResult to
        // take.
        awaitLinked { shadowOf(app).peekNextStartedActivity()?.component?.className == MicrophoneSearchActivity::class.java.name }
        val (intent, _) = nextForResult(detail, MicrophoneSearchActivity::class.java)
        val search = open(MicrophoneSearchActivity::class.java, intent)
        search.findViewById<android.view.View>(R.id.start_mic_searching).performClick()
        advance(5)
        // The DSS must receive this exact command for microphone 2 within 5000 ms before its show
        // count is checked.
        assertTrue(dss.awaitCommand("@show_mic|microphone:2", 5000))
        await { dss.showMicCount("2") > 0 }
        search.onBackPressed()
    }

    @Test
    fun renamingTheDssStoresTheNewNameAndKeepsItsMicrophones() {
        val detail = detail("1")
        val edit = detail.binding.deviceConfigurationEdit
        val repository = component.deviceRepository.get()
        val microphones = repository.getDevice(DSS)!!.microphones.map { it.nserial }
        // A single space is refused with the layout's error message.
        edit.setText(" ")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        assertEquals("The name must be longer", detail.binding.textInputLayoutName.error)
        edit.setText("Piso")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND)
        // The name is stored both on the backend and in the repository, each asynchronously, so
        // both are awaited.
        await { device()["description"].asString == "Piso" }
        await { repository.getDevice(DSS)?.description == "Piso" }
        // Renaming must keep the same microphone nserials in the same order.
        assertEquals(microphones, repository.getDevice(DSS)!!.microphones.map { it.nserial })
        // the DSS's settings list still shows its microphones (a row each, then the footer)
        val list = open(SelsaNoListActivity::class.java, Intent(app, SelsaNoListActivity::class.java).putExtra("device", repository.getDevice(DSS)))
        // One row per microphone plus a footer: two microphones give 3 items.
        assertEquals(microphones.size + 1, list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun movingAMicrophoneUnregistersItAndTakesItsNewSerialToRegistration() {
        val detail = detail("2")
        detail.binding.deviceConfigurationChange.performClick()
        awaitLinked { org.robolectric.shadows.ShadowDialog.getLatestDialog() is androidx.appcompat.app.AlertDialog }
        DssLink.acceptDialog()
        val (intent, _) = nextForResult(detail, SelsaNoDetailMoveMicActivity::class.java)
        val move = open(SelsaNoDetailMoveMicActivity::class.java, intent)
        move.binding.moveMicButton.performClick()
        // Each poll moves the clock 1 s, until the backend no longer lists nserial "2".
        await { advance(1); device()["microphones"].asJsonArray.none { it.asJsonObject["nserial"].asString == "2" } }
        // plugged in the new room, the microphone pairs again and the DSS reports its new nserial
        val nserial = dss.pairMicrophone("kitchen")
        // the screen reads the reply on its own timer, 10 s after the press and then every 5 s (real time)
        // (started screens ahead of it in the queue, such as the move screen itself, are passed over)
        var step3Intent: Intent? = null
        // Each await may time out; runCatching swallows that and a second attempt follows.
        // generateSequence drains the queue until a DssRegisterStep3Activity intent appears, and
        // the Elvis operator keeps the first one found.
        repeat(2) { runCatching { await { step3Intent = step3Intent ?: generateSequence { shadowOf(app).nextStartedActivity }
            .firstOrNull { it.component?.className == DssRegisterStep3Activity::class.java.name }; step3Intent != null } } }
        val next = step3Intent ?: throw AssertionError("registration step 3 not started")
        assertEquals(nserial, next.getStringExtra("micSerial"))
        assertEquals(DSS, next.getStringExtra("serial"))
        // step 3 names the microphone after the room picked (a microphone's name is its room)
        val step3 = open(DssRegisterStep3Activity::class.java, next)
        step3.binding.living.performClick()
        // A microphone's name may be JSON null, so takeIf skips it instead of failing on asString.
        await { device()["microphones"].asJsonArray.map { it.asJsonObject }.any { it["nserial"].asString == nserial && it["name"]?.takeIf { n -> !n.isJsonNull }?.asString == "living" } }
        await { step3.isFinishing }
    }
}
