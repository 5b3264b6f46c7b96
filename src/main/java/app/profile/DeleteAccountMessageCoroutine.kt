/*
 * Coroutine body for DeleteAccountAction: it passes false to loading, then the stored message
 * followed by null to savedError.
 */
package app.profile

import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteAccountMessageCoroutine(
        private val model: ProfileViewModel,
        private val message: String
) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    model.loading.j (false)
    model.savedError.j (message)
    model.savedError.j (null)
}
}
