package app.opensessions

import com.lanritia.visualfy.models.Session
import com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel

class SessionsLoadedHandler(
    private val model: OpenSessionsViewModel
) : (List<Session>) -> Unit {
    // Set mutable LiveData to notify the UI with the sessions data and hide loading
    override fun invoke(sessions: List<Session>) {
        model.loadingMutable.value = false
        // Loading is switched off before the list is published to observers.
        model.sessionsMutable.value = sessions
    }
}
