/*
 * Checks that feedback on a full-screen sound alert reaches the backend's alert log. Setup readies
 * the alert device for full-screen alerts. The test creates a "clock" sound alert on the DSS
 * through the backend API, logs in, and waits until the alert appears in the local alert
 * repository. It then hands the alert's id to AlertNotifier, as a push would. The
 * FullscreenAlertActivity that gets started is built and its correct-alert button is pressed. The
 * backend must then hold exactly one alertLogs entry, with feedback "1", for that alert and
 * device.
 */
package com.lanritia.visualfy.ui.fullscreenalert

import android.os.Looper
import android.view.View
import app.hue.alert.AlertNotifier
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.AlertDevice
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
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
class FullscreenAlertFeedbackTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    @Before
    fun start() {
        AlertDevice.readyForFullscreen()
    }

    @Test
    fun feedbackOnASoundAlertReachesTheBackend() {
        val token = LoggedInStart.account()
        call("POST", "/api/v1/devices/$DSS/alerts", token, "sound", "clock", "color", "E12E31", "duration", "5", "microphones", "1")
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        // This is lateinit because the id is only known once the alert has synced into the local
        // repository.
        lateinit var id: String
        await {
            // Only alerts whose sound is a Sound named "clock" match. The matching alert's id is
            // captured as a side effect of the poll.
            component.alertRepository.get().getAllAlerts().firstOrNull { (it.sound as? Sound)?.name == "clock" }
                ?.also { id = it.id } != null
        }
        // as a sound push hands it on (PushNotificationService)
        AlertNotifier(component.alertRepository.get(), component.buildingRepository.get(), component.mainScope.get())
            .manageNotification(app, id, "Casa", "clock", false)
        // Moves the main looper's clock 1100 ms on, so anything the notifier posted with a delay
        // of up to that long has run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        val screen = Robolectric.buildActivity(FullscreenAlertActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        // The hide button must be visible before the feedback button is used.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.hide_alert).visibility)
        screen.findViewById<View>(R.id.alert_correct).performClick()
        await { LoggedInStart.state()["alertLogs"].asJsonArray.size() == 1 }
        val log = LoggedInStart.state()["alertLogs"].asJsonArray[0].asJsonObject
        assertEquals(id, log["id_alert"].asString)
        assertEquals("1", log["feedback"].asString)
        assertEquals(DSS, log["device"].asString)
    }
}
