/*
 * Turns Facebook login outcomes into listener calls. A success starts an asynchronous Graph me
 * request whose MultiCallback passes the profile on, while errors and cancellation report numeric
 * status codes.
 */
package app.alerts2

import android.os.Bundle
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import logging.Logger2

class FacebookLoginCallback(val helper: FacebookLoginHelper) : FacebookCallback<LoginResult> {

    override fun onSuccess(loginResult: LoginResult) {
        // Kind 0 with the LoginResult and this helper makes MultiCallback.onCompleted hand the
        // access token and profile JSON to helper.listener.
        val request: GraphRequest = GraphRequest.newMeRequest(
            loginResult.accessToken,
            MultiCallback(loginResult, 0, helper)
        )
        val parameters = Bundle()
        parameters.putString(
            "fields",
            "id, first_name, last_name, email"
        )
        request.parameters = parameters
        request.executeAsync()
    }

    override fun onError(exception: FacebookException) {
        Logger2.e(
            "e" + ("-onError"),
            "Social access error",
            exception
        )
        // A message containing the name-resolution failure text yields 12500; any other error
        // yields 0.
        val code = if (exception.message?.contains("net::ERR_NAME_NOT_RESOLVED") == true) 12500 else 0
        helper.listener.onUserStatusChanged(code)
    }

    override fun onCancel() {
        Logger2.e(
            "e" + ("-onCancel"),
            "User has cancelled Facebook login",
            null
        )
        helper.listener.onUserStatusChanged(12501)
    }
}
