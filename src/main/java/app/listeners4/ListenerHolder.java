package app.listeners4;

/**
 * Holder of listeners that are told on the main thread (kind 6 of app.tasks2.TaskRunnable posts
 * one listener's dispatch).
 */
public final class ListenerHolder {
    public static final ListenerHolder INSTANCE = new ListenerHolder();

    private ListenerHolder() {
    }

    /** A listener whose dispatch runs once it is posted. */
    public interface Listener {
        void dispatch();
    }
}
