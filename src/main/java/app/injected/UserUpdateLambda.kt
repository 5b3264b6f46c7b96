/*
 * Forwards each received user to the worker's user repository for updating.
 */
package app.injected

import com.lanritia.visualfy.models.User
import com.lanritia.visualfy.services.RefreshUserWorker

class UserUpdateLambda(private val worker: RefreshUserWorker) : (User) -> Unit {
    override fun invoke(user: User) = worker.userRepository.updateUser(user)
}
