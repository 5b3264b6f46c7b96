package res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * Fonts and colours from resources on every API level (androidx ResourcesCompat).
 */
public final class ThemeResources {

    private ThemeResources() {
    }

    /** The font resource as a Typeface (ResourcesCompat.getFont). */
    public static Typeface getFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }

    /** Colour look-ups. */
    public static final class ColorAccess {

        private ColorAccess() {
        }

        /** The colour resource resolved against the theme, which may be null (ResourcesCompat.getColor). */
        public static int getColor(Resources resources, int colorId, Resources.Theme theme) {
            return ResourcesCompat.getColor(resources, colorId, theme);
        }
    }
}
