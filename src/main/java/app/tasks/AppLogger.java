package app.tasks;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

/** The Facebook SDK's app-event logger (kind 3 of app.tasks2.TaskRunnable logs the kits found). */
public final class AppLogger {
    private final AppEventsLogger logger;

    public AppLogger(Context context) {
        this.logger = AppEventsLogger.newLogger(context);
    }

    public void logEvent(String eventName, Bundle parameters) {
        logger.logEvent(eventName, parameters);
    }
}
