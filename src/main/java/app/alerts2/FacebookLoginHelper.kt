/*
 * Wires a Facebook LoginButton to a new CallbackManager, asks for the email permission and
 * registers a FacebookLoginCallback that reports through this helper's listener.
 */
package app.alerts2

import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity
import app.listeners3.UserListener

class FacebookLoginHelper(loginButton: LoginButton, facebookListener: SocialLoginActivity.ResultCallback) {
    var loginButton: LoginButton
    var callbackManager: CallbackManager
    var listener: UserListener

    init {
        listener = facebookListener
        this.loginButton = loginButton
        // The SDK delivers login results to the registered callback only when activity results are
        // passed to this callbackManager.
        callbackManager = CallbackManager.Factory.create()
        this.loginButton.setPermissions("email")

        val loginCallback = FacebookLoginCallback(this)
        this.loginButton.registerCallback(callbackManager, loginCallback)
    }
}
