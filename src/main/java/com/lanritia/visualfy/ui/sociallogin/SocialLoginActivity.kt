/*
 * Runs one social sign-in, Google or Facebook, chosen by the SOCIAL_MODE intent extra, and turns
 * its outcome into a User passed to a shared ResultCallback. onCreate registers the Google result
 * launcher and builds both helpers before it dispatches on the mode, and it first clears any
 * earlier Google or Facebook session. Google results arrive through the launcher, and Facebook
 * results through onActivityResult and the helper's callback manager. ResultCallback loads
 * UserInfo for a signed-in user and then requests the Firebase Messaging token, while error codes
 * become alert dialogs or setResult(205) followed by finish. LoginViewModel's success and error
 * streams are observed separately, to close the screen or show a dialog for each error code.
 */
package com.lanritia.visualfy.ui.sociallogin

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.injected.ResultCallbackAdapter
import auth.signin.SignInResult
import app.listeners4.VideoDialogBinding
import com.facebook.login.widget.LoginButton
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.SocialSource
import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.models.UserInfo
import com.lanritia.visualfy.ui.login.LoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.FirebaseMessaging
import app.sociallogin.SocialLoginBase
import app.sociallogin.SocialLoginCallbacks
import app.sociallogin.SocialLoginCancelListener
import app.sociallogin.SocialLoginCloseListener
import app.sociallogin.SocialLoginDismissListener
import common.SocialLoginSuccessListener
import com.facebook.Profile
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import dialogs.DialogHelper
import androidx.viewbinding.ViewBindings
import app.listeners3.UserInfoListener
import app.listeners3.UserListener
import com.google.android.gms.auth.api.signin.internal.Storage
import app.alerts2.FacebookLoginHelper
import app.alerts2.GoogleLoginHelper
import logging.Logger2
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Tasks
import app.hue.alert.PermissionChecks

class SocialLoginActivity : SocialLoginBase() {

  companion object {
    const val MODE_NONE = 0
  }

  // Binding
  lateinit var binding: VideoDialogBinding

  val viewModel: LoginViewModel by viewModels()
  /**
   * Assigned in onCreate before any launch; its callback turns the returned extras into a Google
   * sign-in outcome.
   */
  lateinit var socialLauncher: ActivityResultLauncher<Intent>
  lateinit var facebookHandler: FacebookLoginHelper
  lateinit var googleHandler: GoogleLoginHelper

  /**
   * One listener shared by the Facebook and Google helpers, so both providers report users and
   * status codes through the same handling.
   */
  val resultCallback: ResultCallback = ResultCallback()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Forwards every result to the Facebook helper's callback manager, which is how the login
    // started by clicking the LoginButton reports back; the Google flow uses socialLauncher
    // instead.
    facebookHandler.callbackManager.onActivityResult(requestCode, resultCode, data)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view: View = layoutInflater.inflate(R.layout.activity_social_login, null, false)
    // Throws with the resource name if the layout lacks login_button, so the later casts of
    // binding.loginButton can rely on it.
    val button = ViewBindings.findChildViewById(view, R.id.login_button) as LoginButton?
      ?: throw NullPointerException(
        "Missing required view with ID: " + view.resources.getResourceName(R.id.login_button))
    binding = VideoDialogBinding(view as ConstraintLayout, 1, button)
    setContentView(binding.root as ConstraintLayout)


    socialLauncher =
      PermissionChecks.registerActivityOpenResult(this) { result: ActivityResult ->
        val data: Intent? = result.data
        // A result with no data Intent calls no listener at all.
        if (data != null) {
          val status: Status? = data.getParcelableExtra("googleSignInStatus")
          val account: GoogleSignInAccount? = data.getParcelableExtra("googleSignInAccount")
          // With an account the outcome is always success; without one it keeps the returned
          // status, or an internal-error status when none was sent.
          val signInResult: SignInResult =
            if (account == null) SignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
            else SignInResult(account, Status.RESULT_SUCCESS)
          val signInAccount: GoogleSignInAccount? = signInResult.account
          val signInStatus: Status = signInResult.status

          var task: Task<GoogleSignInAccount?>
          // A status code of zero or less together with an account yields a completed task; any
          // other case, such as a missing account with the internal-error status, yields a task
          // failed with an ApiException built from that status.
          if (signInStatus.statusCode <= 0 && signInAccount != null) {
            task = Tasks.forResult(signInAccount)
          } else {
            task = Tasks.forException(ApiExceptionUtil.fromStatus(signInStatus))
          }
          try {
            // getResult on a failed task throws rather than returning, so error status codes reach
            // the listener through the catch blocks below.
            val account: GoogleSignInAccount? = if (task.getResult() == null) null else task.getResult()
            if (account == null) {
              googleHandler.listener.onUserStatusChanged(0)
            } else {
              // Builds the user from the Google account's email and ID token, tagged with the
              // GOOGLE social source, and hands it to the helper's listener.
              val user = User()
              user.email = account.email as String
              user.socialSource = SocialSource.GOOGLE
              user.socialToken = account.idToken

              googleHandler.listener.onUserChanged(user)
            }
          } catch (e: ApiException) {
            val message = e.javaClass.name + "-handleSignInResult"
            Logger2.logError(message, "Social access error", e)
            googleHandler.listener.onUserStatusChanged(e.statusCode)
          } catch (e: RuntimeExecutionException) {
            val message = RuntimeExecutionException::class.java.name + "-handleSignInResult"
            Logger2.logError(message, "Social access error", e)
            if (e.cause != null) {
              if (e.cause is ApiException) {
                googleHandler.listener.onUserStatusChanged((e.cause as ApiException).statusCode)
              }
            }
          }
        }
      }

