package df;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * The project's Java spelling of the merged dialog helper (df.r_2): every member delegates to
 * dialogs.DialogHelper, where the dialogs are built.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /** Builds (does not show) the dialog; see dialogs.DialogHelper.createDialog. */
    public static AlertDialog createDialog(Context context, String title, CharSequence message, String positive,
            String neutral, String negative, DialogInterface.OnClickListener onPositive,
            DialogInterface.OnClickListener onNeutral, DialogInterface.OnClickListener onNegative, Integer icon,
            View view, String tag, Boolean cancelable) {
        return dialogs.DialogHelper.createDialog(context, title, message, positive, neutral, negative, onPositive,
                onNeutral, onNegative, icon, view, tag, cancelable);
    }

    /** One-button dialog, shown. */
    public static AlertDialog showDialog(Context context, String title, CharSequence message, String button,
            DialogInterface.OnClickListener listener) {
        return dialogs.DialogHelper.showDialog(context, title, message, button, listener);
    }

    /** Two-button dialog, shown; mask is the R8 default-argument mask and is not used. */
    public static AlertDialog showDialog(Context context, String title, CharSequence message, String positive,
            String negative, DialogInterface.OnClickListener onPositive, DialogInterface.OnClickListener onNegative,
            int mask) {
        return dialogs.DialogHelper.showDialog(context, title, message, positive, negative, onPositive, onNegative,
                mask);
    }

    public static AlertDialog showConfirmationDialog(Context context, String title, CharSequence message,
            String positive, String negative, DialogInterface.OnClickListener onPositive,
            DialogInterface.OnClickListener onNegative, int mask) {
        return dialogs.DialogHelper.showConfirmationDialog(context, title, message, positive, negative, onPositive,
                onNegative, mask);
    }

    public static AlertDialog showAlertDialog(Context context, String title, CharSequence message, String button,
            DialogInterface.OnClickListener listener) {
        return dialogs.DialogHelper.showAlertDialog(context, title, message, button, listener);
    }

    /** Dialog with a text field; the listener reads editText. */
    public static AlertDialog showTextInputDialog(Context context, String title,
            DialogInterface.OnClickListener listener, EditText editText) {
        return dialogs.DialogHelper.showTextInputDialog(context, title, listener, editText);
    }

    /** Turns the sign-language videos on or off. */
    public static void setEnabled(boolean enable) {
        dialogs.DialogHelper.setEnabled(enable);
    }
}
