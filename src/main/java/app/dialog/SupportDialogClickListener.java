/*
 * Handles a dialog button on the registration screen by kind: 0 dismisses the dialog and returns
 * the view flipper to its first page, 1 opens the support page and closes the screen, and any
 * other kind just closes the screen.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;

import com.lanritia.visualfy.lite.databinding.ActivityDssRegisterStep1Binding;

public final class SupportDialogClickListener implements DialogInterface.OnClickListener {
    public final DssRegisterStep1Activity activity;

    public SupportDialogClickListener(DssRegisterStep1Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                ActivityDssRegisterStep1Binding binding = this.activity.binding;
                // Child index 0 is the flipper's first page; unlike the other two kinds, the
                // activity stays open.
                binding.flipper.setDisplayedChild(0);
                return;
            }
            case 1: {
                Uri uri = Uri.parse(this.activity.getString(R.string.support_url));
                this.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
                this.activity.finish();
                return;
            }
            default:
                this.activity.finish();
                return;
        }
    }
}
