package events

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger

/** The Facebook SDK's internal app-events logger under the name the login button's click code uses. */
class EventLogger(context: Context, applicationId: String?) {
    private val logger = InternalAppEventsLogger(context, applicationId)

    fun logImplicitly(eventName: String, parameters: Bundle?) = logger.logEventImplicitly(eventName, parameters)
}
