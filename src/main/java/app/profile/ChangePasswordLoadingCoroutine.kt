/*
 * Coroutine body for ChangePasswordAction: it passes false to loading, then true followed by false
 * to saved.
 */
package app.profile

import com.lanritia.visualfy.ui.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class ChangePasswordLoadingCoroutine(private val model: ProfileViewModel) :
        suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    model.loading.j (false)
    model.saved.j (true)
    model.saved.j (false)
}
}
