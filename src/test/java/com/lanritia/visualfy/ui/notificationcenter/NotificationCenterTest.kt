/*
 * Exercises the notification centre against the backend: listing, filtering by bubble, opening
 * rows into their screens, marking all read, archiving by menu and by swipe, and paging.
 * Notifications are posted through the backend's internal endpoint before login. openCentre then
 * starts from the launcher, clears the started activities, and waits until the adapter holds the
 * expected count. Rows exist only after rows() forces a layout. Backend state is read through
 * state() and matched by title, so the titles within one test must be distinct.
 */
package com.lanritia.visualfy.ui.notificationcenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import app.hue.alert.MessageStatus
import app.notification.base.ArchiveSwipeCallback
import app.notification.ui.BubbleFilterItemView
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.DSS
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.account
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.logIn
import com.lanritia.visualfy.ui.LoggedInStart.open
import com.lanritia.visualfy.ui.LoggedInStart.startFromLauncher
import com.lanritia.visualfy.ui.LoggedInStart.state
import com.lanritia.visualfy.ui.activities.IncidentDetailActivity
import com.lanritia.visualfy.ui.dssinvitationreceived.DssInvitationReceivedActivity
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity
import com.lanritia.visualfy.ui.notificationdetail.NotificationDetailActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class NotificationCenterTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    /** A home alert and a device notice for the logged-in owner, made by the backend. */
    private fun notifications() {
        // The two notifications differ in channel, which the bubble filter matches. The second
        // also carries an incidenceType, which the incident detail reads later.
        call("POST", "/internal/notifications", null, "email", EMAIL, "channel", "nc_Filter_Home", "serial", DSS,
            "packageName", "com.visualfy.bell_down", "title", "Timbre", "message", "Suena el timbre")
        call("POST", "/internal/notifications", null, "email", EMAIL, "channel", "nc_Filter_Notices", "serial", DSS,
            "packageName", "com.visualfy.notice", "title", "Aviso", "message", "DSS sin conexión",
            "incidenceType", "11M01")
    }

    /**
     * Builds a centre holding the two notifications above, which is why openCentre waits for
     * exactly 2.
     */
    private fun centre(): NotificationCenterActivity {
        account()
        notifications()
        logIn()
        return openCentre(2)
    }

    /** The centre as the main menu opens it, once the launcher has synced the user's devices. */
    private fun openCentre(count: Int): NotificationCenterActivity {
        startFromLauncher()
        // Clearing earlier starts means later nextStartedActivity calls return only what the
        // centre itself starts.
        shadowOf(app).clearNextStartedActivities()
        // The wait ends only at exactly count items, so a partial sync keeps the test waiting
        // rather than passing early.
        return open(NotificationCenterActivity::class.java).also { c -> await { c.adapter.notifications.size == count } }
    }

    private fun rows(c: NotificationCenterActivity): List<View> {
        val list = c.binding.incidentsRecyclerView
        // Measuring and laying the list out in a 1080 by 1920 frame makes it bind row views, so
        // childCount and getChildAt return real rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Finds the backend notification whose nested message.notification.title equals the title and
     * returns its status. first throws if none matches.
     */
    private fun backendStatus(title: String): String = state()["notifications"].asJsonArray.map { it.asJsonObject }
        .first { it["message"].asJsonObject["notification"].asJsonObject["title"].asString == title }["status"].asString

    @Test
    fun listsTheBackendsNotificationsAndFiltersByABubble() {
        val c = centre()
        // Child 1 of the flipper shows the list. Child 0, checked after archiving everything, is
        // shown when the list is empty.
        assertEquals(1, c.binding.viewFlipper.displayedChild)
        val titles = rows(c).map { it.findViewById<TextView>(R.id.text_view_title).text.toString() }
        assertEquals(setOf("Timbre", "Aviso"), titles.toSet())

        val bubbles = c.binding.bubbleFilter
        // A 5000-pixel-wide layout gives every bubble room to be laid out. The Home bubble is then
        // found by its channel tag.
        bubbles.measure(0, 0); bubbles.layout(0, 0, 5000, 200)
        val home = (0 until bubbles.childCount).map { bubbles.getChildAt(it) as BubbleFilterItemView }
            .first { it.tag == "nc_Filter_Home" }
        home.performClick()
        // Waits for the refresh to finish as well as for the count, so the single item read
        // afterwards is the filtered one.
        await { c.viewModel.isRefreshing.value == false && c.adapter.notifications.size == 1 }
        assertEquals("Timbre", c.adapter.notifications.single().getNotificationTitle())
    }

    @Test
    fun openingAnAlertMarksItReadInTheBackendAndShowsItsDetail() {
        val c = centre()
        val row = rows(c).first { it.findViewById<TextView>(R.id.text_view_title).text == "Timbre" }
        row.performClick()
        // Opening a row sends the read status to the backend.
        await { backendStatus("Timbre") == "read" }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(NotificationDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(NotificationDetailActivity::class.java, next).setup().get()
        idle()
        assertEquals("Timbre", detail.binding.textViewTitle.text.toString())
        assertEquals("Suena el timbre", detail.binding.textViewBody.text.toString())
        // The other notification keeps its pending status.
        assertEquals("pending", backendStatus("Aviso"))
    }

    @Test
    fun aDeviceNoticeOpensTheIncidentDetail() {
        val c = centre()
        // A notice row opens IncidentDetailActivity rather than the notification detail.
        rows(c).first { it.findViewById<TextView>(R.id.text_view_title).text == "Aviso" }.performClick()
        idle()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(IncidentDetailActivity::class.java.name, next.component!!.className)
        val detail = Robolectric.buildActivity(IncidentDetailActivity::class.java, next).setup().get()
        idle()
        // "11M01": bad signal (11) of the microphone 1
        assertEquals(0, detail.binding.incidentDetailViewFlipper.displayedChild)
    }

    @Test
    fun menuMarksAllReadThenArchivesAll() {
        val c = centre()
        c.binding.toolbar.menu.performIdentifierAction(R.id.mark_all_read, 0)
        // The wait also needs isRefreshing to be false, so the adapter has reloaded before its
        // statuses are compared.
        await { backendStatus("Timbre") == "read" && backendStatus("Aviso") == "read" && c.viewModel.isRefreshing.value == false }
        idle()
        assertEquals(listOf(MessageStatus.READ, MessageStatus.READ), c.adapter.notifications.map { it.status })

        c.binding.toolbar.menu.performIdentifierAction(R.id.archive_all, 0)
        // Archiving all empties the adapter, so the flipper falls back to child 0.
        await { backendStatus("Timbre") == "archived" && c.adapter.notifications.isEmpty() }
        assertEquals("archived", backendStatus("Aviso"))
        assertEquals(0, c.binding.viewFlipper.displayedChild)
    }

    @Test
    fun swipingARowArchivesItInTheBackend() {
        val c = centre()
        val list = c.binding.incidentsRecyclerView
        rows(c)
        // The earlier rows(c) call laid out the list, which is why a holder exists for position 0.
        val holder = list.findViewHolderForAdapterPosition(0)!!
        val title = c.adapter.notifications[0].getNotificationTitle()
        // Calls the swipe callback directly with a left swipe, as ItemTouchHelper would after the
        // gesture.
        ArchiveSwipeCallback(c).onSwiped(holder, ItemTouchHelper.LEFT)
        await { backendStatus(title) == "archived" && c.adapter.notifications.size == 1 }
        // The list order is not asserted, so the other title is derived from whichever
        // notification sat at position 0.
        assertEquals("pending", backendStatus(if (title == "Timbre") "Aviso" else "Timbre"))
    }

    @Test
    fun swipingBothRowsBeforeTheBackendAnswersArchivesBoth() {
        val c = centre()
        val list = c.binding.incidentsRecyclerView
        rows(c)
        val holders = listOf(0, 1).map { list.findViewHolderForAdapterPosition(it)!! }
        // Both swipes are made before any await, so the second one runs while the first archive
        // request may still be pending.
        holders.forEach { ArchiveSwipeCallback(c).onSwiped(it, ItemTouchHelper.LEFT) }
        await { backendStatus("Timbre") == "archived" && backendStatus("Aviso") == "archived" && c.adapter.notifications.isEmpty() }
        assertEquals(0, c.binding.viewFlipper.displayedChild)
    }

    /**
     * Clicks the row with that title and returns the activity it started. The !! fails the test if
     * the click started nothing.
     */
    private fun openRow(c: NotificationCenterActivity, title: String): android.content.Intent {
        rows(c).first { it.findViewById<TextView>(R.id.text_view_title).text == title }.performClick()
        idle()
        return shadowOf(app).nextStartedActivity!!
    }

    @Test
    fun approvingAReceivedInvitationFromItsScreenAddsTheUserInTheBackend() {
        account()
        val guest = "luis@visualfy.local"
        call("POST", "/api/v2/users", null, "email", guest, "password", "secret34", "firstName", "Luis",
            "lastName", "Gil", "conditions", "2024-01-01T00:00:00Z")
        // The guest logs in with its own credentials to get a token of its own for the next call.
        val token = com.google.gson.JsonParser.parseString(call("POST", "/api/v1/users/login", null, "email", guest,
            "password", "secret34")).asJsonObject["access_token"].asString
        // The guest's request to the DSS's owner reaches the owner's centre as a single
        // notification titled "Invitation".
        call("POST", "/api/v1/invitations/sendNotificationToOwner/$DSS/$guest", token)
        logIn()
        val next = openRow(openCentre(1), "Invitation")
        assertEquals(DssInvitationReceivedActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(DssInvitationReceivedActivity::class.java, next).setup().get()
        screen.binding.accept.performClick()
        // After acceptance, the backend's first device must list the guest among its users.
        await { state()["devices"].asJsonArray[0].asJsonObject["users"].asJsonArray.any { it.asJsonObject["email"].asString == guest } }
        // The invitation screen closes itself once the request succeeds.
        await { screen.isFinishing }
    }

    @Test
    fun aGeofenceOfAnUnknownPlaceOffersItsSubscription() {
        account()
        // Serial "P1" names no building created in the backend, so the centre offers a
        // subscription with the row's title as the place name.
        call("POST", "/internal/notifications", null, "email", EMAIL, "channel", "nc_Filter_Places", "serial", "P1",
            "packageName", "com.visualfy.geofence", "title", "Museo", "message", "Bienvenida")
        logIn()
        val next = openRow(openCentre(1), "Museo")
        assertEquals(NewPlacesSubscriptionActivity::class.java.name, next.component!!.className)
        assertEquals("Museo", next.getStringExtra("name"))
        assertEquals("P1", next.getStringExtra("serial"))
    }

    @Test
    fun anUpdateNoticeAndAPlaceWelcomeOpenTheirScreens() {
        // A maximum firmware is published so that the update notice's "update" field has a version
        // to match.
        call("PUT", "/internal/firmware", null, "max", "1.1.0")
        val token = account()
        val place = "PLC000000000000001"
        call("POST", "/internal/buildings", null, "serial", place, "description", "Museo")
        call("PUT", "/api/v2/buildings/$place/user", token, "user", EMAIL)
        call("POST", "/internal/notifications", null, "email", EMAIL, "channel", "nc_Filter_Notices", "serial", DSS,
            "packageName", "com.visualfy.notice", "title", "Actualización", "message", "Nueva versión", "update", "1.1.0")
        call("POST", "/internal/notifications", null, "email", EMAIL, "channel", "nc_Filter_Places", "serial", place,
            "packageName", "com.visualfy.welcome", "title", "Bienvenida", "message", "Ya estás suscrito")
        logIn()
        // the user's places as the login screen stores them
        var stored = false
        // Failure throws inside the callback and ends the test with the code and message.
        component.userRepository.get().getBuildingsLite(EMAIL, { component.buildingRepository.get().insertBuildings(it); stored = true },
            { code, message -> throw AssertionError("$code $message") })
        await { stored }
        val c = openCentre(2)
        com.lanritia.visualfy.ui.DssLink.wifiOn()
        // The update notice opens DssUpdateActivity for the notice's DSS serial.
        val update = openRow(c, "Actualización")
        assertEquals(DssUpdateActivity::class.java.name, update.component!!.className)
        assertEquals(DSS, update.getStringExtra("serial"))
        // The welcome for a subscribed place opens its detail screen by serial.
        val detail = openRow(c, "Bienvenida")
        assertEquals(PlacesDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(place, detail.getStringExtra("serial"))
    }

    @Test
    fun scrollingToTheEndOfAFullPageLoadsTheNext() {
        account()
        // Posts 101 notifications, one more than the 100 that openCentre expects as the first
        // page, so only a further load can bring in the last one.
        repeat(101) {
            call("POST", "/internal/notifications", null, "email", EMAIL, "channel", "nc_Filter_Home", "serial", DSS,
                "packageName", "com.visualfy.bell_down", "title", "Timbre $it", "message", "Suena el timbre")
        }
        logIn()
        val c = openCentre(100)
        rows(c)
        // Scrolling far past the end reaches the last row, which triggers loading the next page.
        c.binding.incidentsRecyclerView.scrollBy(0, 100_000)
        await { c.adapter.notifications.size == 101 }
    }
}
