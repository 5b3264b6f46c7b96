package com.lanritia.visualfy.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.models.LoginData
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * Test side of a logged-in start (main screen, settings, profile, sessions, about tests): data is
 * made through the stand-in backend's own endpoints, the login goes through the app's
 * UserRepository and is stored as the login screen stores it, and the launcher screen routes on.
 */
object LoggedInStart {
    /** Each test of a class with this rule runs in a fresh app process against a running stand-in backend. */
    class BackendUp : org.junit.rules.ExternalResource() {
        private lateinit var server: backend.BackendServer
        override fun before() {
            freshProcess()
            server = backend.BackendServer.start(57695)
        }
        override fun after() = server.stop()
    }

    const val ORIGIN = "http://localhost:57695"
    const val EMAIL = "ana@visualfy.local"
    const val PASSWORD = "secret12"
    const val DSS = "DSS301A00000000T12"

    val app: VisualfyApplication get() = ApplicationProvider.getApplicationContext()
    val component: AppComponent get() = app.generatedComponent() as AppComponent

    private val http = HttpClient.newHttpClient()

    /**
     * As a new process: the app's process-wide database singleton is dropped (Robolectric keeps
     * static state between the tests of a class, while each test gets a new data directory).
     */
    fun freshProcess() {
        com.lanritia.visualfy.database.VisualfyDatabase::class.java.getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Sends a form to the backend (with the bearer token when given); fails on anything but 2xx. */
    fun call(method: String, path: String, token: String? = null, vararg form: String): String {
        val body = form.toList().chunked(2).joinToString("&") { (k, v) ->
            URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8")
        }
        val req = HttpRequest.newBuilder(URI.create(ORIGIN + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .method(method, HttpRequest.BodyPublishers.ofString(body))
        if (token != null) req.header("Authorization", "Bearer $token")
        val res = http.send(req.build(), HttpResponse.BodyHandlers.ofString())
        if (res.statusCode() / 100 != 2) fail("$method $path -> ${res.statusCode()} ${res.body()}")
        return res.body()
    }

    /** The backend's whole state (GET /internal/state). */
    fun state(): JsonObject = JsonParser.parseString(call("GET", "/internal/state")).asJsonObject

    /** An account owning the DSS [DSS] (firmware given) with one "bell" alert; returns its token. */
    fun account(firmware: String = "1.0.0"): String {
        call("POST", "/api/v2/users", null, "email", EMAIL, "password", PASSWORD, "firstName", "Ana",
            "lastName", "Ruiz", "conditions", "2024-01-01T00:00:00Z")
        val token = JsonParser.parseString(call("POST", "/api/v1/users/login", null, "email", EMAIL,
            "password", PASSWORD)).asJsonObject["access_token"].asString
        call("POST", "/internal/devices", null, "serial", DSS, "firmware", firmware)
        call("POST", "/internal/devices/$DSS/microphones", null, "nserial", "1")
        call("POST", "/api/v2/devices/$DSS/register", token, "email", EMAIL)
        call("PUT", "/api/v1/devices/$DSS", token, "description", "Casa")
        call("POST", "/api/v1/devices/$DSS/microphones", token, "name", "salon", "nserial", "1")
        call("POST", "/api/v1/devices/$DSS/alerts", token, "sound", "bell", "color", "#FFC107",
            "duration", "5", "microphones", "1")
        return token
    }

    /** Logs in through the app's UserRepository and stores the session as the login screen does. */
    fun logIn(email: String = EMAIL, password: String = PASSWORD): LoginData {
        val users = component.userRepository.get()
        var data: LoginData? = null
        var error: String? = null
        users.login(app, UserInfo("brand", "model", "uuid-t12"), email, password, "fcm-t12",
            { data = it }, { code, message -> error = "$code $message" })
        await { data != null || error != null }
        val login = data ?: throw AssertionError("login failed: $error")
        component.preferencesHelper.get().saveLoginData(login)
        users.insertUser(login.user)
        return login
    }

    /**
     * The launcher screen with the stored session: it loads the profile, opens the next screen and
     * syncs the user's devices into the database; returns the next screen's intent.
     */
    fun startFromLauncher(): Intent {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup()
        var next: Intent? = null
        await {
            if (next == null) next = shadowOf(app).nextStartedActivity?.takeIf { it.component != null }
            next != null && component.deviceRepository.get().getDevice(DSS) != null
        }
        return next!!
    }

    /** A logged-in start on the main screen's mobile tab, its button [id] pressed: the screen it starts. */
    fun fromMobileTab(id: Int): Intent {
        account()
        logIn()
        val main = Robolectric.buildActivity(MainActivity::class.java, startFromLauncher()).setup().get()
        idle()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(
            com.lanritia.visualfy.lite.R.id.bottom_navigation).selectedItemId = com.lanritia.visualfy.lite.R.id.mobile
        idle()
        main.findViewById<android.view.View>(id).performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper (or, with a clock step, runs its clock on by that much) until the condition holds. */
    fun await(clockStep: java.time.Duration? = null, condition: () -> Boolean) {
        // Counted, not timed: the clock of this (instrumented) package is Robolectric's.
        repeat(500) {
            if (clockStep == null) idle() else shadowOf(Looper.getMainLooper()).idleFor(clockStep)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met within 10 s")
    }
}
