/*
 * Tests the owner's view of a device's users in ZalreLorActivity: approving a pending access
 * request and removing an approved user. Before each test the owner account is created, and two
 * more users register, log in and ask the owner for access to device DSS. The first request is
 * approved through the backend, the second is left pending, and then the owner logs in. Each test
 * opens the users screen for DSS, taps a row with tapUser, and waits with await until both the
 * backend's user list for the device and the screen show the change. DssLink.stopServices runs
 * after each test.
 */
package com.lanritia.visualfy.ui.zalrelor

import android.content.Intent
import android.view.View
import com.google.gson.JsonParser
import com.lanritia.visualfy.ui.DssLink
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.dssinvitationreceived.DssInvitationReceivedActivity
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The device's users (ZalreLorActivity): the owner removes a user and answers a pending request, against the stand-in backend. */
@RunWith(HostRunner::class)
class ZalreLorTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    /** A user [email] who asks the owner for access to the DSS. */
    private fun asks(email: String, name: String) {
        // Registers the user with a fixed password, logs in with it and takes access_token from
        // the JSON answer; that token authorises the request sent to the owner.
        call("POST", "/api/v2/users", null, "email", email, "password", "secret34", "firstName", name,
            "lastName", "Gil", "conditions", "2024-01-01T00:00:00Z")
        val guest = JsonParser.parseString(call("POST", "/api/v1/users/login", null, "email", email,
            "password", "secret34")).asJsonObject["access_token"].asString
        call("POST", "/api/v1/invitations/sendNotificationToOwner/$DSS/$email", guest)
    }

    @Before
    fun start() {
        val owner = LoggedInStart.account()
        // a second user asks for access and the owner approves; a third one's request is pending
        asks(GUEST, "Luis")
        // The owner's token approves the first request, so GUEST is a device user and PENDING is
        // not.
        call("PUT", "/api/v1/invitations/invitationStatus/$DSS", owner, "user", GUEST, "status", "approved")
        asks(PENDING, "Eva")
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
    }

    @After
    fun stop() {
        DssLink.stopServices()
    }

    /**
     * Emails of the users the backend lists for the device whose serial is DSS; first throws if no
     * device has that serial.
     */
    private fun serverUsers() = LoggedInStart.state()["devices"].asJsonArray.map { it.asJsonObject }
        .first { it["serial"].asString == DSS }["users"].asJsonArray.map { it.asJsonObject["email"].asString }

    /** The owner's users screen with the row of [email] tapped. */
    private fun tapUser(email: String): ZalreLorActivity {
        val users = open(ZalreLorActivity::class.java, Intent(app, ZalreLorActivity::class.java).putExtra("serial", DSS))
        // The screen must see the logged-in user as owner, because the taps below lead to owner
        // actions.
        assertTrue(users.currentDeviceUser!!.isRoleOwner())
        val list = users.binding.recyclerView
        // The list gets an exact 1080x1920 size and a layout pass, so view holders exist for the
        // rows to tap.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // The row position is the user's index in deviceUsers; it is -1 when the user is absent,
        // and then the lookup gives null and !! fails the test.
        val position = users.deviceUsers.indexOfFirst { it.email == email }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
        return users
    }

    @Test
    fun theOwnerApprovesAPendingRequest() {
        // Cleared so the next started activity is the one opened by tapping the pending user.
        shadowOf(app).clearNextStartedActivities()
        tapUser(PENDING)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DssInvitationReceivedActivity::class.java.name, next.component!!.className)
        val request = open(DssInvitationReceivedActivity::class.java, next)
        request.binding.accept.performClick()
        // Accepting adds PENDING to the device's users on the server and then closes the request
        // screen; afterwards the local pending list for DSS is empty.
        await { PENDING in serverUsers() }
        await { request.isFinishing }
        assertTrue(component.invitationRepository.get().getPendingDeviceUsers(DSS).isEmpty())
    }

    @Test
    fun theOwnerRemovesAUser() {
        val users = tapUser(GUEST)
        // the owner is offered the removal (not told he lacks the rights)
        assertTrue(app.getString(com.lanritia.visualfy.lite.R.string.delete_user_dialog_title) in DssLink.dialogTexts())
        // Accepting the removal dialog sends the removal; both the server list and the screen's
        // list are polled, because the update is asynchronous.
        DssLink.acceptDialog()
        await { GUEST !in serverUsers() }
        // the list shows the device's users without him
        await { users.deviceUsers.none { it.email == GUEST } }
        // Other users remain in the list after the removal.
        assertTrue(users.deviceUsers.isNotEmpty())
    }

    companion object {
        const val GUEST = "luis@visualfy.local"
        const val PENDING = "eva@visualfy.local"
    }
}
