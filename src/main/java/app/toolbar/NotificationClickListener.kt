package app.toolbar

import android.view.HapticFeedbackConstants
import android.view.View
import app.listeners3.NotificationListener
import com.lanritia.visualfy.models.Notification

/**
 * Click on a row of the notification list (kind 1): hands the row's notification to the list's
 * listener, which opens it.
 */
class NotificationClickListener(private val target: Any, private val kind: Int, private val payload: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                (target as NotificationListener).onNotification2(payload as Notification)
            }
        }
    }
}
