/*
 * Checks the result codes SolviRaActivity returns to its caller. When it is left with back while
 * the overlay is not allowed, it answers 400. When the overlay settings screen returns after the
 * prerequisites are met, it answers 200 and echoes the incoming alert extra.
 */
package com.lanritia.visualfy.ui.solvira

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.ViewGroup
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.ActivitySolviRaBinding
import com.lanritia.visualfy.ui.AlertDevice
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.app
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class SolviRaActivityTest {

    @Test
    fun leavingWithAPrerequisiteMissingAnswers400() {
        val screen = LoggedInStart.open(SolviRaActivity::class.java)
        assertEquals(false, screen.viewModel.overlayAllowed.value)
        screen.onBackPressed()
        assertEquals(400, shadowOf(screen).resultCode)
    }

    @Test
    fun overlayGrantedInTheSettingsScreenCompletesThePrerequisitesAndAnswers200() {
        val screen = LoggedInStart.open(SolviRaActivity::class.java,
            Intent(app, SolviRaActivity::class.java).putExtra("alert", "com.whatsapp"))
        // The binding is taken from the data-binding tag on the first child of the content view.
        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        (root.getTag(R.id.dataBinding) as ActivitySolviRaBinding).primaryButton.performClick()
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        // The prerequisites are met before the result arrives; the screen still answers 200
        // although settings return RESULT_CANCELED, so it decides from device state, not from the
        // result code.
        AlertDevice.readyForFullscreen()
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        LoggedInStart.idle()
        assertTrue(screen.isFinishing)
        assertEquals(200, shadowOf(screen).resultCode)
        assertEquals("com.whatsapp", shadowOf(screen).resultIntent.getStringExtra("alert"))
    }
}
