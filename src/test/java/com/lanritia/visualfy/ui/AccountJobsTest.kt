package com.lanritia.visualfy.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.login.LoginActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

@RunWith(HostRunner::class)
class AccountJobsTest {
    private val app get() = ApplicationProvider.getApplicationContext<VisualfyApplication>()
    private lateinit var server: backend.BackendServer

    @Before
    fun startBackend() {
        server = backend.BackendServer.start(57695)
        org.robolectric.shadows.ShadowLog.stream = System.out
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("UNCAUGHT in $t"); e.printStackTrace(System.out) }
    }

    @After
    fun stopBackend() {
        server.stop()
    }

    /** Calls the stand-in backend's own endpoint with a form; returns (status, body). */
    private fun call(method: String, path: String, vararg form: String): Pair<Int, String> {
        val body = form.toList().chunked(2).joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        val req = HttpRequest.newBuilder(URI.create("http://localhost:57695$path"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .method(method, HttpRequest.BodyPublishers.ofString(body)).build()
        val res = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString())
        return res.statusCode() to res.body()
    }

    private fun register(email: String, password: String, conditions: String = "2024-01-01T00:00:00Z") =
        assertEquals(201, call("POST", "/api/v2/users", "email", email, "password", password,
            "firstName", "Ana", "lastName", "Test", "conditions", conditions).first)

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) { println("DIALOG: " + latestDialogText()); Thread.getAllStackTraces().forEach { (t, st) -> println("THREAD $t"); st.take(25).forEach { println("    $it") } } }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun latestDialogText(): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }
            ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun startSplash(): SplashScreenActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
    }

    private fun <T : Activity> nextStarted(from: Activity, type: Class<T>): Intent {
        val next = shadowOf(from).nextStartedActivity
        assertNotNull("nothing started from ${from.javaClass.simpleName}", next)
        assertEquals(type.name, next.component!!.className)
        return next
    }

    @Test
    fun logInWithEmailAndPasswordReachesMainWithTheSessionStored() {
        register("ana@visualfy.local", "secret12")
        val splash = startSplash()
        splash.binding.splashLogin.performClick()
        val loginIntent = nextStarted(splash, LoginActivity::class.java)
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        login.binding.emailInput.setText("ana@visualfy.local")
        login.binding.passwordInput.setText("secret12")
        login.binding.loginButton.binding.primaryView.performClick()
        await("login finished") { login.isFinishing }
        assertEquals(205, shadowOf(login).resultCode)
        assertEquals("ana@visualfy.local", app.preferences.loginData!!.user.email)
        shadowOf(splash).receiveResult(loginIntent, 205, null)
        nextStarted(splash, MainActivity::class.java)
    }
}
