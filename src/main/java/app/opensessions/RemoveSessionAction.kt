package app.opensessions

import com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel

class RemoveSessionAction(
    private val model: OpenSessionsViewModel,
    private val token: String
) : () -> Unit {
    // Hide loading and remove the session with the given token from the current list
    override fun invoke() {
        model.loadingMutable.value = false
        // A list that was never loaded stays null; otherwise rows with a matching token are
        // dropped.
        model.sessionsMutable.value?.let { currentList ->
            model.sessionsMutable.value = currentList.filterNot { it.token == token }
        }
    }
}
