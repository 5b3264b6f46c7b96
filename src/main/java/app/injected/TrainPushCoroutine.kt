package app.injected

import android.widget.Toast
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.services.PushNotificationService
import i8.Events

class TrainPushCoroutine(private val alert: Alert<Sound>, private val service: PushNotificationService, private val message: String) {
    fun run() {
        Events.getBus().post(alert)
        // The alert is posted first; the toast uses the service's application context and the long
        // duration.
        Toast
            .makeText(service.applicationContext, message, Toast.LENGTH_LONG)
            .show()
    }
}
