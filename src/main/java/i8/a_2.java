package i8;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Static helpers of unrelated libraries that were merged into one class, under their short names.
 * Each member names the library call it stands for; add further members here.
 */
public final class a_2 {
    private a_2() {
    }

    /** zxing MathUtils.round(float): rounds half away from zero. */
    public static int l0(float d) {
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }

    /**
     * The data binding adapter for android:drawableStart (TextViewBindingAdapter.setDrawableStart):
     * puts drawable at the start of view, keeping its other compound drawables.
     */
    public static void m0(TextView view, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelative(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
