package app.listeners2

import android.content.Intent
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity
import com.lanritia.visualfy.ui.newalert.NewAlertActivity
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity

/**
 * Success callback for createAlert. The argument must be an Alert, or the cast throws
 * ClassCastException.
 */
class AlertSavedCallback(val activity: NewAlertActivity) : (Any) -> Unit {
    override fun invoke(savedAlert: Any) {
        savedAlert as Alert<*>
        activity.dismissProgressDialog()

        // The server-assigned id is copied into the alert, its sound and its vibration before
        // insertAlertSound stores them.
        activity.alert!!.id = savedAlert.id
        activity.alert!!.sound!!.alertId = savedAlert.id
        activity.alert!!.vibration = savedAlert.vibration
        activity.alert!!.vibration.alertId = savedAlert.id

        val alertRepository: AlertRepository = activity.alertRepository
        alertRepository.insertAlertSound(activity.alert!!)
        if (activity.alert!!.sound.isOrganic()) {
            activity.showOrganicAdded(activity.alert!!)
        } else {
            // Bell-down sounds go to RemoteRecordActivity and other non-organic sounds to
            // DssRecordAmbianceActivity. The current activity then finishes.
            val activityToLaunch = if (activity.alert!!.sound.isBellDown()) RemoteRecordActivity::class.java else DssRecordAmbianceActivity::class.java
            val intent = Intent(activity, activityToLaunch)
            intent.putExtra("alert", activity.alert)
            activity.startActivity(intent)
            activity.finish()
        }
    }

}
