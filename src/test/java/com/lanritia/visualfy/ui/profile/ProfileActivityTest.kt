/*
 * Runs the profile screen against the backend that the BackendUp rule keeps up. Each test creates
 * the account, logs in, starts from the launcher and opens ProfileActivity, in that order, through
 * profile(). Results are checked in three places: the backend's state JSON, the locally stored
 * user or login data, and the dialogs that Robolectric's ShadowDialog records. ok() presses the
 * action bar's custom OK button and then idles, so the request it starts and any dialog it opens
 * have run before the assertions.
 */
package com.lanritia.visualfy.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.LoggedInStart
import com.lanritia.visualfy.ui.LoggedInStart.EMAIL
import com.lanritia.visualfy.ui.LoggedInStart.PASSWORD
import com.lanritia.visualfy.ui.LoggedInStart.app
import com.lanritia.visualfy.ui.LoggedInStart.await
import com.lanritia.visualfy.ui.LoggedInStart.call
import com.lanritia.visualfy.ui.LoggedInStart.component
import com.lanritia.visualfy.ui.LoggedInStart.idle
import com.lanritia.visualfy.ui.LoggedInStart.state
import com.lanritia.visualfy.ui.splash.SplashScreenActivity
import host.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile jobs: edit the user's data, change the password, delete the account. */
@RunWith(HostRunner::class)
class ProfileActivityTest {
    @get:Rule val backendUp = LoggedInStart.BackendUp()

    private fun profile(): ProfileActivity {
        // The account must exist and be logged in before the launcher start, or the profile screen
        // would open with no user.
        LoggedInStart.account()
        LoggedInStart.logIn()
        LoggedInStart.startFromLauncher()
        return LoggedInStart.open(ProfileActivity::class.java)
    }

    /** The OK button of the action bar the screen shows now. */
    private fun ProfileActivity.ok() {
        supportActionBar!!.customView.findViewById<View>(R.id.ok_button).performClick()
        idle()
    }

    /**
     * Null when the backend holds no user, which is what the delete test expects; singleOrNull
     * also gives null if there is more than one user.
     */
    private fun backendUser() = state()["users"].asJsonArray.map { it.asJsonObject }.singleOrNull()

    /**
     * Walks the view tree depth first and collects the text of every TextView; views of any other
     * kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The cast throws if the last dialog shown is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun anEditedNameIsSavedOnTheBackendAndInTheStoredUser() {
        val screen = profile()
        screen.binding.editUserName.setText("Anabel")
        screen.ok()
        // The save goes through the backend, so the test waits until the screen finishes before it
        // reads either copy of the user.
        await { screen.isFinishing }
        assertEquals("Anabel", backendUser()!!["firstName"].asString)
        assertEquals("Anabel", component.userRepository.get().getUser().firstName)
    }

    @Test
    fun anEmptyNameIsRefusedWithoutARequest() {
        val screen = profile()
        // A lone space must count as an empty name, so a blank check is needed, not just an empty
        // one.
        screen.binding.editUserName.setText(" ")
        screen.ok()
        assertEquals(app.getString(R.string.mandatory_fields), message(latestDialog()))
        // The seeded first name is unchanged, so nothing reached the backend.
        assertEquals("Ana", backendUser()!!["firstName"].asString)
    }

    @Test
    fun changingThePasswordNeedsTheCurrentOneAndEightCharacters() {
        val screen = profile()
        screen.binding.changePasswordButton.performClick()
        // Child 1 of the flipper is the password form; child 0 is the profile form, which the
        // screen returns to after a successful change.
        assertEquals(1, screen.binding.viewFlipper.displayedChild)

        screen.binding.oldPasswordEdit.setText(PASSWORD)
        // The current password is correct here, so only the five-character new one can cause the
        // length error.
        screen.binding.newPasswordEdit.setText("short")
        screen.ok()
        assertEquals(app.getString(R.string.password_length_error), screen.binding.newPasswordTextInput.error)

        screen.binding.oldPasswordEdit.setText("not-the-password")
        screen.binding.newPasswordEdit.setText("brand-new-secret")
        screen.ok()
        // A wrong current password is caught only after the backend answers, so the test waits for
        // the field error rather than asserting at once.
        await { screen.binding.oldPasswordTextInput.error == app.getString(R.string.incorrect_password) }

        screen.binding.oldPasswordEdit.setText(PASSWORD)
        screen.ok()
        await { screen.binding.viewFlipper.displayedChild == 0 }
        assertEquals(app.getString(R.string.change_password_success), message(latestDialog()))
        call("POST", "/api/v1/users/login", null, "email", EMAIL, "password", "brand-new-secret")
    }

    @Test
    fun deletingTheAccountReturnsToTheStartScreenWithTheAccountDeletedDialog() {
        val screen = profile()
        screen.binding.deleteAccountButton.performClick()
        idle()
        // The positive button confirms the deletion that the delete button only asks about.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        // Keeps the intent the moment it appears, since it is read once inside the condition.
        await { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(SplashScreenActivity::class.java.name, next!!.component!!.className)
        assertNull(backendUser())
        // Clearing the local login data is awaited separately, because it need not be done by the
        // time the next screen is started.
        await { component.preferencesHelper.get().loginData == null }

        // Built from the captured intent, so the splash screen gets whatever extras the deletion
        // put on it.
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, next).setup().get()
        idle()
        assertEquals(1, splash.binding.root.displayedChild)
        // Only dialogs still showing are searched, with the text of their whole window, for the
        // account-deleted title.
        assertTrue(ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }
            .contains(app.getString(R.string.title_account_deleted)))
    }
}
