package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** androidx ContextCompat's color lookup (its lock object and API 23 implementation). */
public final class ColorResources {
    public static final Object LOCK = new Object();

    private ColorResources() {
    }

    public static final class Api23Impl {
        private Api23Impl() {
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
