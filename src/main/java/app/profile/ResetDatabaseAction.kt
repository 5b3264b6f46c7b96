/*
 * Resets the user repository's database, then calls the given callback, in that order.
 */
package app.profile

import com.lanritia.visualfy.ui.profile.ProfileViewModel

class ResetDatabaseAction(
        private val model: ProfileViewModel,
        private val callback: () -> Unit
) :
        () -> Unit by {
    model.userRepository.resetDatabase()
    callback()
}
