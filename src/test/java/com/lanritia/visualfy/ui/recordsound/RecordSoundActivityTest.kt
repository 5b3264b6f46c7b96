/*
 * Tests recording a sample for a new fire alert through a DssServer. @Before logs in with a DSS
 * started, and @After stops the DSS link services before it stops the server. recording() opens
 * RecordSoundActivity with the alert, waits until the DSS listens on microphone "1" and then
 * records "fire", and checks that the flipper is on child 1. With a 300 ms recording, the app
 * should count one sample and move on to SoundRecordedActivity. With a 60 s recording cut short by
 * the stop button, the DSS should get a cancel command and no sample should be counted.
 */
package com.lanritia.visualfy.ui.recordsound

import android.content.Intent
import android.widget.ViewFlipper
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.SoundAlertStart
import com.lanritia.visualfy.ui.SoundAlertStart.FIRE
import com.lanritia.visualfy.ui.SoundAlertStart.awaitLinked
import com.lanritia.visualfy.ui.soundrecorded.SoundRecordedActivity
import dss.DssServer
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class RecordSoundActivityTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    private lateinit var dss: DssServer

    @Before
    fun start() {
        // With dss = true the helper is expected to return the server, so a null fails here.
        dss = SoundAlertStart.loggedIn(dss = true)!!
    }

    @After
    fun stop() {
        // The app's link services are stopped before the server they talk to.
        DssLink.stopServices()
        dss.stop()
    }

    /** The recording screen of the new fire alert, once the DSS records (after its countdown). */
    private fun recording(): RecordSoundActivity {
        // The alert is taken from the intent that creating the new fire alert produces, and it is
        // passed on unchanged.
        val alert = SoundAlertStart.newAlert(FIRE).getSerializableExtra("alert")
        val screen = Robolectric.buildActivity(RecordSoundActivity::class.java,
            Intent(LoggedInStart.app, RecordSoundActivity::class.java).putExtra("alert", alert)).setup().get()
        awaitLinked { dss.isListening("1") }
        LoggedInStart.await { dss.recordingSound("1") != null }                 // 5 s countdown
        assertEquals("fire", dss.recordingSound("1"))
        assertEquals(1, (screen.binding.flipper as ViewFlipper).displayedChild)
        return screen
    }

    @Test
    fun aSampleIsRecordedThroughTheDssAndCounted() {
        // Short enough that the recording ends, and the next screen starts, within the wait.
        dss.setRecordMillis(300)
        val screen = recording()
        var next: Intent? = null
        // Once an intent has been caught it is kept, because reading nextStartedActivity takes it
        // off Robolectric's queue.
        LoggedInStart.await { next = next ?: shadowOf(screen).nextStartedActivity; next != null }

        assertEquals(SoundRecordedActivity::class.java.name, next!!.component!!.className)
        assertEquals(1, dss.samples("fire"))
        assertTrue(dss.audioBytesSent() > 0)
        @Suppress("UNCHECKED_CAST")
        val alert = next!!.getSerializableExtra("alert") as Alert<Sound>
        assertEquals(1, alert.sound!!.samples)
        val recorded = Robolectric.buildActivity(SoundRecordedActivity::class.java, next).setup().get()
        assertEquals(0, recorded.viewBinding.viewFlipper.displayedChild)
        assertEquals(LoggedInStart.app.getString(com.lanritia.visualfy.lite.R.string.recording_done, 3),
            recorded.viewBinding.recordingsLeftText.text.toString())
    }

    @Test
    fun aRecordingCancelledWithTheStopButtonCountsNothing() {
        // Long enough that the recording is still running when the stop button is pressed.
        dss.setRecordMillis(60_000)
        val screen = recording()
        screen.binding.actionView.performClick()
        LoggedInStart.await { dss.recordingSound("1") == null }

        // The exact cancel command for microphone 1 and the fire alert must be among those the DSS
        // received.
        assertTrue(dss.commands().any { it == "$DSS@cancel_record|microphone:1,alert:fire" })
        assertEquals(0, dss.samples("fire"))
        // Idling first lets any pending launch run, so the null check shows that no screen follows
        // a cancelled recording.
        idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
