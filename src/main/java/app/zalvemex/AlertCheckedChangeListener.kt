package app.zalvemex

import android.widget.CompoundButton
import app.listeners3.AlertSoundListener
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.ui.customviews.LoadingSwitch

/**
 * Switch of an alert row in a place's alert list. Kind 1 is the appointment alert row: like the
 * other rows it shows the switch's spinner until the change is saved and reports the new state.
 */
class AlertCheckedChangeListener(
    private val listener: AlertSoundListener,
    private val alert: Alert<*>,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The spinner runs until the request answers and the list is rebound.
        (button as? LoadingSwitch)?.loading = true
        @Suppress("UNCHECKED_CAST")
        listener.onAlertSoundChanged(alert as Alert<Sound?>, isChecked)
    }
}
