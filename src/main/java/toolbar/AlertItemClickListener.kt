package toolbar

import android.view.HapticFeedbackConstants
import android.view.View
import alerts.monitoredapps.AppViewHolder
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.MonitoredApp

/**
 * Click on a row of the monitored-app alert list (kind 2): hands the row's alert to the holder's
 * listener, which opens its configuration.
 */
class AlertItemClickListener(private val target: Any, private val kind: Int, private val payload: Any?) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                (target as AppViewHolder).onMonitoredAppClickListener.onMonitoredAppAlert(payload as Alert<MonitoredApp>)
            }
        }
    }
}
