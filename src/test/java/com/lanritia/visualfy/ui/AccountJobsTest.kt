/*
 * Robolectric tests for the account flows that begin at the splash screen, against a backend
 * server started before each test and stopped after it. Each test first creates accounts directly
 * on the server through call. It then drives the app's screens: it clicks buttons, builds each
 * next activity from the intent the previous one queued, and hands activity results back by hand,
 * since Robolectric does not deliver them. The outcome is checked in three places: the session in
 * app.preferences, the app's database through the component's repositories, and the server's state
 * or endpoints. The database singleton is dropped before and after each test, so one test's rows
 * never reach another.
 */
package com.lanritia.visualfy.ui

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.alerts2.DeviceVersionChecker
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.lanritia.visualfy.VisualfyApplication
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.SocialSource
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity
import com.lanritia.visualfy.ui.login.LoginActivity
import com.lanritia.visualfy.ui.register.RegisterActivity
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import host.HostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** The account jobs from the start screen: routing, log-in, social log-in, register, new terms. */
@RunWith(HostRunner::class)
class AccountJobsTest {
    /**
     * A getter, so each use returns the Application of the test that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<VisualfyApplication>()
    private lateinit var server: backend.BackendServer

    @Before
    fun startBackend() {
        // The database is dropped before the server starts and again after it stops, so the order
        // in which tests run does not matter.
        forgetDatabase()
        // The port must match the one call builds its URLs with.
        server = backend.BackendServer.start(57695)
    }

    @After
    fun stopBackend() {
        server.stop()
        forgetDatabase()
    }

    /** As a new process: the app's database singleton is dropped (Robolectric keeps static state between tests). */
    private fun forgetDatabase() {
        // Reflection on the static instance field. Any open database is closed before the field is
        // cleared, so the next access opens a new one.
        val field = com.lanritia.visualfy.database.VisualfyDatabase::class.java.getDeclaredField("instance")
        field.isAccessible = true
        (field.get(null) as com.lanritia.visualfy.database.VisualfyDatabase?)?.close()
        field.set(null, null)
    }

