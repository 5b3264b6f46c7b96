/*
 * Coroutine body for ChangePasswordErrorHandler: it passes false to loading, then the (code,
 * message) pair followed by null to errorResult, in that order. The class implements the suspend
 * function type that launch accepts as its block.
 */
package app.profile

import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class ChangePasswordResultCoroutine(
        private val model: ProfileViewModel,
        private val code: Int,
        private val message: String
) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    model.loading.j (false)
    model.errorResult.j (Pair(code, message))
    model.errorResult.j (null)
}
}
