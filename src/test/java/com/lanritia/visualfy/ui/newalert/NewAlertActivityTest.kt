/*
 * Creates a fire sound alert through the new-alert screen and follows it to the ambiance-recording
 * step. The test checks four things: the next screen's intent, the alert stored in the backend
 * with microphone "1", the same microphone on the alert passed on, and the alert's presence in the
 * local repository under the DSS serial.
 */
package com.lanritia.visualfy.ui.newalert

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.SoundAlertStart
import com.lanritia.visualfy.ui.SoundAlertStart.FIRE
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class NewAlertActivityTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    @Before
    fun start() {
        SoundAlertStart.loggedIn()
    }

    @Test
    fun aMechanicSoundOnAMicrophoneIsCreatedAndGoesOnToTheAmbianceCheck() {
        val screen = SoundAlertStart.chooseSound(SoundAlertStart.newAlertScreen(), FIRE)
        val next = SoundAlertStart.nextScreen(screen)

        assertEquals(DssRecordAmbianceActivity::class.java.name, next.component!!.className)
        // The "alert" extra comes back as a raw Serializable, so reading it as Alert<Sound> is an
        // unchecked cast.
        @Suppress("UNCHECKED_CAST")
        val alert = next.getSerializableExtra("alert") as Alert<Sound>
        val stored = SoundAlertStart.backendAlert(alert.id)
        assertEquals("fire", stored["sound"].asJsonObject["name"].asString)
        // The backend stores microphones as objects keyed by nserial, while the passed alert holds
        // them as a list.
        assertEquals("1", stored["microphones"].asJsonArray[0].asJsonObject["nserial"].asString)
        assertEquals(listOf("1"), alert.microphones.map { it.nserial })
        assertTrue(screen.alertRepository.getSoundAlertsBySerial(DSS).any { it.id == alert.id })
    }
}
