package df

import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import helpers.toAlertSound

/** R8's merged holder df.g (= df.g_2): B0 is the sound-alert converter of helpers/AlertConverters.kt. */
object g {
    /** The alert as a sound alert, or null when its source is not a Sound. */
    @JvmStatic
    fun B0(alert: Alert<*>?): Alert<Sound>? = alert.toAlertSound()
}
