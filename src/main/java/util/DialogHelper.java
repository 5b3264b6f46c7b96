package util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** This package's name for the dialog helper: every member delegates to dialogs.DialogHelper. */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** One-button alert, shown. */
    public static AlertDialog showAlertDialog(Context context, String title, CharSequence message, String button,
            DialogInterface.OnClickListener listener) {
        return dialogs.DialogHelper.showAlertDialog(context, title, message, button, listener);
    }

    /** Two-button alert, shown; mask is R8's default-argument mask and is not used. */
    public static AlertDialog showAlert(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
            int mask) {
        return dialogs.DialogHelper.showAlert(context, title, message, positive, negative, onPositive, onNegative,
                mask);
    }
}
