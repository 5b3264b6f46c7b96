/*
 * Tests DssRecordAmbianceActivity for a new FIRE alert, with the account logged in and a DssServer
 * linked before each test. checking() presses the check button and requires the loading state. A
 * quiet room leads to the levels page, a listening command to the DSS, more than MAX_READINGS
 * readings, and then the record instructions; the app stops listening. Continuing from the
 * instructions opens RecordSoundActivity. A room set to NOISY_ROOM reaches the noise page instead:
 * loading ends, listening stops and nothing is started.
 */
package com.lanritia.visualfy.ui.dssrecordambiance

import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.SoundAlertStart
import com.lanritia.visualfy.ui.SoundAlertStart.FIRE
import com.lanritia.visualfy.ui.SoundAlertStart.awaitLinked
import com.lanritia.visualfy.ui.dssrecordinstructions.DssRecordInstructionsActivity
import com.lanritia.visualfy.ui.recordsound.RecordSoundActivity
import dss.DssServer
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class DssRecordAmbianceActivityTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    private lateinit var dss: DssServer

    @Before
    fun start() {
        // The !! makes setup fail at once if no server comes back for dss = true.
        dss = SoundAlertStart.loggedIn(dss = true)!!
    }

    @After
    fun stop() {
        DssLink.stopServices()
        dss.stop()
    }

    /** The new fire alert's ambiance check, its button pressed. */
    private fun checking(): DssRecordAmbianceActivity {
        val screen = Robolectric.buildActivity(DssRecordAmbianceActivity::class.java, SoundAlertStart.newAlert(FIRE)).setup().get()
        screen.binding.checkButton.binding.primaryView.performClick()
        idle()
        assertTrue(screen.binding.checkButton.isLoading)
        return screen
    }

    @Test
    fun aQuietRoomIsListenedToUntilTheInstructionsWhichGoOnToTheRecording() {
        val screen = checking()
        awaitLinked { screen.binding.flipper.displayedChild == 1 }              // the levels
        assertTrue(dss.commands().any { it.contains("@listening|microphone:1,app_port:") })

        var next: android.content.Intent? = null
        // Each poll takes an intent off the queue, and the Elvis operator keeps the first one
        // seen.
        awaitLinked { next = next ?: shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(DssRecordInstructionsActivity::class.java.name, next!!.component!!.className)
        // The instructions open only after the count has passed MAX_READINGS.
        assertTrue(screen.readingCount > DssRecordAmbianceActivity.MAX_READINGS)
        LoggedInStart.await { !screen.alert.firstMicrophone.isListening() }      // the app stopped listening

        val instructions = Robolectric.buildActivity(DssRecordInstructionsActivity::class.java, next).setup().get()
        assertEquals(1, (instructions.mainBinding.flipper as android.widget.ViewFlipper).displayedChild)
        instructions.recordInstructionsBinding.continueButton.performClick()
        assertEquals(RecordSoundActivity::class.java.name, shadowOf(instructions).nextStartedActivity.component!!.className)
    }

    @Test
    fun aNoisyRoomIsRefusedWithTheNoisePage() {
        dss.setSoundAmplitude(DssServer.NOISY_ROOM)
        val screen = checking()
        awaitLinked { screen.binding.flipper.displayedChild == 2 }              // too much noise
        assertFalse(screen.binding.checkButton.isLoading)
        LoggedInStart.await { !screen.alert.firstMicrophone.isListening() }      // the app stopped listening
        // Running idle() first means any start the screen posted would already be queued, so null
        // proves nothing was started.
        idle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
