/*
 * Static helper that loads a drawable by resource id through AppCompatResources; the private
 * constructor keeps it from being instantiated.
 */
package g;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * androidx.appcompat.content.res.AppCompatResources under its short name.
 */
public final class a_2 {
    private a_2() {
    }

    /** AppCompatResources.getDrawable(context, resId). */
    public static Drawable a(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
