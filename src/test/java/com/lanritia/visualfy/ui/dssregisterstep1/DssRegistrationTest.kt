package com.lanritia.visualfy.ui.dssregisterstep1

import android.content.Intent
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.local.DssConnectionService
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.DssLink.advance
import com.lanritia.visualfy.ui.DssLink.answerInputDialog
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.dssfound.DssFoundActivity
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity
import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity
import com.lanritia.visualfy.ui.dssregisterstep6.DssRegisterStep6Activity
import com.lanritia.visualfy.ui.ixretia.IxreTiaActivity
import dss.DssServer
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class DssRegistrationTest {
    private val serial = "DSS301A0000000R15A"
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    /**
     * Null in tests that start no server, so stop() and step2Search check it.
     */
    private var dss: DssServer? = null
    private lateinit var main: MainActivity

    @After
    fun stop() {
        DssLink.stopServices()
        dss?.stop()
    }

    /** The owner's main screen, "add DSS" on the home tab, the new-DSS option. */
    private fun step1NewDss(): DssRegisterStep1Activity {
        LoggedInStart.account()
        LoggedInStart.logIn()
        main = Robolectric.buildActivity(MainActivity::class.java, LoggedInStart.startFromLauncher()).setup().get()
        idle()
        // Clearing the queue makes the next started activity the one opened by new_dss.
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.new_dss).performClick()
        val step1 = open(DssRegisterStep1Activity::class.java, shadowOf(app).nextStartedActivity)
        DssLink.wifiOn()
        step1.binding.newDssOption.performClick()
        return step1
    }

    /** Step 1's new-DSS option with the serial typed in. */
    private fun step1TypingSerial(typed: String): DssRegisterStep1Activity {
        val step1 = step1NewDss()
        step1.binding.writeCodeDown.performClick()
        idle()
        answerInputDialog(typed)
        return step1
    }

    /** Step 2 from step 1's ok: the search, polled every 5 s (the app's link service run as the system would). */
    private fun step2Search(step1: DssRegisterStep1Activity, found: () -> Boolean): DssRegisterStep2Activity {
        // ok is pressed only once step 1's flipper shows page 3.
        await { step1.binding.flipper.displayedChild == 3 }
        shadowOf(app).clearNextStartedActivities()
        step1.binding.okButton.performClick()
        val step2 = open(DssRegisterStep2Activity::class.java, shadowOf(app).nextStartedActivity)
        step2.findViewById<View>(R.id.continue_button).performClick()
        // Up to 14 polls of 5 s each, about 70 s of clock, returning as soon as found() holds.
        repeat(14) {
            val before = step2.retryCount
            advance(5)
            // the poll's work settles first (profile and devices from the backend, or the link)
            runCatching { await { found() || step2.retryCount != before } }
            // Services the app asked for are run here; with a server present the test waits for
            // the connection before checking again.
            if (DssLink.runRequestedServices() && dss != null) runCatching { await { DssConnectionService.connected } }
            if (found()) return step2
        }
        return step2
    }

    /**
     * Intents of other classes are consumed and lost; returns null once the queue is empty.
     */
    private fun started(type: Class<*>): Intent? {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == type.name) return next
        }
    }

    @Test
    fun ownerRegistersATypedSerialWithTheDssAndTwoMicrophoneRooms() {
        dss = DssServer.start(serial, 7070, DssLink.ORIGIN)
        val step1 = step1TypingSerial(serial)
        var found: Intent? = null
        step2Search(step1) { found = found ?: started(DssFoundActivity::class.java); found != null }
        assertTrue("DSS not found", found != null)
        // The server must have been logged into with the account's email during the search.
        assertEquals(EMAIL, dss!!.loggedInUser())

        // the DSS's own room (as the installation dialog opens step 3: micSerial "1")
        val step3 = open(DssRegisterStep3Activity::class.java, Intent(app, DssRegisterStep3Activity::class.java)
            .putExtra("serial", serial).putExtra("micSerial", "1"))
        step3.binding.living.performClick()
        var next: Intent? = null
        await { next = next ?: started(DssRegisterStep5Activity::class.java); next != null }

        // step 5 finds a new microphone through the DSS (add_mic), step 3 names its room
        val step5 = open(DssRegisterStep5Activity::class.java, next!!)
        DssLink.find(step5.binding.continueButton, android.widget.Button::class.java)!!.performClick()
        await { step5.binding.viewFlipper.displayedChild == 3 }
        // The first microphone found through the DSS gets nserial "2", after the DSS's own "1".
        assertEquals("2", step5.newMicSerial)
        step5.binding.doneButton.performClick()
        val step3b = open(DssRegisterStep3Activity::class.java, started(DssRegisterStep3Activity::class.java)!!)
        step3b.binding.kitchen.performClick()
        next = null
        await { next = next ?: started(DssRegisterStep5Activity::class.java); next != null }

        // no more microphones: step 6
        val step5b = open(DssRegisterStep5Activity::class.java, next!!)
        step5b.binding.noMoreMics.performClick()
        // Accepting the dialog confirms there are no more microphones, which starts step 6.
        DssLink.acceptDialog()
        assertTrue(started(DssRegisterStep6Activity::class.java) != null)
        // back on the main screen (step 1 finished with no result), its home tab shows the new DSS
        shadowOf(main).receiveResult(Intent(main, DssRegisterStep1Activity::class.java), android.app.Activity.RESULT_CANCELED, null)
        idle()
        val pager = main.findViewById<androidx.viewpager.widget.ViewPager>(R.id.main_pager)
        assertEquals(3, pager.adapter!!.count)  // the account's first DSS, the new one and the "add" page

        val device = LoggedInStart.state()["devices"].asJsonArray.map { it.asJsonObject }.first { it["serial"].asString == serial }
        assertEquals(EMAIL, device["owner"].asString)
        assertEquals(listOf("1" to "living", "2" to "kitchen"), device["microphones"].asJsonArray.map {
            it.asJsonObject["nserial"].asString to it.asJsonObject["name"].asString })
        val stored = component.deviceRepository.get().getUserDevice(serial)!!.device
        // Sorted because the local order can differ from the backend's; a null name counts as "".
        assertEquals(listOf("kitchen", "living"), stored.microphones.map { it.name ?: "" }.sorted())
    }

    @Test
    fun aSerialOutsideThePatternIsRefused() {
        step1TypingSerial("DSS302A00000000001")
        // The invalid_code dialog shows, and the backend never receives the refused serial.
        assertTrue(app.getString(R.string.invalid_code) in DssLink.dialogTexts())
        assertTrue(LoggedInStart.state()["devices"].asJsonArray.none { it.asJsonObject["serial"].asString == "DSS302A00000000001" })
    }

    @Test
    fun aScannedCodeOutsideThePatternIsRefusedAndTheScannerReadsOn() {
        val step1 = step1NewDss()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        step1.binding.continueToScanButton.performClick()
        val scanner = step1.scannerView!!
        // deliverResult returns whether the scanner took the code; after the refusal is accepted,
        // a second code must still be taken.
        fun scan(code: String) = scanner.deliverResult(Result(code, null, null, BarcodeFormat.QR_CODE))
        assertTrue(scan("DSS302A00000000001"))
        assertTrue(app.getString(R.string.invalid_code) in DssLink.dialogTexts())
        DssLink.acceptDialog()
        assertTrue(scan("DSS302A00000000002"))
    }

    @Test
    fun aDssThatDoesNotAnswerLeadsToTheNotFoundScreen() {
        LoggedInStart.call("POST", "/internal/devices", null, "serial", serial, "localIp", "127.0.0.1")
        val step1 = step1TypingSerial(serial)
        var notFound: Intent? = null
        step2Search(step1) { notFound = notFound ?: started(IxreTiaActivity::class.java); notFound != null }
        assertTrue("IxreTia not opened", notFound != null)
        // the light stays fixed: its help page, with the search to retry
        val help = open(IxreTiaActivity::class.java, notFound!!)
        // Choosing fixed shows both the still-fixed button and the retry view.
        help.binding.fixedButton.performClick()
        assertTrue(help.binding.stillFixedButton.isShown && help.binding.retryView.isShown)
    }
}
