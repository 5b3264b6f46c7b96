/*
 * Given a string, asks PushNotificationService to refresh the push token. It hands over a
 * CallbackAdapter that pairs the model with a DeleteAccountAction carrying that string.
 */
package app.profile

import com.lanritia.visualfy.services.PushNotificationService
import com.lanritia.visualfy.ui.profile.ProfileViewModel

class PushTokenListener(private val model: ProfileViewModel) :
        (String) -> Unit by {
    PushNotificationService.refreshToken(
            CallbackAdapter(
                    model,
                    DeleteAccountAction(
                            model,
                            it
                    )
            )
    )
}
