/*
 * Updates the shared TimeTrackingState session for an event at a given timestamp. It opens a
 * session if none exists. If the gap since the last event exceeds the configured timeout, it ends
 * the old session and starts a new one. A gap of more than a second within the timeout adds one
 * event. In every case it ends by stamping the current session and sending it.
 */
package app.timetracking;

import android.content.Context;

import app.listeners4.AlertConfig;
import app.listeners4.AlertConfigProvider;
import app.ui.clicks.AppEnvironment;

public final class SessionTracker implements Runnable {
    public final long timestamp;
    public final String activityName;
    public final Context appContext;

    public SessionTracker(long timestamp, String activityName, Context appContext) {
        this.timestamp = timestamp;
        this.activityName = activityName;
        this.appContext = appContext;
    }

    @Override
    public void run() {
        // Read before the session can be replaced below, so the gap is measured against the
        // previous event.
        Long lastTimestamp = TimeTrackingState.session == null
                ? null : TimeTrackingState.session.lastTimestamp;

        if (TimeTrackingState.session == null) {
            // No session yet — open a new one
            TimeTrackingState.session = new VisibilitySessionPing(timestamp, null);
            SessionEventLogger.logSession(activityName, TimeTrackingState.previousActivity, appContext);
        } else if (lastTimestamp != null) {
            long elapsed = timestamp - lastTimestamp;
            AlertConfig settings = AlertConfigProvider.getSettings(AppEnvironment.getApplicationId());
            // The timeout is set in seconds and compared in milliseconds, with a default of 60 s =
            // 60000 ms. For example, a last event at 10000 and now 75000 gives 65000 > 60000, so
            // the session rolls over.
            if (elapsed > (settings == null ? 60 : settings.sessionTimeoutSeconds) * 1000) {
                // Session timed out — close it and open a new one
                SessionEventLogger.logSessionEnd(activityName, TimeTrackingState.session, TimeTrackingState.previousActivity);
                SessionEventLogger.logSession(activityName, TimeTrackingState.previousActivity, appContext);
                TimeTrackingState.session = new VisibilitySessionPing(timestamp, null);
            } else if (elapsed > 1000) {
                // More than a second since the last event — count it within the session
                if (TimeTrackingState.session != null) {
                    // Gaps of 1000 ms or less are not counted, so rapid repeats add nothing.
                    TimeTrackingState.session.eventCount++;
                }
            }
        }
        // The timestamp goes on whichever session is current, whether new or old.
        if (TimeTrackingState.session != null) {
            TimeTrackingState.session.lastTimestamp = timestamp;
        }
        VisibilitySessionPing updated = TimeTrackingState.session;
        if (updated != null) {
            updated.send();
        }
    }
}
