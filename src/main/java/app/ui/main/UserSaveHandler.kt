/*
 * Forwards each loaded user to the presenter's onUserLoaded.
 */
package app.ui.main

import app.alerts2.DeviceSyncPresenter
import com.lanritia.visualfy.models.User

class UserSaveHandler(private val repository: DeviceSyncPresenter) : (User) -> Unit {
    override fun invoke(user: User) = repository.onUserLoaded(user)
}
