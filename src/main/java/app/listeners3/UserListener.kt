package app.listeners3

import com.facebook.AccessToken
import com.lanritia.visualfy.models.SocialSource
import com.lanritia.visualfy.models.User
import org.json.JSONObject

/**
 * User callbacks; status is a plain Int with no range enforced here.
 */
interface UserListener {
    fun onUserChanged(user: User?)
    fun onUserStatusChanged(status: Int)

    /**
     * Result of the Facebook "me" request after a Facebook login: the user is built from the
     * e-mail in the reply and the login's access token, and goes on as onUserChanged.
     */
    fun onFacebookUser(token: AccessToken, me: JSONObject?) {
        val user = User()
        user.email = me?.optString("email").orEmpty()
        user.socialSource = SocialSource.FACEBOOK
        user.socialToken = token.token
        onUserChanged(user)
    }
}
