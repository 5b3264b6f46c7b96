package iconpicker;

import android.content.Context;

/** dp to px for the icon and weekday pickers. */
public final class Dimensions {
    private Dimensions() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
