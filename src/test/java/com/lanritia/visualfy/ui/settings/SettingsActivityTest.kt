/*
 * Drives the settings screen on Robolectric against a backend that the BackendUp rule keeps
 * running, checking navigation from the account rows and how the accessible-buildings toggle
 * changes server state and local preferences. Each test first creates an account with
 * LoggedInStart.account and seeds backend data through call. It then logs in and starts from the
 * launcher before opening SettingsActivity, so the screen finds a logged-in user. Server results
 * are read back through state() and polled with await, because the toggle's network work finishes
 * asynchronously; local results come from the component's preferences helper and building
 * repository.
 */
package com.lanritia.visualfy.ui.settings

import android.Manifest
import android.content.DialogInterface
import android.location.LocationManager
import android.widget.TextView
import app.injected.GeofenceManager
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.tasks.Tasks
import com.lanritia.visualfy.lite.R
import java.lang.reflect.Proxy
import androidx.appcompat.app.AlertDialog
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.UserBuilding
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.state
import com.lanritia.visualfy.ui.opensessions.OpenSessionsActivity
import com.lanritia.visualfy.ui.profile.ProfileActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(HostRunner::class)
class SettingsActivityTest {
    /**
     * Applied to every test here; call, state and logIn all need the running backend this rule
     * provides.
     */
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    @Test
    fun theAccountTabOpensProfileAndOpenSessions() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        val settings = LoggedInStart.open(SettingsActivity::class.java)
        // Drops the activities started while launching, so the nextStartedActivity reads below see
        // only what the row clicks start.
        shadowOf(app).clearNextStartedActivities()
        settings.binding.tableRowAccount.performClick()
        settings.binding.tableRowProfile.performClick()
        // Each nextStartedActivity read consumes one started intent, so this assertion sees the
        // profile launch and the next one sees the open-sessions launch.
        assertEquals(ProfileActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        settings.binding.tableRowOpenSessions.performClick()
        assertEquals(OpenSessionsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Reads the onlyBuilding flag of the first building of the first user in the backend's state;
     * it throws if either list is empty, so it is only usable once a building has been linked as
     * these tests do.
     */
    private fun onlyBuilding() = state()["users"].asJsonArray[0].asJsonObject["buildings"].asJsonArray[0].asJsonObject["onlyBuilding"].asBoolean

    @Test
    fun switchingAccessibleBuildingsOffEndsThePlacesAutomaticAlertsForTheUser() {
        val token = LoggedInStart.account()
        // Registers building PLACE1 through the internal endpoint without a token, links it to the
        // account, then sets it as the user's building with autoHide; the assertion below shows
        // this leaves onlyBuilding true on the server.
        call("POST", "/internal/buildings", null, "serial", "PLACE1", "description", "Museo")
        call("PUT", "/api/v2/buildings/PLACE1/user", token)
        call("PUT", "/api/v2/users/$EMAIL", token, "building", "PLACE1", "autoHide", "true")
        assertEquals(true, onlyBuilding())
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        // as the places screen leaves a subscription with automatic alerts, and places switched on
        component.buildingRepository.get().insertUserBuildings(listOf(UserBuilding("PLACE1", Building("PLACE1"), true)))
        component.preferencesHelper.get().geofencingEnabled = true

        val settings = LoggedInStart.open(SettingsActivity::class.java)
        settings.binding.tableRowAccessibleBuildings.performClick()
        // Lets the click's work run so the confirmation dialog exists before it is fetched as the
        // latest dialog.
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Polled rather than asserted once, because the server update started by the positive
        // answer completes asynchronously.
        await { !onlyBuilding() }
        // Written as not-equal-to-true, so a false result and any other non-true result both pass.
        assertNotEquals(true, component.preferencesHelper.get().isEnabled())
    }

    @Test
    fun deactivatingThenActivatingAccessibleBuildingsRestoresTheirAutomaticAlertsAndGeofencing() {
        val token = LoggedInStart.account()
        call("POST", "/internal/buildings", null, "serial", "PLACE1", "description", "Museo", "lat", "40.41", "lng", "-3.70")
        call("PUT", "/api/v2/buildings/PLACE1/user", token)
        call("PUT", "/api/v2/users/$EMAIL", token, "building", "PLACE1", "autoHide", "true")
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        component.buildingRepository.get().insertUserBuildings(listOf(UserBuilding("PLACE1", Building("PLACE1"), true)))
        val preferences = component.preferencesHelper.get()
        preferences.geofencingEnabled = true
        // Grants foreground and background location and turns location on before the screen opens,
        // so any permission or location check made while reactivating passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
        val settings = LoggedInStart.open(SettingsActivity::class.java)
        // answer presses the positive button of a dialog; toggle clicks the row, lets its work
        // run, then answers the latest dialog, so each toggle call is one confirmed change.
        fun answer(dialog: Any?) = (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        fun toggle() { settings.binding.tableRowAccessibleBuildings.performClick(); idle(); answer(ShadowDialog.getLatestDialog()) }

        toggle() // Deactivate
        // After deactivating, the server clears onlyBuilding and the preferences keep PLACE1 as
        // the building to restore.
        await { !onlyBuilding() && preferences.getBuildingsToRestore() == listOf("PLACE1") }
        // Play services has no geofencing service here: a client that registers what it is given
        GeofenceManager.getInstance(app)!!.let { manager ->
            GeofenceManager::class.java.getDeclaredField("geofencingClient").apply { isAccessible = true }.set(manager,
                Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GeofencingClient::class.java)) { _, _, _ -> Tasks.forResult<Void>(null) })
        }
        toggle() // Activate: the buildings turned off are offered back
        val restore = app.getString(R.string.message_confirmation_buildings_configuration_restore)
        // The restore dialog is recognised by its message text, because it appears only after
        // asynchronous work and an earlier dialog may still be the latest one.
        await { (ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == restore }
        answer(ShadowDialog.getLatestDialog())
        // Accepting sets onlyBuilding back on the server and empties the restore list; geofencing
        // is checked in a separate wait because it may settle later.
        await { onlyBuilding() && preferences.getBuildingsToRestore().isEmpty() }
        await { preferences.isEnabled() == true }
    }
}
