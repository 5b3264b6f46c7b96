/*
 * Records where a view stops being visible. It makes sure a shared session exists and stamps it
 * with startTime. If the active count is zero or below, it schedules a SessionTimeoutTask after
 * the configured timeout. It logs the whole seconds since resumedAt as a time-spent event when
 * automatic logging is on. Finally it sends the session. The scheduled future is stored in
 * TimeTrackingState.pendingTask under TimeTrackingState.lock, the same shared state SessionTracker
 * reads and replaces.
 */
package app.timetracking;

import android.content.Context;
import android.os.Bundle;

import app.guard.SafeCallGuard;
import app.listeners4.AlertConfig;
import app.listeners4.AlertConfigProvider;
import app.tasks.AppEventLogger;
import app.ui.clicks.AppEnvironment;
import app.ui.clicks.FeatureFlags;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeSpentLogger implements Runnable {
    public final String activityName;
    public final long startTime;

    public TimeSpentLogger(String activityName, long startTime) {
        this.activityName = activityName;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // A missing session is created here, so the stamp and send below always have one to work
        // on.
        if (TimeTrackingState.session == null) {
            TimeTrackingState.session = new VisibilitySessionPing(startTime, null);
        }
        VisibilitySessionPing current = TimeTrackingState.session;
        if (current != null) {
            current.lastTimestamp = startTime;
        }
        // The timeout is scheduled only when the count shows no active entries.
        boolean noActivities = TimeTrackingState.activeCount.get() <= 0;
        if (noActivities) {
            Runnable timeoutTask = new SessionTimeoutTask(activityName, startTime);
            synchronized (TimeTrackingState.lock) {
                ScheduledExecutorService scheduler = TimeTrackingState.scheduler;
                AlertConfig settings = AlertConfigProvider.getSettings(AppEnvironment.getApplicationId());
                // Falls back to a 60 second timeout when no settings are available
                TimeTrackingState.pendingTask = scheduler.schedule(
                        timeoutTask, settings == null ? 60 : settings.sessionTimeoutSeconds, TimeUnit.SECONDS);
            }
        }
        long currentResumedAt = TimeTrackingState.resumedAt;
        // Whole seconds, truncated by integer division; for example, resumedAt 1000 and startTime
        // 4500 give 3. A resumedAt of zero or less gives 0, which suppresses the event.
        long elapsed = currentResumedAt > 0 ? (startTime - currentResumedAt) / 1000 : 0;
        Context context = AppEnvironment.getContext();
        AlertConfig loggingSettings = AlertConfigProvider.querySettings(AppEnvironment.getApplicationId(), false);
        if (loggingSettings != null && loggingSettings.automaticLoggingEnabled && elapsed > 0L) {
            // Reports the seconds spent on this view as an automatic event
            AppEventLogger eventLogger = new AppEventLogger(context, null);
            Bundle params = new Bundle(1);
            params.putCharSequence("fb_aa_time_spent_view_name", activityName);
            double timeSpent = elapsed;
            // The event is sent only when the global flag allows it and the logger is not flagged.
            // Any Throwable from logging goes to SafeCallGuard instead of propagating, so the
            // session is still sent below.
            if (FeatureFlags.isEventLoggingEnabled() && !SafeCallGuard.isFlagged(eventLogger)) {
                try {
                    eventLogger.logEvent("fb_aa_time_spent_on_view", timeSpent, params, false, TimeTrackingState.getCurrentSessionId());
                } catch (Throwable e) {
                    SafeCallGuard.handle(eventLogger, e);
                }
            }
        }
        VisibilitySessionPing updated = TimeTrackingState.session;
        if (updated != null) {
            updated.send();
        }
    }
}
