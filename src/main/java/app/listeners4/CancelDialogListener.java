/*
 * Forwards a platform dialog's cancel event to the wrapped CancelableDialog by calling its cancel
 * method; the DialogInterface argument is ignored.
 */
package app.listeners4;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final CancelableDialog dialog;

    public CancelDialogListener(CancelableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        CancelableDialog dialog = this.dialog;

        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.cancel();
    }
}
