package app.tasks;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.concurrent.ScheduledFuture;

import events.EventCollection;

/**
 * The Facebook SDK's app-event queue under the name DeferredTask cases 0 and 1 use: the events held
 * in memory, the pending timed flush, and flush.
 */
public final class SyncSession {
    public static volatile EventCollection eventCollection = new EventCollection(3);
    public static ScheduledFuture<?> scheduledFlush;

    private SyncSession() {
    }

    /** Sends the queued app events now. */
    public static void flush(TriggerReason reason) {
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).flush();
    }
}
