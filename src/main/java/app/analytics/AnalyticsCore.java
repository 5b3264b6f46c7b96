package app.analytics;

/**
 * The Facebook SDK's app-event entry point as the merged SDK runnables see it (kind 5 of
 * app.tasks2.TaskRunnable): the crash-shield owner under which one event is sent.
 */
public final class AnalyticsCore {
    public static final AnalyticsCore INSTANCE = new AnalyticsCore();

    private AnalyticsCore() {
    }
}
