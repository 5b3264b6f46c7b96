/*
 * Runs the places features against the backend: subscribing to buildings by QR code, switching one
 * alert or all alerts, location-only alerts, appointment tickets through the NIF and ticket
 * screens, and the ticket refresh worker. It also covers geofence broadcasts, the places
 * notification sound, diagnosis and a building's ad footer. Buildings and their alerts are created
 * through internal endpoints. storePlaces and runWorker then repeat what login and
 * LoadAlertsWorker store, so screens read filled repositories. Workers are built by the app's
 * worker factory and run on the test thread. freshWorkManager is called before the screens that
 * enqueue work, so WorkManager belongs to this test's Application. Results are checked both in the
 * backend and in local repositories.
 */
package com.lanritia.visualfy.ui.places

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.app.DatePickerDialog
import android.widget.Button
import android.widget.EditText
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.hue.alert.SecurePreferences
import app.injected.GeofenceManager
import com.google.android.gms.location.Geofence
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.account
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.logIn
import com.lanritia.visualfy.ui.LoggedInStart.startFromLauncher
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity
import com.lanritia.visualfy.ui.appointmentalertconfiguration.NifInputActivity
import com.lanritia.visualfy.ui.customviews.TextSwitch
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity
import com.lanritia.visualfy.ui.placesnotificationsounds.PlacesNotificationSoundsActivity
import com.lanritia.visualfy.services.LoadAlertsWorker
import com.lanritia.visualfy.services.PushNotificationService
import host.HostRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import places2.PlacesFragment
import scanner.ScannerView
import java.util.UUID
import java.util.concurrent.Executors

