/*
 * Dialog button listener for SocialLoginActivity. For every kind it sets result code 205 and
 * finishes the activity, ignoring the dialog and the pressed button.
 */
package app.sociallogin;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity;

import df.h_2;

public final class SocialLoginDismissListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SocialLoginActivity activity;

    public SocialLoginDismissListener(SocialLoginActivity socialLoginActivity, int i) {
        this.kind = i;
        this.activity = socialLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        int i2;
        // Kind 0 and every other value run the same steps, so the outcome does not depend on kind.
        switch (this.kind) {
            case 0:
                h_2.f(activity, "this$0");
                i2 = SocialLoginActivity.MODE_NONE;
                // Setting the result before finish is what delivers 205 to the caller.
                activity.setResult(205);
                activity.finish();
                return;
            default:
                h_2.f(activity, "this$0");
                i2 = SocialLoginActivity.MODE_NONE;
                activity.setResult(205);
                activity.finish();
                return;
        }
    }
}
