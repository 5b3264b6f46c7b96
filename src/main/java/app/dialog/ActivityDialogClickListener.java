/*
 * Handles a button press on a dialog shown by the serial-registration screen, choosing one of
 * three actions by the kind fixed at construction.
 */
package app.dialog;

import android.content.DialogInterface;

import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final DssRegisterStep1Activity activity;

    public ActivityDialogClickListener(DssRegisterStep1Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                dialog.dismiss();
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                // Any kind other than 0 or 1 keeps the screen open: resetScanner runs before
                // startScanner.
                this.activity.resetScanner();
                this.activity.startScanner();
                return;
        }
    }
}
