/*
 * Handles a tap on a sound row of the new-alert list. It finds the tapped sound from the holder's
 * current position and checks the device's saved alerts for that name. If the sound is already
 * added, it explains this, offering another mechanic alert where the count allows. Otherwise it
 * starts a new alert: organic sounds are sent to the device repository with the save and error
 * callbacks, and mechanic ones are handed to the activity.
 */
package app.listeners2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import runnables.DialogRunnable as DialogShowRunnable
import dialogs.DialogHelper
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Device
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.repositories.AlertRepository
import com.lanritia.visualfy.ui.newalert.NewAlertActivity
import java.util.Locale

class SoundClickListener(val adapter: NewAlertAdapter, val holder: RecyclerView.ViewHolder, val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // adapterPosition is read at click time and reduced by one for the header row.
        val sound: Sound = adapter.sounds[(holder as NewAlertAdapter.SoundViewHolder).adapterPosition - 1] as Sound
        // The context must be the NewAlertActivity, which also supplies the repository and device
        // used below.
        val activity = context as NewAlertActivity
        val alertRepository: AlertRepository = activity.alertRepository
        val device: Device = activity.device
        val list: List<Alert<*>> = alertRepository.getSoundAlertsBySerial(device.serial)
        var found = false

        for (alert in list) {
            if (alert.sound.name == sound.name) {
                found = true
                break
            }
        }

        if (found) {
            // This count is compared with the microphone count. With two microphones and one alert
            // for the sound, a mechanic sound gets the add-other dialog; with two alerts it gets
            // the info dialog, as does any organic sound.
            val alertsMechSize = device.getAlerts(sound.name).size

            if (!sound.isOrganic() && alertsMechSize != device.microphones.size) {
                val title = java.lang.String.format(
                    activity.getString(R.string.alert_already_added_title),
                    sound.getNameLocale(activity).lowercase(Locale.getDefault())
                )
                val body = java.lang.String.format(
                    activity.getString(R.string.alert_mechanic_already_added_help),
                    sound.getNameLocale(activity).lowercase(Locale.getDefault())
                )
                val dialog = DialogHelper.createDialog(
                    activity,
                    title,
                    body,
                    activity.getString(R.string.add_other),
                    null,
                    activity.getString(R.string.cancel),
                    DialogClickListener(
                        activity,
                        0,
                        sound
                    ),
                    null,
                    null,
                    0,
                    null,
                    "MECHANIC_ALERT_ADDED",
                    false
                )
                // The built dialog is shown through a runnable posted to the main looper rather
                // than directly.
                Handler(Looper.getMainLooper()).post(
                    DialogShowRunnable(
                        activity,
                        kind = 9,
                        payload = dialog
                    )
                )
            } else {
                val title = java.lang.String.format(
                    activity.getString(R.string.alert_already_added_title),
                    sound.getNameLocale(activity).lowercase(Locale.getDefault())
                )
                val body = activity.getString(R.string.alert_organic_already_added_help)
                DialogHelper.showInfoDialog(
                    activity,
                    title,
                    body,
                    "ALERT_ADDED",
                    false
                )
            }
        } else {
            if (sound.isOrganic()) {
                // The new alert takes every microphone of the device and is sent using its serial;
                // AlertSavedCallback or CreateAlertErrorHandler later dismisses the progress
                // dialog.
                activity.alert = Alert(sound)
                activity.alert!!.microphones = device.microphones
                activity.showProgressDialog(activity.getString(R.string.sending))
                activity.deviceRepository.createAlert(
                    activity.alert!!.serial!!,
                    activity.alert!!,
                    AlertSavedCallback(activity),
                    CreateAlertErrorHandler(activity)
                )
            } else {
                if (!sound.isOrganic()) {
                    // Mechanic sounds are not sent here; the alert is passed to showMechanicAdded
                    // instead.
                    activity.alert = Alert(sound)
                    activity.showMechanicAdded(activity.alert!!)
                }
            }
        }
    }
}