/** Places (accessible buildings), appointments and geofencing. */
@RunWith(HostRunner::class)
class PlacesJobsTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()
    /**
     * Set by tests that call account() and sent by subscribe. It stays empty in tests that never
     * set it.
     */
    private var token = ""

    /**
     * Gathers the text of every TextView under a view, depth-first. Views of other types add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the view itself followed by all its descendants, depth-first, so filterIsInstance
     * can pick switches, fields and buttons from a whole screen.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * The extra pairs in more become further building fields, such as the coordinates, flags and
     * ad used in tests below.
     */
    private fun building(serial: String, name: String, vararg more: String) =
        call("POST", "/internal/buildings", null, "serial", serial, "description", name, *more)

    private fun subscribe(serial: String) = call("PUT", "/api/v2/buildings/$serial/user", token, "user", EMAIL)

    /**
     * single() fails unless the backend holds exactly one user.
     */
    private fun user(): JsonObject = LoggedInStart.state()["users"].asJsonArray.single().asJsonObject

    private fun link(serial: String): JsonObject =
        user()["buildings"].asJsonArray.map { it.asJsonObject }.single { it["serial"].asString == serial }

    private fun grantLocation() {
        // Grants location, background location and notification permissions, then turns location
        // on in the shadow LocationManager.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(true)
    }

    /** The user's places as the login stores them (GET v2/users/{email}/buildings into the building table). */
    private fun storePlaces(email: String = EMAIL) {
        var done = false
        component.userRepository.get().getBuildingsLite(email, {
            component.buildingRepository.get().insertBuildings(it)
            done = true
        }, { code, message -> throw AssertionError("$code $message") })
        await { done }
        // the user's links to them (onlyBuilding), as the screens that reload the profile store them
        var user: com.lanritia.visualfy.models.User? = null
        // The profile is fetched second, and its building links are stored apart from the
        // buildings themselves.
        component.userRepository.get().getProfile({ user = it }, { throw AssertionError(it.toString()) })
        await { user != null }
        // The !! is safe only because the await above ended with user set.
        component.buildingRepository.get().insertUserBuildings(user!!.buildings)
    }

    /** A worker as WorkManager creates it (the app's worker factory) and runs it. */
    private fun runWorker(type: Class<out ListenableWorker>) {
        // One single-thread executor serves as both the background executor and the task executor.
        // The progress and foreground updaters return futures that are never completed.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), app.workerFactory,
            { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
        // The cast holds only for CoroutineWorker subclasses. doWork runs directly under
        // runBlocking, outside WorkManager's scheduling and constraints.
        val worker = app.workerFactory.createWorker(app, type.name, params) as androidx.work.CoroutineWorker
        runBlocking { worker.doWork() }
    }

    private fun mainScreen(): MainActivity {
        val next = startFromLauncher()
        // setup runs create, start and resume. idle then runs whatever those steps posted to the
        // main looper.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
    }

    private fun placesTab(main: MainActivity): PlacesFragment {
        main.findViewById<View>(R.id.places).performClick()
        idle()
        // single fails if the places fragment is missing or present twice after the tab click.
        return main.supportFragmentManager.fragments.filterIsInstance<PlacesFragment>().single()
    }

    @Test
    fun subscribingToABuildingByItsCodeShowsItInThePlacesTabAndTheBackend() {
        building("PLC000000000000001", "Museo")
        token = account()
        logIn()
        val main = mainScreen()
        val places = placesTab(main)
        places.requireView().findViewById<View>(R.id.add_places_fab).performClick()
        // The button starts NewPlacesActivity for a result, and that result is handed back to main
        // further down.
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(NewPlacesActivity::class.java.name, intent.component!!.className)

        // The camera permission is granted before the screen is built, so the continue button goes
        // on to the scanner.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(NewPlacesActivity::class.java, intent).setup().get()
        screen.findViewById<View>(R.id.continue_to_scan_button).performClick()
        idle()
        // the camera's decoder hands the QR code's text to the scanner's handler
        val scanner = screen.findViewById<ViewGroup>(R.id.content_frame).getChildAt(0) as ScannerView
        scanner.resultHandler!!.handleResult(Result("PLC000000000000001", null, null, BarcodeFormat.QR_CODE))
        // The subscription is complete once the view model holds the building, and only then is
        // the backend link checked.
        await { screen.viewModel.building.value != null }
        assertEquals("PLC000000000000001", link("PLC000000000000001")["serial"].asString)

        // Returning RESULT_OK to MainActivity is what makes the places tab show "Museo". The await
        // polls until it does.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null)
        await { "Museo" in texts(places.requireView()) }
    }

    /** A subscribed place with one push alert, stored as the login and LoadAlertsWorker store it; its detail screen. */
    private fun placeDetail(serial: String, vararg flags: String): PlacesDetailActivity {
        building(serial, "Teatro", *flags)
        // The building's single alert is marked as a push alert.
        call("POST", "/internal/buildings/$serial/alerts", null, "sound", "emergency", "color", "#FFC107", "push", "true")
        token = account()
        subscribe(serial)
        logIn()
        // The steps run in order: building and alert exist, the account subscribes, the user logs
        // in, places are stored, and alerts are loaded. The wait ends once the building's alerts
        // are local.
        storePlaces()
        runWorker(LoadAlertsWorker::class.java)
        await { component.buildingRepository.get().getBuilding(serial)?.alerts?.isNotEmpty() == true }
        return Robolectric.buildActivity(PlacesDetailActivity::class.java,
            Intent(app, PlacesDetailActivity::class.java).putExtra("serial", serial)).setup().get().also { idle() }
    }

    @Test
    fun enablingOneAlertAndAllAlertsOfABuildingReachesTheBackend() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val detail = placeDetail("PLC000000000000002")
        // The place has one alert, so its list holds exactly one switch, and it starts on.
        val switch = views(detail.findViewById(R.id.recycler_view)).filterIsInstance<android.widget.CompoundButton>().single()
        assertTrue(switch.isChecked)
        switch.performClick()
        // Reads the usersHide array of the building's only alert from the backend, which holds the
        // emails of the users who have hidden it.
        val hidden = { JsonParser.parseString(call("GET", "/api/v1/buildings/PLC000000000000002", token)).asJsonObject["alerts"]
            .asJsonArray.single().asJsonObject["usersHide"].asJsonArray.map { it.asString } }
        await { hidden() == listOf(EMAIL) }
        // the place is fetched again and the row shown anew (its next frame), the switch usable again
        val row = { views(detail.findViewById(R.id.recycler_view)).filterIsInstance<android.widget.CompoundButton>().single() }
        // Each poll moves the main looper on by 50 ms, so the redrawn row is laid out before its
        // switch is read again.
        await { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); row().isEnabled }
        assertFalse(row().isChecked)
        row().performClick()
        await { hidden().isEmpty() }

        val buildings = component.buildingRepository.get()
        var done = false
        // Passing false hides every alert. Afterwards the backend link's alertsHidden must be
        // true, and the local alert must be disabled.
        buildings.enableAllAlerts("PLC000000000000002", EMAIL, false, { done = true }, { c, m -> throw AssertionError("$c $m") })
        await { done }
        assertTrue(link("PLC000000000000002")["alertsHidden"].asBoolean)
        assertEquals(true, buildings.getBuilding("PLC000000000000002")!!.alerts.single().isDisabled)
    }

    @Test
    fun automaticAlertsByLocationAreStoredForThePlace() {
        grantLocation()
        // This place is given coordinates, and location was granted above.
        val detail = placeDetail("PLC000000000000003", "lat", "40.41", "lng", "-3.70")
        val master = detail.findViewById<TextSwitch>(R.id.master)
        master.switchView.performClick()
        // Turning the master switch on sets onlyBuilding in the backend link and then in the local
        // user building. Turning it off clears it in the backend.
        await { link("PLC000000000000003")["onlyBuilding"].asBoolean }
        await { component.buildingRepository.get().getUserBuilding("PLC000000000000003")!!.onlyBuilding }

        master.switchView.performClick()
        await { !link("PLC000000000000003")["onlyBuilding"].asBoolean }
    }

    @Test
    fun theSeededDemoPlacesAlertShowsOnAndPressingItHidesIt() {
        // the README's demo data (main --seed): its account is subscribed to PLACE0000DEMO
        Class.forName("backend.Seed").getDeclaredMethod("run", String::class.java).apply { isAccessible = true }
            .invoke(null, LoggedInStart.ORIGIN)
        // The seeded account logs in with its own credentials, and its token is used for the
        // backend check below.
        val demoToken = logIn("demo@visualfy.local", "demo1234").accessToken
        storePlaces("demo@visualfy.local")
        val detail = Robolectric.buildActivity(PlacesDetailActivity::class.java,
            Intent(app, PlacesDetailActivity::class.java).putExtra("serial", "PLACE0000DEMO")).setup().get()
        val row = { views(detail.findViewById(R.id.recycler_view)).filterIsInstance<android.widget.CompoundButton>().single() }
        // Waits for the list to show a switch before reading the single row.
        await { views(detail.findViewById(R.id.recycler_view)).any { it is android.widget.CompoundButton } }
        assertTrue(row().isChecked)
        row().performClick()
        // The backend's usersHide must be exactly a JSON array holding only the demo account's
        // email.
        await { JsonParser.parseString(call("GET", "/api/v1/buildings/PLACE0000DEMO", demoToken)).asJsonObject["alerts"]
            .asJsonArray.single().asJsonObject["usersHide"].toString() == "[\"demo@visualfy.local\"]" }
    }

    /** WorkManager started afresh for this test's Application (an earlier test's instance is dropped). */
    private fun freshWorkManager() {
        // Clears WorkManagerImpl's static default instance and its delegate, so the next
        // getInstance call initialises WorkManager for the current Application.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
    }

    /** The worker that the app enqueues as the unique work [name] (WorkManager would run it once due). */
    private fun runEnqueued(name: String) {
        // The lambda queries again on each call, so await sees the work once the app enqueues it.
        val infos = { WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get() }
        await { infos().isNotEmpty() }
        val info = infos().single()
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        // The worker class is taken from the work's tag ending in "Worker". first throws if no tag
        // ends that way.
        runWorker(Class.forName(info.tags.first { it.endsWith("Worker") }).asSubclass(ListenableWorker::class.java))
    }

    /** An appointment sub-screen the configuration screen started, with its toolbar; [fill] answers it. */
    private fun answerStep(screen: GaldeVoConfigurationActivity, fill: (Activity, List<View>) -> Unit) {
        // Each step was started for a result from the configuration screen. It is built and
        // answered, it must finish, and its result code and intent are handed back as the
        // framework would.
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        val step = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        // Each step screen must carry the appointment title in its toolbar.
        assertEquals(app.getString(R.string.appointment_title), step.findViewById<TextView>(R.id.toolbar_title).text.toString())
        fill(step, views(step.window.decorView))
        idle()
        assertTrue(step.isFinishing)
        shadowOf(screen).receiveResult(intent, shadowOf(step).resultCode, shadowOf(step).resultIntent)
    }

    @Test
    fun anAppointmentTicketIsCreatedThroughTheNifAndTicketScreensAndDeleted() {
        val serial = "PLC000000000000004"
        placeDetail(serial, "flags", "APPOINTMENT_TICKET")
        freshWorkManager()
        val screen = Robolectric.buildActivity(GaldeVoConfigurationActivity::class.java,
            Intent(app, GaldeVoConfigurationActivity::class.java).putExtra("serial", serial)).setup().get()
        (screen.binding.addTicketButton.binding.primaryView as View).performClick()
        // no NIF yet: the NIF screen first, then the ticket screen (number, day from its date picker)
        answerStep(screen) { _, views ->
            views.filterIsInstance<EditText>().single().setText("12345678Z")
            // The NIF screen has exactly one field and one button, so single() fails if either
            // count changes.
            views.filterIsInstance<Button>().single().performClick()
        }
        answerStep(screen) { _, views ->
            views.filterIsInstance<EditText>().single().setText("A-12")
            // The first Button opens the date picker, whose positive button sets the chosen day.
            // The last Button submits the ticket.
            views.filterIsInstance<Button>().first().performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 4, 1) }
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            views.filterIsInstance<Button>().last().performClick()
        }
        await { screen.isFinishing }
        // The NIF from the first step is kept on the local user, and the ticket is stored both in
        // the backend and in the ticket repository.
        assertEquals("12345678Z", component.userRepository.get().user.nif)
        assertEquals("A-12", user()["appointments"].asJsonObject["tickets"].asJsonArray.single().asJsonObject["ticket"].asString)
        assertEquals(listOf("A-12"), component.ticketRepository.get().getBySerial(serial).map { it.number })
        // its state is to be refreshed (RefreshTicketsWorker, queued)
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("refresh_tickets_worker").get().single().state)

        val again = Robolectric.buildActivity(GaldeVoConfigurationActivity::class.java,
            Intent(app, GaldeVoConfigurationActivity::class.java).putExtra("serial", serial)).setup().get()
        // A fresh configuration screen lists the stored ticket with its delete button. Confirming
        // the dialog removes the ticket locally and in the backend.
        idle()
        again.findViewById<View>(R.id.image_button_delete).performClick()
        idle()
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await { component.ticketRepository.get().getBySerial(serial).isEmpty() }
        assertTrue(user()["appointments"].asJsonObject["tickets"].asJsonArray.isEmpty)
    }

    @Test
    fun anEmptyNifIsRefusedOnItsField() {
        val screen = Robolectric.buildActivity(NifInputActivity::class.java, Intent(app, NifInputActivity::class.java)).setup().get()
        val views = views(screen.window.decorView)
        // A field holding only whitespace is treated as empty. It shows the nif_empty error and
        // the screen stays open.
        views.filterIsInstance<EditText>().single().setText("  ")
        views.filterIsInstance<Button>().single().performClick()
        assertEquals(app.getString(R.string.nif_empty), views.filterIsInstance<EditText>().single().error.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aTicketPushQueuesTheRefreshThatNotifiesADecidedTicket() {
        val serial = "PLC000000000000005"
        placeDetail(serial, "flags", "APPOINTMENT_TICKET")
        freshWorkManager()
        var done = false
        // The ticket is created through the repository and then marked approved in the backend,
        // both before the push arrives.
        component.ticketRepository.get().createTicket(serial, "B-7", "2030-05-01", { done = true }, { c, m -> throw AssertionError("$c $m") })
        await { done }
        call("PUT", "/internal/users/$EMAIL/tickets/B-7", null, "status", "approved")

        // the place calls the ticket: its appointment alert is pushed (Firebase starts the service with it)
        Robolectric.buildService(PushNotificationService::class.java, Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "sender").putExtra("android_channel_id", "nc_Filter_Places").putExtra("serial", serial)
            .putExtra("packageName", "com.visualfy.places.appointment")).create().startCommand(0, 1)
        // Running the refresh the push queued must post a notification naming the ticket number
        // and the place.
        runEnqueued("refresh_tickets_worker")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Collects the body text of every notification posted so far.
        val texts = { notifications.allNotifications.map { it.extras.getCharSequence("android.text").toString() } }
        await { texts().any { "B-7" in it } }
        assertTrue(texts().toString(), texts().single { "B-7" in it }.contains("Teatro"))
    }

    /** The broadcast Location Services sends through the PendingIntent GeofenceManager registers. */
    private fun geofenceEvent(fillIn: Intent) {
        // On send, the fillIn extras are merged into the intent of the registered PendingIntent.
        GeofenceManager.getInstance(app)!!.getPendingIntent(app)!!.send(app, 0, fillIn)
        idle()
    }

    @Test
    fun aGeofenceEnterMarksTheBuildingNearbyAndTellsTheBackend() {
        building("PLC000000000000006", "Biblioteca", "lat", "40.41", "lng", "-3.70")
        token = account()
        logIn()
        // Login registered one geofence for the building with coordinates. The request id joins
        // that geofence id and the serial with "|".
        val geofenceId = LoggedInStart.state()["geofences"].asJsonArray.single().asJsonObject["id"].asString
        val geofence = Geofence.Builder().setRequestId("$geofenceId|PLC000000000000006")
            .setCircularRegion(40.41, -3.70, 250f).setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()
        // The geofence list extra carries each geofence as its marshalled parcel bytes, so it is
        // written by hand here.
        val parcel = Parcel.obtain()
        (geofence as Parcelable).writeToParcel(parcel, 0)
        val bytes = parcel.marshall().also { parcel.recycle() }

        geofenceEvent(Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes)))
        // An enter transition adds the serial to the nearby places in SecurePreferences, and the
        // backend then lists the user as inside the geofence.
        assertTrue("PLC000000000000006" in SecurePreferences(app, Gson()).nearbySerialPlaces)
        await { LoggedInStart.state()["geofences"].asJsonArray.single().asJsonObject["inside"].asJsonArray.map { it.asString } == listOf(EMAIL) }
    }

    @Test
    fun aGeofenceServiceErrorPostsTheLocationOffNotificationOnlyWithLocationOff() {
        token = account()
        logIn()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        // With location on, the error posts nothing.
        geofenceEvent(Intent().putExtra("gms_error_code", 1000))
        assertTrue(notifications.allNotifications.isEmpty())

        locations.setLocationEnabled(false)
        // With location off, this error code still posts nothing. Only the code below posts the
        // location-off notification, on a channel that must not be empty.
        geofenceEvent(Intent().putExtra("gms_error_code", 1001))
        assertTrue(notifications.allNotifications.isEmpty())
        geofenceEvent(Intent().putExtra("gms_error_code", 1000))
        val posted = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.places_location_error_push), posted.extras.getCharSequence("android.text").toString())
        assertFalse(posted.channelId.isNullOrEmpty())
    }

    @Test
    fun diagnosisOpensFromThePlaceWithItsFirstAlert() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A secure keyguard, overlay permission and notification permission are set before the
        // detail screen opens.
        shadowOf(app.getSystemService(android.app.KeyguardManager::class.java)).setIsDeviceSecure(true)
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true)
        val detail = placeDetail("PLC000000000000007")
        detail.findViewById<View>(R.id.diagnosis_button).performClick()
        idle()
        val intent = shadowOf(detail).nextStartedActivity
        assertEquals(com.lanritia.visualfy.ui.activities.DiagnosisActivity::class.java.name, intent.component!!.className)
        // The alert passed to the diagnosis screen is the place's first alert, which here is its
        // only "emergency" alert.
        assertEquals("emergency", ((intent.getSerializableExtra("alert") as com.lanritia.visualfy.models.Alert<*>).sound as com.lanritia.visualfy.models.Sound).name)
        // Building the diagnosis screen with that intent must not fail.
        Robolectric.buildActivity(com.lanritia.visualfy.ui.activities.DiagnosisActivity::class.java, intent).setup()
    }

    @Test
    fun aChosenSoundRecreatesThePlacesChannelWithIt() {
        // the phone's sounds play (the default notification sound, the picked one)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo() }
        val screen = Robolectric.buildActivity(PlacesNotificationSoundsActivity::class.java,
            Intent(app, PlacesNotificationSoundsActivity::class.java)).setup().get()
        val prefs = component.preferencesHelper.get()
        // Holds the channel id in use before the sound changes.
        val before = prefs.placesMaxPriorityChannelId
        screen.binding.soundRow3.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(android.media.RingtoneManager.ACTION_RINGTONE_PICKER, picker.action)
        val tone = android.provider.Settings.System.DEFAULT_ALARM_ALERT_URI
        // The picker's result returns the default alarm URI as the picked ringtone.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        idle()
        val now = prefs.placesMaxPriorityChannelId
        // Picking a sound produces a new channel id whose channel plays the tone, and the old
        // channel is deleted.
        assertTrue(now != before)
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals(tone, manager.getNotificationChannel(now).sound)
        assertTrue(shadowOf(manager).isChannelDeleted(before))
    }

    @Test
    fun theBuildingsAdFooterShowsItsAdAndOpensItsLink() {
        // The ad is a JSON string with an empty image. Its texts must show in the footer, and its
        // button must open the button link as an ACTION_VIEW intent.
        val detail = placeDetail("PLC000000000000008", "ad", """{"title":"Cafetería","image":"","description":"Menú del día",
            "buttonLink":"https://example.org/menu","button":"Ver"}""")
        val footer = detail.findViewById<View>(R.id.ad_section)
        await { footer.visibility == View.VISIBLE }
        assertTrue(texts(detail.window.decorView).containsAll(listOf("Cafetería", "Menú del día", "Ver")))
        footer.findViewById<View>(R.id.button).performClick()
        val link = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.org/menu", link.dataString)
    }

    @Test
    fun theAlertsWorkerBringsAPlacesNewAlertIntoItsOpenDetail() {
        val serial = "PLC000000000000009"
        val detail = placeDetail(serial)
        // A second push alert is added while the detail is open. Running LoadAlertsWorker again
        // must add a second switch to the open list and leave alertsLoading false.
        call("POST", "/internal/buildings/$serial/alerts", null, "sound", "fire", "color", "#FF0000", "push", "true")
        runWorker(LoadAlertsWorker::class.java)
        await { views(detail.findViewById(R.id.recycler_view)).filterIsInstance<android.widget.CompoundButton>().size == 2 }
        assertEquals(false, com.lanritia.visualfy.VisualfyApplication.alertsLoading.value)
    }
}
