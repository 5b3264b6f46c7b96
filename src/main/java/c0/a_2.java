/*
 * Static forwarders to ContextCompat, reached through short names: a checks a runtime permission,
 * and c_2.a resolves a colour resource for the context's theme.
 */
package c0;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** androidx.core.content.ContextCompat under its short name. */
public final class a_2 {

    private a_2() {
    }

    /** ContextCompat.checkSelfPermission. */
    public static int a(Context context, String permission) {
        // Gives PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** ContextCompat.Api23Impl: the colour look-up ContextCompat.getColor inlines. */
    public static final class c_2 {

        private c_2() {
        }

        /** ContextCompat.getColor. */
        public static int a(Context context, int colorId) {
            return ContextCompat.getColor(context, colorId);
        }
    }
}
