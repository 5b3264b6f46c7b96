package app.ui.clicks;

/** Handles posted click events one at a time (kind 2 of app.tasks2.TaskRunnable posts them). */
public class ClickDispatcher {
    public void dispatch(ClickEvents.ClickEvent event) {
        event.handle();
    }
}
