package push

import com.google.android.gms.tasks.OnSuccessListener
import com.lanritia.visualfy.ui.MainViewModel
import app.ui.main.ResetDatabaseAction

/**
 * Logout step after the push token was read: the session of this device's token is closed on the
 * server, the local database is reset and then onDone runs (e.g. back to the splash screen).
 */
class TokenCallback(private val model: MainViewModel, private val onDone: () -> Unit) : OnSuccessListener<String?> {
    override fun onSuccess(token: String?) {
        if (token != null) model.userRepository.logout(token, ResetDatabaseAction(model, onDone))
        else ResetDatabaseAction(model, onDone).invoke()
    }
}
