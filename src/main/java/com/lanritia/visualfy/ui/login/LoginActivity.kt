/*
 * Runs the login screen: a user with stored login data is sent straight to MainActivity, and
 * otherwise the layout is inflated, clicks on the login and forgot-password views go to two
 * dispatchers, and the screen observes LoginViewModel's LiveData. Loading, success, login errors
 * and password-recovery results each drive the button state, the activity result or a dialog.
 * UserInfoTokenListener fetches the Firebase push token when user info changes and passes the
 * finished task through onPushTokenResult to MultiCallback. The view model outlives configuration
 * changes, so each new onCreate observes its latest values again.
 */
package com.lanritia.visualfy.ui.login

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import app.about.ClickDispatcher
import app.ui.clicks.ViewClickDispatcher
import app.binding.DssRegisterStep2Binding
import dialogs.DialogHelper
import app.listeners3.UserInfoListener
import com.lanritia.visualfy.ui.login.BaseLoginActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.Task
import app.alerts2.MultiCallback

class LoginActivity : BaseLoginActivity() {

    /**
     * Created lazily on first access and kept by the activity's ViewModelStore, so the same
     * instance and its LiveData survive rotation; onCreate reads it first to check for stored
     * login data.
     */
    val viewModel by viewModels<LoginViewModel>()

    companion object {

        // Passed as the second argument of the onScrollChange call made by the scroll view
        // listener.
        const val DEFAULT_FLAG = 0
    }

    /**
     * Reading it before inflation throws UninitializedPropertyAccessException, and it stays unset
     * when onCreate redirects to MainActivity.
     */
    lateinit var binding: DssRegisterStep2Binding
    /**
     * Each dispatcher is built once per activity with this activity as its second argument; this
     * one goes on loginButton and the next one on forgotPassword.
     */
    private val loginClickListener = ClickDispatcher(26, this)
    private val dismissClickListener = ViewClickDispatcher(23, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there is a previous login, redir to MainActivity
        if (viewModel.preferences.loginData != null) {
            val intent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP, a MainActivity already in the task is brought forward and the
            // activities above it are closed, instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // finish plus return skip inflating the layout and registering observers for an
            // activity that is already closing.
            finish()
            return
        }

        // setContentView runs before setSupportActionBar and setupToolbar because the toolbar
        // belongs to the inflated root.
        binding = DssRegisterStep2Binding.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(toolbar)
            setupToolbar(null, R.layout.toolbar, null)
            forgotPassword.setOnClickListener(dismissClickListener)
            loginButton.setOnClickListener(loginClickListener)
        }
        trackScreen(this, "LOGIN", "LOGIN")

        // Only the scrolled view is forwarded; the new and old scroll positions are dropped and
        // DEFAULT_FLAG (0) is always passed.
        binding.scrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            onScrollChange(v, DEFAULT_FLAG)
        })

        viewModel.loading.observe(this) {
            binding.loginButton.setLoading(it)
        }
        // loginSuccess starts false, so the first delivery does nothing; once it is true, result
        // code 205 is set before finish so the calling activity receives it.
        viewModel.loginSuccess.observe(this) {
            if (it) {
                setResult(205)
                finish()
            }
        }
        // loginError has no initial value, and this observer acts only on non-null pairs, where
        // first is a status code and second a message. Codes 418, 404, 410, 403 and 400 each pick
        // a fixed message with an accept button, and 602 shows the no-internet text without one.
        // Any other code appends the pair's message after generic_login_error: code 500 with
        // message "x" shows generic_login_error followed by "x".
        viewModel.loginError.observe(this) {
            if (it != null) {
                when (it.first) {
                    418 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.login),
                        getString(R.string.account_created),
                        getString(R.string.accept)
                    )

                    404 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.login),
                        getString(R.string.need_register),
                        getString(R.string.accept)
                    )

                    410 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.login),
                        getString(R.string.login_blocked),
                        getString(R.string.accept)
                    )

                    403 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.login),
                        getString(R.string.credentials_error),
                        getString(R.string.accept)
                    )

                    400 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.login),
                        getString(R.string.app_needs_update_title),
                        getString(R.string.accept)
                    )

                    602 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        getString(R.string.no_internet_error_text)
                    )

                    else -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        getString(R.string.generic_login_error) + it.second + "<font color=#B8B8B8></font>",
                        getString(R.string.accept)
                    )
                }
            }
        }
        // Shows the recovery confirmation once recoverySent turns true; the dialog is tagged
        // LOGIN_RECOVERY_SENT.
        viewModel.recoverySent.observe(this) {
            if (it) {
                DialogHelper.showDialogWithTag(
                    this,
                    getString(R.string.forgot_password_sent),
                    getString(R.string.password_sent),
                    "LOGIN_RECOVERY_SENT",
                    false
                )
            }
        }
        viewModel.recoveryError.observe(this) {
            if (it != null) {
                when (it.first) {
                    // Codes 1 and 2 show only a message, with an empty title.
                    1 -> DialogHelper.showDialog(this, "", getString(R.string.mandatory_field))
                    2 -> DialogHelper.showDialog(this, "", getString(R.string.bad_email))
                    // A 409 shows the same tagged confirmation dialog as a successful send.
                    409 -> DialogHelper.showDialogWithTag(
                        this,
                        getString(R.string.forgot_password_sent),
                        getString(R.string.password_sent),
                        "LOGIN_RECOVERY_SENT",
                        false
                    )

                    404 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        getString(R.string.operation_invalid_user)
                    )

                    602 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        getString(R.string.no_internet_error_text)
                    )

                    else -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        getString(R.string.connection_error) + it.second + "<font color=#B8B8B8></font>"
                    )
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Runs every time the activity is paused.
        hideKeyboard()

    }

    /**
     * This is a nested class, not an inner one, so it reaches the activity only through its
     * constructor reference. Each user info change starts a new push token request.
     */
    class UserInfoTokenListener(private val activity: LoginActivity) : UserInfoListener {

        override fun onUserInfoChanged(userInfo: UserInfo?) {
            // The listener fires once the task finishes, whether it succeeded or failed, and
            // without an executor it runs on the main thread. The whole task is forwarded, so
            // failures reach onPushTokenResult too.
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                activity.onPushTokenResult(userInfo, it)
            }
        }
    }

    /**
     * The push token request finished: MultiCallback.onComplete logs in with the entered
     * credentials, or explains in a dialog why it cannot.
     */
    @Suppress("UNCHECKED_CAST")
    fun onPushTokenResult(userInfo: UserInfo?, task: Task<String>) {
        // The cast is unchecked and changes only the static type; the same Task object reaches
        // MultiCallback.onComplete.
        MultiCallback(userInfo, 3, this).onComplete(task as Task<Any?>)
    }
}
