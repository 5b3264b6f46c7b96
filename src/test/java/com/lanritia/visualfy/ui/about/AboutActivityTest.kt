/*
 * Checks the about screen for a logged-in account. Each test creates the account, logs in, starts
 * the app from the launcher and opens AboutActivity through LoggedInStart. One test waits for the
 * device list to fill and checks the footer's version. The other taps the licences item and builds
 * the screen that tap starts.
 */
package com.lanritia.visualfy.ui.about

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class AboutActivityTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    @Test
    fun listsTheUsersDevicesAndTheAppVersion() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        val about = LoggedInStart.open(AboutActivity::class.java)
        val list = about.findViewById<RecyclerView>(R.id.list)
        // The adapter fills asynchronously, so await polls until it has rows before the exact
        // count is checked; an adapter that is still null counts as zero.
        await { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(about.findViewById<TextView>(R.id.footer).text.endsWith("1.0.0"))
    }

    @Test
    fun theLicencesItemOpensTheOpenSourceLicencesScreen() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        val about = LoggedInStart.open(AboutActivity::class.java)
        // Drops the activities started so far, so the next started activity read below is the one
        // the licences tap starts.
        org.robolectric.Shadows.shadowOf(LoggedInStart.app).clearNextStartedActivities()
        about.findViewById<android.view.View>(R.id.item_two).performClick()
        val next = org.robolectric.Shadows.shadowOf(about).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, next.component!!.className)
        // Builds the licences screen from the captured intent and runs it through setup, so its
        // title is set when it is read.
        val licences = org.robolectric.Robolectric.buildActivity(OssLicensesMenuActivity::class.java, next).setup().get()
        assertEquals(about.getString(R.string.av_appLicenses), licences.title)
    }
}
