package app.ui.main

import android.app.Activity

/**
 * Runs once logging out has closed the session and reset the database: the signed-in screen
 * closes (on the main thread, as the repository may call back from elsewhere).
 */
class SyncSession(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.runOnUiThread { activity.finish() }
    }
}
