/*
 * Drives the app's repositories over HTTP against a BackendServer started on port 57695 for each
 * test, with a user created through the server's own endpoints in setUp. Repository calls report
 * through callbacks off the test thread, so result and failure turn a callback pair into a value
 * by polling with await. logIn goes through the real login call and then the login screen's view
 * model, so later calls carry the stored token. Exceptions that escape background threads are
 * collected, and any one of them fails the test in tearDown.
 */
package com.lanritia.visualfy.repositories

import android.content.Intent
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.alerts2.DeviceVersionChecker
import app.alerts2.StartupRepositories
import app.di2.AppComponent
import com.google.gson.JsonParser
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.Building
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.login.LoginActivity
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicReference

/**
 * The REST layer as the app builds it (AppComponent's Retrofit clients with ApiManager's auth
 * interceptor and token authenticator) against the stand-in backend.
 */
@RunWith(HostRunner::class)
class RestLayerTest {
    private val app get() = ApplicationProvider.getApplicationContext<VisualfyApplication>()
    private val component get() = app.generatedComponent() as AppComponent
    private val users get() = component.userRepository.get()
    /**
     * Started in setUp, and started again by the test that stops it.
     */
    private lateinit var server: backend.BackendServer

    private val email = "ana@visualfy.local"
    private val password = "secret1"

