/*
 * Loads a drawable by resource id through a static method, so Java callers need no instance; the
 * call goes straight to ContextCompat.
 */
package app.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resource reads for Java callers (androidx ContextCompat). */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
