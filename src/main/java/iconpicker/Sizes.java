package iconpicker;

import android.content.Context;

/** dp to px, under the name the weekday badge callback uses (see Dimensions). */
public final class Sizes {
    private Sizes() {
    }

    public static int dpToPx(Context context, int dp) {
        return Dimensions.dpToPx(context, dp);
    }
}
