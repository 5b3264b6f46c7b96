package app.callbacks;

import android.graphics.drawable.Drawable;

/** The weekday selector's hooks. */
public final class DaySelector {
    private DaySelector() {
    }

    /** Draws the badge of one day: day index, its label and whether it is selected. */
    public interface LabelFactory {
        Drawable createStyledLabel(int day, String label, boolean selected);
    }
}