    // Launcher Facebook
    (binding.loginButton as LoginButton).let {
      facebookHandler = FacebookLoginHelper(it, resultCallback)
    }
    googleHandler = GoogleLoginHelper(this, resultCallback)

    // Reads the stored default Google account under the storage's own lock and signs the client
    // out when one exists, before any sign-in intent is launched.
    val signInStore = Storage.getInstance(googleHandler.context)
    val hasSavedAccount = synchronized(signInStore) { signInStore.savedDefaultGoogleSignInAccount != null }
    if (hasSavedAccount) { // loggedInAccount
      googleHandler.signInClient.signOut()
    }

    // Cierra la sesión previa de Facebook
    if (AccessToken.getCurrentAccessToken() != null) {
      if (AccessToken.getCurrentAccessToken() != null) {
        if (Profile.getCurrentProfile() != null) {
          // Facebook logout happens only when both a current access token and a current profile
          // exist.
          LoginManager.getInstance().logOut()
        }
      }
    }

    logScreenView(this, "SOCIAL_ACCESS", "SOCIAL_ACCESS")

    var currentMode = -1
    // The mode is read only on a fresh start; after recreation it stays -1 and the when below
    // finishes the activity.
    if (savedInstanceState == null) {
      currentMode = intent.getIntExtra("SOCIAL_MODE", -1)
    }

    when (currentMode) {
      // The start screen sends 0 for Google and 1 for Facebook (ClickActionListener case 7):
      // mode 0 launches the Google intent, and mode 1 starts Facebook login by clicking the
      // button in code.
      MODE_NONE -> {
        socialLauncher.launch(googleHandler.signInIntent)
      }
      1 -> (binding.loginButton as LoginButton).performClick()
      else -> finish()
    }

    // Suscripción al ViewModel
    viewModel.loginSuccess.observe(
      this,
      ResultCallbackAdapter({ isLogin: Boolean ->
        if (isLogin) {
          // Only a true value gets here; result code 205 is also what ResultCallback sets for
          // status 12501.
          setResult(205)
          finish()
        }
      }, 21)
    )
    viewModel.loginError.observe(this, ResultCallbackAdapter({ error: Pair<Int, String>? ->
      if (error != null) {
        // Each listed code gets its own message and listener type and argument; for example, 403
        // shows the credentials error with SocialLoginCancelListener(this, 0). Any other code
        // falls to the generic dialog, and a null error shows nothing.
        when ((error.first as Number).toInt()) {
          400 -> DialogHelper.showAlert(this, getString(R.string.login), getString(R.string.app_needs_update_title), getString(R.string.accept), SocialLoginCloseListener(this, 0))
          410 -> DialogHelper.showAlert(this, getString(R.string.login), getString(R.string.login_blocked), getString(R.string.accept), SocialLoginDismissListener(this, 0))
          418 -> DialogHelper.showAlert(this, getString(R.string.login), getString(R.string.account_created), getString(R.string.accept), SocialLoginCloseListener(this, 1))
          602 -> DialogHelper.showAlert(this, getString(R.string.no_internet_error), getString(R.string.no_internet_error_text), getString(R.string.accept), SocialLoginCancelListener(this, 1))
          403 -> DialogHelper.showAlert(this, getString(R.string.login), getString(R.string.credentials_error), getString(R.string.accept), SocialLoginCancelListener(this, 0))
          404 -> DialogHelper.showAlert(this, getString(R.string.login), getString(R.string.need_register), getString(R.string.accept), SocialLoginSuccessListener(this, 0))
          else -> {
            val title = getString(R.string.no_internet_error)
            // The generic message concatenates the title, the generic error text and the pair's
            // text, followed by an empty font tag.
            val html = "$title${getString(R.string.generic_login_error)}${error.second as String}<font color=#B8B8B8></font>"
            DialogHelper.showAlert(this,
              title, html, getString(R.string.accept),
              SocialLoginSuccessListener(this, 1)
            )
          }
        }
      }
    }, 21))
  }

  // region Clase interna
  inner class ResultCallback : UserListener {

    /**
     * Runs after a provider yields a user; loading continues in UserInfoCallback, which keeps the
     * same user for the token step.
     */
    override fun onUserChanged(user: User?) {
      UserInfo.loadUserInfo(this@SocialLoginActivity, UserInfoCallback(this@SocialLoginActivity, user))
    }

    override fun onUserStatusChanged(status: Int) {
      // 12500 shows the no-internet message, 12501 sets result 205 and finishes without a dialog,
      // and any other code, including codes from failed Google tasks, shows the generic error with
      // SocialLoginCloseListener(activity, 2).
      if (status == 12500) {
        DialogHelper.showAlert(this@SocialLoginActivity, "",
          getString(R.string.no_internet), getString(R.string.accept),
          SocialLoginDismissListener(this@SocialLoginActivity, 1))
      } else if (status == 12501) {
        setResult(205)
        finish()
      } else {
        DialogHelper.showAlert(this@SocialLoginActivity, "",
          getString(R.string.error), getString(R.string.accept),
          SocialLoginCloseListener(this@SocialLoginActivity, 2))
      }
    }

    /**
     * Being an inner class of ResultCallback, it can reach the activity directly; it also holds
     * the activity and user passed in for the token callback.
     */
    inner class UserInfoCallback(private val activity: SocialLoginActivity,
                                 private val user: User?) : UserInfoListener {

      override fun onUserInfoChanged(userInfo: UserInfo?) {
        // Token de Firebase Messaging
        FirebaseMessaging.getInstance().token.addOnCompleteListener(SocialLoginCallbacks(0, userInfo, activity, user) as com.google.android.gms.tasks.OnCompleteListener<String>)
      }
    }
  }
  // endregion

}
