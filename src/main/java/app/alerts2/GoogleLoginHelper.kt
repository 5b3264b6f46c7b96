/*
 * Sets up Google sign-in that requests an ID token for the server client ID plus the user's email.
 * It exposes the client's sign-in intent for a caller to launch.
 */
package app.alerts2

import android.content.Context
import android.content.Intent
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import app.listeners3.UserListener

class GoogleLoginHelper(val context: Context, googleListener: SocialLoginActivity.ResultCallback) {
    val signInClient: GoogleSignInClient
    val signInIntent: Intent
    /**
     * Initialized before init runs because it is declared first, so requestIdToken receives the
     * resource value.
     */
    var serverClientId: String = context.getString(R.string.server_client_id)
    val listener: UserListener

    init {
        listener = googleListener
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(serverClientId)
            .requestEmail()
            .build()
        signInClient = GoogleSignIn.getClient(context, signInOptions)
        signInIntent = signInClient.signInIntent
    }

}
