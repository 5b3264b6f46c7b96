package app.profile

import com.lanritia.visualfy.ui.profile.ProfileViewModel

/**
 * Runs once the server closed the session: the local database is reset (ResetDatabaseAction),
 * then completion runs.
 */
class LogoutCallback(private val model: ProfileViewModel, private val completion: () -> Unit) : () -> Unit {
    override fun invoke() {
        ResetDatabaseAction(model, completion).invoke()
    }
}
