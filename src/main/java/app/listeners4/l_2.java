package app.listeners4;

import android.app.Dialog;
import android.content.Context;

/**
 * A Facebook SDK web fallback dialog as androidx.activity.ActionRunnable case 3 sees it (not used by
 * the app): f(dialog) is the delayed cancel.
 */
public class l_2 extends Dialog {
    public l_2(Context context) {
        super(context);
    }

    public static void f(l_2 dialog) {
        dialog.cancel();
    }
}
