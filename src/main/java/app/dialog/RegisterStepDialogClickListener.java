/*
 * Handles a button press on a registration-step dialog; the kind fixed at construction picks the
 * action, and every branch ends by finishing the activity.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;

public final class RegisterStepDialogClickListener implements DialogInterface.OnClickListener {
    public final DssRegisterStep1Activity activity;

    public RegisterStepDialogClickListener(DssRegisterStep1Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Kind 0 opens the support_url string resource in whatever app handles
                // ACTION_VIEW, then closes this screen.
                Uri uri = Uri.parse(this.activity.getString(R.string.support_url));
                this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                this.activity.finish();
                return;
            }
            case 1:
                this.activity.finish();
                return;
            default:
                dialog.dismiss();
                // Other kinds set result code 1 before finishing, so the activity that launched
                // this one receives that code.
                this.activity.setResult(1);
                this.activity.finish();
                return;
        }
    }
}
