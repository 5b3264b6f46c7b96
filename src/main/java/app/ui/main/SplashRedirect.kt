/*
 * Returns the app to the splash screen. CLEAR_TOP removes any activities above an existing splash
 * instance in the task, and finishing MainActivity drops it from the back stack.
 */
package app.ui.main

import android.content.Intent
import com.lanritia.visualfy.ui.MainActivity
import com.lanritia.visualfy.ui.splash.SplashScreenActivity

class SplashRedirect(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, SplashScreenActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        activity.startActivity(intent)
        activity.finish()
    }
}
