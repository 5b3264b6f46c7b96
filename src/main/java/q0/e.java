/*
 * A static helper so Java callers can set an ImageView's tint list; the private constructor
 * prevents instances.
 */
package q0;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/** androidx.core.widget.ImageViewCompat under its short name. */
public final class e {

    private e() {
    }

    /** ImageViewCompat.setImageTintList. */
    public static void c(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }
}
