/*
 * Resets the user repository's database and then runs the callback, synchronously and in that
 * order.
 */
package app.ui.main

import com.lanritia.visualfy.ui.MainViewModel

class ResetDatabaseAction(
    private val viewModel: MainViewModel,
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        viewModel.userRepository.resetDatabase()
        callback()
    }
}
