/*
 * Posts the held sound alert to the default EventBus, then shows the message as a long toast using
 * the service's application context.
 */
package app.injected

import android.widget.Toast
import com.lanritia.visualfy.models.Alert
import com.lanritia.visualfy.models.Sound
import com.lanritia.visualfy.services.PushNotificationService
import org.greenrobot.eventbus.EventBus

class TrainPushCoroutine(private val alert: Alert<Sound>, private val service: PushNotificationService, private val message: String) {
    fun run() {
        EventBus.getDefault().post(alert)
        Toast
            .makeText(service.applicationContext, message, Toast.LENGTH_LONG)
            .show()
    }
}
