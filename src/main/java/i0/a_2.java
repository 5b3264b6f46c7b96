package i0;

import android.os.Build;

/** androidx.core BuildCompat as androidx.activity.ConsumerDispatch calls it: b() = isAtLeastT. */
public final class a_2 {
    private a_2() {
    }

    public static boolean b() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
