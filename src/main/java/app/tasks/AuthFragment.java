package app.tasks;

import com.facebook.appevents.AppEventsLogger;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The Facebook SDK's app-events logger state under the name DeferredTask case 0 reads: the executor
 * the SDK schedules its flushes on, and the flush behaviour.
 */
public final class AuthFragment {
    public static final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
    public static final Companion Companion = new Companion();

    private AuthFragment() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** AppEventsLogger's flush behaviour (AUTO unless set to EXPLICIT_ONLY). */
        public AppEventsLogger.FlushBehavior getBehavior() {
            return AppEventsLogger.getFlushBehavior();
        }
    }
}
