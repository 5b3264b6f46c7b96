/*
 * Receives sound alert events: a changed alert with an auxiliary flag, dismissal, and silencing.
 */
package app.listeners3

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound

interface AlertSoundListener {
    fun onAlertSoundChanged(alert: Alert<Sound?>, auxiliar: Boolean)

    fun onAlertDismissed()

    fun onAlertSilenced()
}
