/*
 * Shows the splash while deciding where the app starts. With a stored login it loads the profile
 * through SplashScreenViewModel, and once the view model reports loading as true, openNextScreen
 * starts the main or privacy-terms screen and finishes. Without a login it flips the root view to
 * the start screen with the log-in and register buttons. A failed profile load comes back through
 * the error LiveData as a code and message pair and becomes a dialog. Screens opened through
 * loginLauncher report back with result code 205, which runs openNextScreen again.
 */
package com.lanritia.visualfy.ui.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import base.BaseActivity
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.SplashBinding
import com.lanritia.visualfy.services.VideoDownload
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity
import com.lanritia.visualfy.ui.login.LoginActivity
import com.lanritia.visualfy.ui.register.RegisterActivity
import dialogs.DialogHelper
import androidx.appcompat.content.res.AppCompatResources
import app.injected.GeofenceManager
import app.hue.alert.PermissionChecks
import app.hue.alert.ExtensionHelper.isNetworkAvailable
import app.alerts2.DeviceVersionChecker

class SplashScreenActivity : BaseActivity() {

    lateinit var binding: SplashBinding
    /**
     * Registered in onCreate; being lateinit, reading it through loginLauncher before then throws
     * UninitializedPropertyAccessException, and the getter narrows its star type to Intent.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<*>

    /** The launcher the login screens are opened with (social, e-mail), for the merged click listener. */
    @Suppress("UNCHECKED_CAST")
    val loginLauncher: ActivityResultLauncher<Intent>
        get() = resultLauncher as ActivityResultLauncher<Intent>

    private val viewModel: SplashScreenViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            SplashBinding.inflate(
                layoutInflater
            )
        setContentView(binding.root)
        // On a 205 result, geofences are removed when geofencing is on, the root shows child 0
        // again and openNextScreen reads the login stored by then; any other result code leaves
        // the start screen as it is.
        resultLauncher = PermissionChecks.registerActivityOpenResult(this){activityResult ->
            if(activityResult.resultCode == 205 ) {
                if (viewModel.preferences.geofencingEnabled == true) GeofenceManager.removeGeofences(this,null)
                binding.root.displayedChild = 0
                openNextScreen()
            }
        }

        // Lets content lay out behind the navigation bar while the splash shows; openNextScreen
        // switches to SYSTEM_UI_FLAG_VISIBLE once the start screen appears.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION

        // The buttons share the merged listener (case 7), which opens the social log-in screen
        // and launches the log-in screens for their 205 result.
        binding.splashLogin.setOnClickListener(startScreenClickListener)
        binding.facebookLogin.setOnClickListener(startScreenClickListener)
        binding.splashRegister.setOnClickListener(startScreenClickListener)
        binding.signInButton.setOnClickListener(startScreenClickListener)

        binding.facebookLogin.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_facebook), null, null, null)
        binding.signInButton.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(this, R.drawable.ic_google), null, null, null)

        // The date is only used inside the dialog text; when a login is stored, these extras are
        // also copied onto the next screen's intent in openNextScreen.
        val deleteAccount = intent.getBooleanExtra("deleteAccount", false)
        val deletionDate = intent.getStringExtra("deactivationDate")
        if (deleteAccount) {
            DialogHelper.showDialog(
                this,
                getString(R.string.title_account_deleted),
                getString(R.string.message_account_deleted, deletionDate),
                getString(R.string.accept)
            )
        }

        // Without a connection the stored session is dropped and the start screen is shown
        if (isNetworkAvailable(this)) {
            // With a stored login the profile is fetched first, and navigation then waits for the
            // loading observer below instead of happening here.
            if (viewModel.preferences.loginData!=null) {
                viewModel.getProfile(DeviceVersionChecker(this))

            } else {
                openNextScreen()
            }
        } else {
            viewModel.userRepository.clearAppData()
            openNextScreen()
        }

        // loading starts as false, so the value delivered on observe does nothing; only the true
        // posted after the profile loads moves on.
        viewModel.loading.observe(this) {
            if (it) openNextScreen()
        }

        // error has no initial value, so this fires only after a failed profile load. Code 401
        // opens LoginActivity after the dialog and finishes, 602 shows a dialog without an accept
        // action and keeps this screen, and any other code appends the message to the connection
        // error text and finishes on accept.
        viewModel.error.observe(this) {
            it?.let{
                when (it.first) {
                    401 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        getString(R.string.refresh_error),
                        getString(R.string.accept)
                    ) { dialog, _ ->
                        dialog?.dismiss()
                        startActivity(Intent(this, LoginActivity::class.java))
                        finish()
                    }
                    602 -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        getString(R.string.no_internet_error_text)
                    )
                    else -> DialogHelper.showDialog(
                        this,
                        getString(R.string.no_internet_error),
                        "${getString(R.string.connection_error)}${it.second}<font color=#B8B8B8></font>",
                        getString(R.string.accept)
                    ) { dialog, _ ->
                        dialog?.dismiss()
                        finish()
                    }
                }
            } }


    }

    /**
     * Built as a property initializer during construction, so it already exists when onCreate
     * assigns it to the buttons even though it is declared further down.
     */
    private val startScreenClickListener = app.clicks.ClickActionListener(7, this)

    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.splash_login -> navigateToAnother<LoginActivity>()
            R.id.facebook_login -> navigateToAnother<LoginActivity> { putExtra("FB", true) }
            R.id.splash_register -> navigateToAnother<RegisterActivity>()
            R.id.sign_in_button -> navigateToAnother<LoginActivity> { putExtra("GOOGLE", true) }
            else -> return@OnClickListener
        }
    }

    /**
     * Reached from the profile load, the 205 result and the offline or no-login paths; the stored
     * loginData decides between leaving for the app and showing the start screen.
     */
    fun openNextScreen(){
        // Both the loaded profile and the finished device sync call this; once the next screen is
        // started (and this one finishing) a second call would start it again.
        if (isFinishing) return
        if (viewModel.preferences.loginData != null) {
            startService(Intent(this, VideoDownload::class.java))
            // The sign-video state (flag, videos on the device) is read once a session starts.
            dialogs.DialogHelper.loadSignVideos()
            // When the repository's user reports hasPrivacyPolicyTermsOutdated() as true,
            // CheckNewPrivacyPolicyTermsActivity opens first, otherwise MainActivity.
            val destination =
                if(viewModel.userRepository.user.hasPrivacyPolicyTermsOutdated())
                    CheckNewPrivacyPolicyTermsActivity::class.java
                else MainActivity::class.java
            startActivity(
                Intent(this, destination).apply {
                    // Copies every extra this screen was started with, such as deleteAccount, onto
                    // the next screen's intent.
                    putExtras(intent)
                }
            )
            finish()
        } else {
            // Child 1 of the root holds the log-in and register buttons; the layout flags set in
            // onCreate are cleared after the screen name is set.
            binding.root.displayedChild = 1
            setCurrentScreen(this,
                "START_SCREEN","START_SCREEN")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }
    }
}
