package clicks;

/**
 * Action codes of the timers screen's buttons, as the merged click listeners switch on them.
 */
public final class ClickActions {

    /** app.clicks.ClickActionListener case 9: the add Hue button opens the bridge link screen. */
    public static final int ADD_HUE = 9;

    /** app.ui.ClickActionListener default case: the add button creates a new timer. */
    public static final int TIMERS_FAB = 5;

    private ClickActions() {
    }
}
