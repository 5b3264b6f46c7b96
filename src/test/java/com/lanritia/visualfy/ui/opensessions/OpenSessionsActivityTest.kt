/*
 * Checks the open-sessions screen with three logins on the same account. The test checks that the
 * backend holds three sessions and that the list shows this device's session first, as a disabled
 * row. Closing another session through the confirmation dialog must remove it from the backend
 * while keeping the app's stored access token. Rows are counted as the Buttons found under the
 * list, and awaitFrames advances the main looper on each poll so that rows arriving late get laid
 * out.
 */
package com.lanritia.visualfy.ui.opensessions

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.PASSWORD
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.state
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration

@RunWith(HostRunner::class)
class OpenSessionsActivityTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    /**
     * Collects Buttons depth-first in child order, so rows[0] is the first row laid out.
     */
    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * As LoggedInStart.await, with the clock moved on: rows that arrive after the first layout are
     * laid out on the next frame, which Robolectric's paused clock otherwise never reaches.
     */
    private fun awaitFrames(condition: () -> Boolean) = await {
        // Each poll moves the clock on by 20 ms, enough for a frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        condition()
    }

    /**
     * Returns the tokens of every session the backend holds.
     */
    private fun sessions() = state()["sessions"].asJsonArray.map { it.asJsonObject["token"].asString }

    @Test
    fun listsTheOpenSessionsThisOneFirstAndClosesAnother() {
        LoggedInStart.account()  // its log-in is the other device's session
        // The app's own session is the one whose token it stores, and it must survive the close.
        val own = LoggedInStart.logIn().accessToken!!
        LoggedInStart.startFromLauncher()
        call("POST", "/api/v1/users/login", null, "email", EMAIL, "password", PASSWORD)  // a third one
        // Three sessions exist: the one from account(), the app's logIn, and the direct login
        // call.
        assertEquals(3, sessions().size)

        val screen = LoggedInStart.open(OpenSessionsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.footer)
        awaitFrames { buttons(list).size == 3 }
        val rows = buttons(list)
        // The current session is labelled with current_session and cannot be closed from the list.
        assertEquals(app.getString(R.string.current_session), rows[0].text)
        assertFalse(rows[0].isEnabled)

        rows[1].performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until both the backend and the list show two sessions, so the row count reflects
        // the backend's answer.
        awaitFrames { sessions().size == 2 && buttons(list).size == 2 }
        assert(own in sessions())
        assertEquals(own, component.preferencesHelper.get().loginData!!.accessToken)
    }
}
