package app.ui.clicks;

/** Click events handed to app.ui.clicks.ClickDispatcher (kind 2 of app.tasks2.TaskRunnable). */
public final class ClickEvents {
    private ClickEvents() {
    }

    /** One click to handle. */
    public interface ClickEvent {
        void handle();
    }
}
