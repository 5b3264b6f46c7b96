package com.lanritia.visualfy.ui.remoterecord

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.SoundAlertStart
import com.lanritia.visualfy.ui.SoundAlertStart.BELL_DOWN
import com.lanritia.visualfy.ui.soundrecorded.SoundRecordedActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(HostRunner::class)
class RemoteRecordActivityTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    @Before
    fun start() {
        SoundAlertStart.loggedIn()
    }

    /** The remote record the backend keeps for the doorbell, once the app asked for one. */
    private fun remoteRecord() = LoggedInStart.state()["remoteRecords"].asJsonArray.map { it.asJsonObject }
        .firstOrNull { it["sound"].asString == "bell_down" }

    /** Runs the screen's clock on (its 10 s polls, the 3 s pause) until the condition holds. */
    private fun awaitScreen(condition: () -> Boolean) = LoggedInStart.await(Duration.ofSeconds(1), condition)

    @Test
    fun aDoorbellIsRecordedRemotelyAfterTheAmbianceCheckAndItsSampleCounted() {
        val created = SoundAlertStart.nextScreen(SoundAlertStart.chooseSound(SoundAlertStart.newAlertScreen(), BELL_DOWN))
        assertEquals(RemoteRecordActivity::class.java.name, created.component!!.className)
        val screen = Robolectric.buildActivity(RemoteRecordActivity::class.java, created).setup().get()

        screen.checkAmbianceHelpBinding.checkButton.performClick()
        awaitScreen { remoteRecord() != null }
        val code = remoteRecord()!!["code"].asString
        assertEquals("pending", remoteRecord()!!["ambienceStatus"].asString)
        // the DSS heard a quiet room (and nothing is recorded yet: the app's request makes it pending)
        call("PUT", "/internal/remote/$code", null, "ambienceStatus", "true", "recordStatus", "false")
        awaitScreen { screen.binding.flipper.displayedChild == 3 }             // the instructions

        screen.recordInstructionsBinding.recordButton.performClick()
        awaitScreen { remoteRecord()!!["recordStatus"].asString == "pending" }
        call("PUT", "/internal/remote/$code", null, "recordStatus", "true", "samples", "1")
        var next: android.content.Intent? = null
        awaitScreen { next = next ?: shadowOf(screen).nextStartedActivity; next != null }   // the watcher's 10 s poll

        assertEquals(SoundRecordedActivity::class.java.name, next!!.component!!.className)
        @Suppress("UNCHECKED_CAST")
        assertEquals(1, (next!!.getSerializableExtra("alert") as Alert<Sound>).sound!!.samples)
    }
}
