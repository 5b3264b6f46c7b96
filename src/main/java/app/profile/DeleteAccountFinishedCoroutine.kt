/*
 * Coroutine body for DeleteAccountErrorHandler that only passes false to the model's loading.
 */
package app.profile

import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class DeleteAccountFinishedCoroutine(private val model: ProfileViewModel) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    model.loading.j (false)
}
}