    /** Exceptions that escaped a background thread (an app crash on a device). */
    private val crashes = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
    /**
     * Kept so tearDown can restore the handler the process had before.
     */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        // Installed before the server starts, so no background failure during the test goes
        // unrecorded.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        server = backend.BackendServer.start(57695)
        http("POST", "/api/v2/users", "email", email, "password", password, "firstName", "Ana",
            "conditions", "2024-01-01T00:00:00Z")
    }

    @After
    fun tearDown() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        // Checked only after the handler is restored, so a failing assertion here still leaves the
        // process handler as it was.
        assertEquals(emptyList<Throwable>(), crashes.toList())
    }

    @Test
    fun logInThenAnAuthorisedCallIsAnsweredForTheSignedInUser() {
        logIn()
        assertNotNull(app.preferences.loginData!!.accessToken)
        // getProfile's failure callback gets a code and a message; only the code is passed on to
        // result's ko.
        val profile = result<User> { ok, ko -> users.getProfile(ok) { code: Int, _: String -> ko(code) } }
        assertEquals(email, profile.email)
        assertEquals("Ana", profile.firstName)
    }

    @Test
    fun logInOfAUserWithAPlaceStoresItsBuilding() {
        http("POST", "/internal/buildings", "serial", "PLACE1", "description", "Museo")
        http("POST", "/internal/buildings/PLACE1/alerts", "sound", "alarma_incendios")
        // Logs in directly over HTTP to get a token for linking the user to the place, so the
        // building is already linked when the app logs in.
        val token = JsonParser.parseString(http("POST", "/api/v1/users/login", "username", email, "password", password).second)
            .asJsonObject["access_token"].asString
        http("PUT", "/api/v2/buildings/PLACE1/user", "user", email, token = token)
        logIn()
        val buildings = component.buildingRepository.get()
        // The building is stored in the background after login, so the test polls for the row
        // before reading it.
        await { buildings.getBuilding("PLACE1") != null }
        assertEquals("Museo", buildings.getBuilding("PLACE1")!!.description)
    }

    @Test
    fun withoutASessionTheAuthorisedCallGets401() {
        // No login has happened, so the call goes out without a session and must fail with 401;
        // reaching the success callback throws.
        assertEquals(401, failure { users.getProfile({ fail("profile without a session") }) { code: Int, _: String -> it(code) } })
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        logIn()
        val before = app.preferences.loginData!!.accessToken
        // Marks the user's tokens as expired on the server, so the next profile call meets a 401
        // first and has to succeed only after a refresh.
        http("PUT", "/internal/users/$email", "expireTokens", "true")
        val profile = result<User> { ok, ko -> users.getProfile(ok) { code: Int, _: String -> ko(code) } }
        assertEquals(email, profile.email)
        val after = app.preferences.loginData!!.accessToken
        assertNotEquals(before, after)
        // The old token is now rejected and the new one accepted, which shows the stored token was
        // really replaced.
        assertEquals(401, http("GET", "/api/v1/users/me/profile", token = before!!).first)
        assertEquals(200, http("GET", "/api/v1/users/me/profile", token = after!!).first)
    }

    @Test
    fun refusedRefreshDeliversThe401() {
        logIn()
        val done = AtomicReference<Boolean>()
        // The wait makes sure logout has finished before the next call is made.
        users.logout("push-token") { done.set(true) }
        await { done.get() != null }
        assertEquals(401, failure { users.getProfile({ fail("profile after logout") }) { code: Int, _: String -> it(code) } })
    }

    @Test
    fun placesQueryIsCachedByItsETag() {
        logIn()
        http("POST", "/internal/buildings", "serial", "PLACE1", "description", "Museo")
        http("POST", "/internal/buildings/PLACE1/alerts", "sound", "alarma_incendios")
        http("PUT", "/api/v2/buildings/PLACE1/user", "user", email, token = app.preferences.loginData!!.accessToken!!)
        val buildings = component.buildingRepository.get()

        // getAlerts' failure callback carries no code, so 0 is passed on to mark the failure.
        val first = result<List<Building>> { ok, ko -> buildings.getAlerts(ok) { ko(0) } }
        assertEquals(listOf("PLACE1"), first.map { it.serial })
        assertEquals(1, first[0].alerts.size)
        // The fetched alerts are also written to the local database, readable by serial.
        assertEquals(listOf("alarma_incendios"), component.alertRepository.get().getSoundAlertsBySerial("PLACE1").map { it.sound?.name })
        // The ETag from the first answer is kept in preferences and used on the next request.
        val etag = app.preferences.etagAlerts
        assertTrue(etag!!.isNotEmpty())

        // unchanged: the stored ETag brings 304, which the repository reports as a failure
        assertEquals(0, failure { ko -> buildings.getAlerts({ fail("304 expected") }) { ko(0) } })

        // Adding an alert on the server changes the answer, so the next query returns both alerts
        // and the stored ETag changes.
        http("POST", "/internal/buildings/PLACE1/alerts", "sound", "timbre")
        val changed = result<List<Building>> { ok, ko -> buildings.getAlerts(ok) { ko(0) } }
        assertEquals(2, changed[0].alerts.size)
        assertNotEquals(etag, app.preferences.etagAlerts)
    }

    @Test
    fun devicesQueryGivesTheUsersDevices() {
        logIn()
        http("POST", "/internal/devices", "serial", "DSS301A00000000001")
        http("POST", "/internal/devices/DSS301A00000000001/microphones", "nserial", "1")
        http("POST", "/api/v2/devices/DSS301A00000000001/register", token = app.preferences.loginData!!.accessToken!!)
        val devices = result<List<Device>> { ok, ko -> component.deviceRepository.get().getDevices(ok) { code, _ -> ko(code) } }
        assertEquals(listOf("DSS301A00000000001"), devices.map { it.serial })
        assertEquals("127.0.0.1", devices[0].localIp)
        assertEquals(listOf("1"), devices[0].microphones.map { it.nserial })
    }

    @Test
    fun versionCheckStoresTheFirmwareRange() {
        val activity = logIn()
        http("PUT", "/internal/firmware", "min", "1.0.0", "max", "1.2.0")
        val done = AtomicReference<Boolean>()
        // The callback only signals that the check is done; what is asserted is the firmware range
        // stored in preferences.
        DeviceVersionChecker(activity).checkVersionRepository.checkVersion("1.0") { done.set(true) }
        await { done.get() != null }
        assertEquals("1.0.0" to "1.2.0", app.preferences.firmware!!.let { it.min to it.max })
    }

    @Test
    fun withoutANetworkTheCallsFailAsNoInternet() {
        logIn()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // With no active network info, the app's calls see no network.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        // The profile call reports 602 offline, while getAlerts reports through its code-less
        // callback, hence the 0.
        assertEquals(602, failure { users.getProfile({ fail("profile offline") }) { code: Int, _: String -> it(code) } })
        assertEquals(0, failure { ko -> component.buildingRepository.get().getAlerts({ fail("alerts offline") }) { ko(0) } })
    }

    @Test
    fun aDeviceCallWhoseConnectionFailsReportsAFailure() {
        logIn()
        // Stopping the server makes the connection fail; the finally block restarts it so tearDown
        // still has a server to stop.
        server.stop()
        try {
            assertEquals(601, failure { ko -> component.deviceRepository.get().getDevices({ fail("devices without a backend") }) { code, _ -> ko(code) } })
        } finally {
            server = backend.BackendServer.start(57695)
        }
    }

    // ---- helpers ----

    /** Logs in through the repository and hands the answer to the login screen's view model. */
    private fun logIn(): LoginActivity {
        // A failed login fails the test through the AssertionError that result builds.
        val data = result<LoginData> { ok, ko ->
            users.login(app, UserInfo("brand", "model", "uuid-1"), email, password, "push-token", ok) { code, _ -> ko(code) }
        }
        val activity = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()
        // The view model gets the login answer and sets loginSuccess, which is awaited below
        // before the activity is returned.
        activity.viewModel.handleLoginData(data, StartupRepositories(activity))
        await { activity.viewModel.loginSuccess.value == true }
        return activity
    }

    private fun <T> result(call: (ok: (T) -> Unit, ko: (Int) -> Unit) -> Unit): T {
        // Holds a Result, so a success whose value is null still ends the wait; a failure becomes
        // an AssertionError naming the code.
        val value = AtomicReference<Any>()
        call({ value.set(Result.success(it)) }, { value.set(Result.failure<T>(AssertionError("failed with $it"))) })
        await { value.get() != null }
        // The cast cannot go wrong, because the only values ever stored are the Results built in
        // the two lambdas above.
        @Suppress("UNCHECKED_CAST")
        return (value.get() as Result<T>).getOrThrow()
    }

    private fun failure(call: (ko: (Int) -> Unit) -> Unit): Int {
        val code = AtomicReference<Int>()
        // Only the failure callback comes from here; each test's success callback throws through
        // fail.
        call { code.set(it) }
        await { code.get() != null }
        return code.get()
    }

    private fun fail(what: String): Nothing = throw AssertionError(what)

    /** A form request to the stand-in's own endpoints: (status, body). */
    private fun http(method: String, path: String, vararg form: String, token: String? = null): Pair<Int, String> {
        // Talks to the server directly, without the app's clients or interceptors.
        val c = URL("http://localhost:57695$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        // Only requests that have form fields send a body.
        if (form.isNotEmpty()) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            c.outputStream.use { out ->
                out.write(form.toList().chunked(2).joinToString("&") { (k, v) ->
                    URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8")
                }.toByteArray())
            }
        }
        val status = c.responseCode
        // For status 400 and above the error stream is read, and if there is none the body is left
        // empty.
        val body = (if (status < 400) c.inputStream else c.errorStream)?.bufferedReader()?.readText() ?: ""
        return status to body
    }
}