    /** Calls the stand-in backend's own endpoint with a form; returns (status, body). */
    private fun call(method: String, path: String, vararg form: String, token: String? = null): Pair<Int, String> {
        // The varargs are key/value pairs, URL-encoded into a form body. An odd count fails on the
        // last chunk, and an empty form sends an empty body, even with GET.
        val body = form.toList().chunked(2).joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        // token follows a vararg, so callers must pass it by name. When given, it goes into a
        // bearer Authorization header.
        val req = HttpRequest.newBuilder(URI.create("http://localhost:57695$path"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .apply { if (token != null) header("Authorization", "Bearer $token") }
            .method(method, HttpRequest.BodyPublishers.ofString(body)).build()
        // A blocking call on the test thread. The status is returned to the caller unchecked.
        val res = HttpClient.newHttpClient().send(req, HttpResponse.BodyHandlers.ofString())
        return res.statusCode() to res.body()
    }

    /**
     * Fails unless the server answers 201. conditions is sent as given, and the terms test passes
     * an older value to make the terms count as outdated.
     */
    private fun registerOnBackend(email: String, password: String, conditions: String = "2024-01-01T00:00:00Z") =
        assertEquals(201, call("POST", "/api/v2/users", "email", email, "password", password,
            "firstName", "Ana", "lastName", "Test", "conditions", conditions).first)

    /**
     * Returns the latest dialog only while it is showing, so a dismissed one gives null. A showing
     * dialog that is not an AlertDialog makes the cast throw.
     */
    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing } as AlertDialog?

    private fun dialogText(): String? = shownDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun startSplash(): SplashScreenActivity {
        // The launch intent comes from the package manager, so the splash starts from the
        // manifest's launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
    }

    /**
     * Takes the next activity started from this activity, asserts its class and returns the intent
     * so the caller can build that activity.
     */
    private fun <T : Activity> nextStarted(from: Activity, type: Class<T>): Intent {
        val next = shadowOf(from).nextStartedActivity
        assertNotNull("nothing started from ${from.javaClass.simpleName}", next)
        assertEquals(type.name, next.component!!.className)
        return next
    }

    private fun loginScreen(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()

    private fun LoginActivity.submit(email: String, password: String) {
        binding.emailInput.setText(email)
        binding.passwordInput.setText(password)
        // The log-in button is a custom view, so the click goes to its inner primaryView.
        binding.loginButton.binding.primaryView.performClick()
    }

    /**
     * The start screen's E-mail button pressed, [email] and [password] submitted on the log-in screen
     * it opens; once that one closed with 205, the start screen is handed the result and returned.
     */
    private fun logInFromTheStartScreen(email: String, password: String): SplashScreenActivity {
        val splash = startSplash()
        assertTrue(splash.binding.splashLogin.isShown)
        splash.binding.splashLogin.performClick()
        // The splash starts log-in for a result, so the intent is taken from the for-result queue.
        val loginIntent = shadowOf(splash).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()
        login.submit(email, password)
        LoggedInStart.await { login.isFinishing }
        // The log-in screen must finish with code 205. That same code is handed to the splash,
        // which then queues its next screen.
        assertEquals(205, shadowOf(login).resultCode)
        shadowOf(splash).receiveResult(loginIntent, 205, null)
        return splash
    }

    private fun logIn(email: String, password: String) {
        val login = loginScreen()
        login.submit(email, password)
        LoggedInStart.await { login.isFinishing }
    }

    @Test
    fun logInWithEmailAndPasswordReachesMainWithTheSessionStored() {
        registerOnBackend("ana@visualfy.local", "secret12")
        // A phone that only the device-names library's database knows by its market name.
        ShadowBuild.setDevice("a5y17lte")
        ShadowBuild.setModel("SM-A520F")
        val splash = logInFromTheStartScreen("ana@visualfy.local", "secret12")
        assertEquals("ana@visualfy.local", app.preferences.loginData!!.user.email)
        // The users state on the server must include the device name the app sent, built from the
        // market name with the device codename in brackets.
        assertTrue(LoggedInStart.state()["users"].toString().contains("Galaxy A5(2017) (a5y17lte)"))
        nextStarted(splash, MainActivity::class.java)
    }

    @Test
    fun logInOfAnAccountOwningADssStoresItAndTheMainScreenShowsIt() {
        LoggedInStart.account()
        val splash = logInFromTheStartScreen(LoggedInStart.EMAIL, LoggedInStart.PASSWORD)
        // The device description stored locally after log-in must match the server's, and the main
        // screen shows the same text.
        assertEquals("Casa", LoggedInStart.component.deviceRepository.get().getDevice(LoggedInStart.DSS)!!.description)
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted(splash, MainActivity::class.java)).setup().get()
        LoggedInStart.idle()
        assertEquals("Casa", main.findViewById<TextView>(R.id.dss_name).text.toString())
    }

    @Test
    fun logInRefusalsShowTheirDialogsAndAnEmptyEmailSendsNothing() {
        registerOnBackend("ana@visualfy.local", "secret12")
        val login = loginScreen()
        login.submit("", "secret12")
        // An empty e-mail sets the field error, leaves the button not loading and shows no dialog,
        // so no request went out.
        assertEquals(app.getString(R.string.mandatory_field), login.binding.emailLayout.error)
        assertFalse(login.binding.loginButton.isLoading)
        assertNull(shownDialog())

        login.submit("ana@visualfy.local", "wrong-pass")
        // A wrong password and an unknown e-mail lead to different dialogs. The wrong password
        // leaves no session stored.
        LoggedInStart.await { dialogText() == app.getString(R.string.credentials_error) }
        assertNull(app.preferences.loginData)
        // Dismissed so that shownDialog finds the next dialog and not this one.
        shownDialog()!!.dismiss()

        login.submit("nobody@visualfy.local", "secret12")
        LoggedInStart.await { dialogText() == app.getString(R.string.need_register) }
        assertFalse(login.isFinishing)
    }

    @Test
    fun forgotPasswordReachesTheBackend() {
        registerOnBackend("ana@visualfy.local", "secret12")
        val login = loginScreen()
        login.binding.forgotPassword.performClick()
        // The forgot-password dialog is shown through the main looper, so the looper is idled
        // before the dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = shownDialog()!!
        dialog.findInput().setText("ana@visualfy.local")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        LoggedInStart.await { dialogText() == app.getString(R.string.password_sent) }
    }

    private fun Dialog.findInput(): EditText {
        // Depth-first search: an EditText is returned as it is, and otherwise its children are
        // searched in order.
        fun find(v: View): EditText? = v as? EditText
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(window!!.decorView)!!
    }

    /**
     * The start screen's social button pressed: the social log-in screen it opens, and the sign-in
     * screen that one starts for its result.
     */
    private fun socialLogIn(button: (SplashScreenActivity) -> View): Pair<SocialLoginActivity, Intent> {
        // As the phone does at the app's start, the provider the manifest declares initialises the Facebook SDK.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java)
        val splash = startSplash()
        button(splash).performClick()
        // Both screens start their next screen for a result. The second intent is the sign-in
        // screen that the social screen started on creation.
        val socialIntent = shadowOf(splash).nextStartedActivityForResult.intent
        assertEquals(SocialLoginActivity::class.java.name, socialIntent.component!!.className)
        val social = Robolectric.buildActivity(SocialLoginActivity::class.java, socialIntent).setup().get()
        return social to shadowOf(social).nextStartedActivityForResult.intent
    }

    /** The Google sign-in service's part: its screen answers with an account for [email] holding [token]. */
    private fun googleLogIn(email: String, token: String): SocialLoginActivity {
        val (social, signIn) = socialLogIn { it.binding.signInButton }
        // Built with zaa and returned under the googleSignInAccount extra as the sign-in screen's
        // OK result. Its token must belong to the same e-mail, or log-in is refused, as the
        // refusal test shows.
        val account = GoogleSignInAccount.zaa("1", token, email, "Ana", "Ana", "Test",
            null, Long.MAX_VALUE / 1000, "1", emptySet<com.google.android.gms.common.api.Scope>())
        shadowOf(social).receiveResult(signIn, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        return social
    }

    /** Facebook's log-in screen, answered by the sign-in stand-in with [email] signed in on it. */
    private fun facebookLogIn(email: String): SocialLoginActivity {
        val (social, login) = socialLogIn { it.binding.facebookLogin }
        // Asserts that the social screen opened the Facebook SDK's activity before the test
        // answers it.
        assertEquals(com.facebook.FacebookActivity::class.java.name, login.component!!.className)
        // signIn must come before answer, so the result built for this login intent carries that
        // e-mail.
        facebook.FacebookSignIn.signIn(email)
        shadowOf(social).receiveResult(login, Activity.RESULT_OK, facebook.FacebookSignIn.answer(login))
        return social
    }

    private fun assertSocialSession(social: SocialLoginActivity, source: SocialSource) {
        // Waits for the social screen to finish with 205. It then checks the stored session's
        // e-mail and that its social source matches the provider used.
        LoggedInStart.await { social.isFinishing }
        assertEquals(205, shadowOf(social).resultCode)
        val session = app.preferences.loginData!!
        assertEquals("ana@visualfy.local", session.user.email)
        assertEquals(source, session.user.socialSource)
    }

    @Test
    fun googleLogInThroughTheSignInStandIn() {
        registerOnBackend("ana@visualfy.local", "secret12")
        assertSocialSession(googleLogIn("ana@visualfy.local", "local-google:ana@visualfy.local"), SocialSource.GOOGLE)
    }

    @Test
    fun facebookLogInThroughTheSignInStandIn() {
        registerOnBackend("ana@visualfy.local", "secret12")
        assertSocialSession(facebookLogIn("ana@visualfy.local"), SocialSource.FACEBOOK)
    }

    @Test
    fun socialLogInIsRefusedForAnUnknownAccountAndForAnotherAccountsToken() {
        // An unknown e-mail leads to need_register. After registering, a Google token that names
        // another e-mail leads to credentials_error, and no session is stored.
        facebookLogIn("nadie@visualfy.local")
        LoggedInStart.await { dialogText() == app.getString(R.string.need_register) }
        shownDialog()!!.dismiss()
        registerOnBackend("ana@visualfy.local", "secret12")
        googleLogIn("ana@visualfy.local", "local-google:eva@visualfy.local")
        LoggedInStart.await { dialogText() == app.getString(R.string.credentials_error) }
        assertNull(app.preferences.loginData)
    }

    @Test
    fun registerAnAccount() {
        val splash = startSplash()
        assertTrue(splash.binding.splashRegister.isShown)
        splash.binding.splashRegister.performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, nextStarted(splash, RegisterActivity::class.java)).setup().get()
        with(register.binding) {
            userNameInput.setText("Eva")
            userLastNameInput.setText("Prueba")
            nextButton1.performClick()
            // Each next button moves the flipper one page. The e-mail step's move to page 2
            // happens asynchronously, so it is awaited.
            assertEquals(1, viewFlipper.displayedChild)
            emailInput.setText("eva@visualfy.local")
            nextButton2.performClick()
            LoggedInStart.await { viewFlipper.displayedChild == 2 }
            passwordEdit.setText("secret12")
            rePasswordEdit.setText("secret12")
            // The last button stays disabled until the terms box is ticked.
            assertFalse(nextButton3.isEnabled)
            termsConditions.performClick()
            assertTrue(nextButton3.isEnabled)
            nextButton3.performClick()
        }
        LoggedInStart.await { dialogText() == app.getString(R.string.account_created) }
        // Logging in directly on the server with the new credentials must return 200, so the
        // account exists there.
        assertEquals(200, call("POST", "/api/v1/users/login", "email", "eva@visualfy.local", "password", "secret12").first)
    }

    @Test
    fun outdatedTermsRouteToTheTermsScreenAndAcceptingUpdatesTheUser() {
        // Registered with an older conditions value, so the splash sends the user to the terms
        // screen instead of main.
        registerOnBackend("ana@visualfy.local", "secret12", conditions = "2018-12-01T00:00:00Z")
        logIn("ana@visualfy.local", "secret12")
        val splash = startSplash()
        // The splash must finish before its queued screen is read.
        LoggedInStart.await { splash.isFinishing }
        val terms = Robolectric.buildActivity(CheckNewPrivacyPolicyTermsActivity::class.java,
            nextStarted(splash, CheckNewPrivacyPolicyTermsActivity::class.java)).setup().get()
        assertFalse(terms.binding.next.isEnabled)
        terms.binding.termsConditions.performClick()
        terms.binding.next.performClick()
        LoggedInStart.await { terms.isFinishing }
        nextStarted(terms, MainActivity::class.java)
        // Accepting updates both the local user and the server profile, which must no longer hold
        // the old value.
        assertFalse(terms.userRepository.user.hasPrivacyPolicyTermsOutdated())
        val profile = call("GET", "/api/v1/users/me/profile", token = app.preferences.loginData!!.accessToken)
        assertFalse(profile.second.contains("2018-12-01"))
    }

    @Test
    fun aSecondStartKeepsTheSessionWithItsDevicesAndAlerts() {
        LoggedInStart.account()
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        // A second start after the first. Its intent must lead to MainActivity with the stored
        // session kept.
        val next = LoggedInStart.startFromLauncher()
        // The wait ends either when the version checker has started or when the session is gone.
        // The assertions below tell these two cases apart.
        LoggedInStart.await { DeviceVersionChecker.pendingInitCount > 0 || app.preferences.loginData == null }
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertNotNull(app.preferences.loginData)
        val component = LoggedInStart.component
        assertEquals("Casa", component.deviceRepository.get().getDevice(LoggedInStart.DSS)!!.description)
        assertEquals(1, component.alertRepository.get().getSoundAlertsBySerial(LoggedInStart.DSS).size)
    }

    @Test
    fun aSessionTheBackendNoLongerKnowsSendsTheUserToLogIn() {
        registerOnBackend("ana@visualfy.local", "secret12")
        logIn("ana@visualfy.local", "secret12")
        // The server is restarted while the app still holds the session. The splash then shows
        // refresh_error, and its positive button opens log-in and closes the splash.
        server.stop()
        server = backend.BackendServer.start(57695)
        val splash = startSplash()
        LoggedInStart.await { dialogText() == app.getString(R.string.refresh_error) }
        shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        nextStarted(splash, LoginActivity::class.java)
        assertTrue(splash.isFinishing)
    }
}
