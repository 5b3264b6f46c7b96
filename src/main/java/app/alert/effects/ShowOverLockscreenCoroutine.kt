/*
 * Adds window flags that turn the screen on and keep it on while the alert activity shows.
 */
package app.alert.effects

import android.view.WindowManager
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity

suspend fun FullscreenAlertActivity.showOverLockscreen() {
    window.addFlags(
        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    )
}
