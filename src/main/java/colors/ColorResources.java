package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Color resource lookup for the merged callbacks. */
public final class ColorResources {
    private ColorResources() {
    }

    public static final class ColorResolver {
        private ColorResolver() {
        }

        /** The color of resource id in context's theme. */
        public static int resolve(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
