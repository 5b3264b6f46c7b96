package app.analytics;

import android.util.Log;

import java.util.List;

/**
 * The Facebook SDK's activity logger under the name the merged SDK runnables use: writes a batch
 * of events of one activity type for an application id. The SDK's Graph request is not part of the
 * app; the batch is written to the log.
 */
public final class EventLogger {
    public static final EventLogger INSTANCE = new EventLogger();

    /** The Graph API activity types. */
    public enum EventType {
        MOBILE_INSTALL_EVENT,
        CUSTOM_APP_EVENTS
    }

    private EventLogger() {
    }

    public void logEvent(EventType type, String applicationId, List<?> events) {
        Log.d("EventLogger", type + " for " + applicationId + ": " + events);
    }
}
