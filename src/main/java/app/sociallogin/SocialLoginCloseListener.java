/*
 * Dialog button listener for SocialLoginActivity. For every kind it sets result code 205 and then
 * finishes the activity. Neither the dialog nor the clicked button is read, so every button it is
 * attached to behaves the same.
 */
package app.sociallogin;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity;

import df.h_2;

public final class SocialLoginCloseListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SocialLoginActivity activity;

    public SocialLoginCloseListener(SocialLoginActivity socialLoginActivity, int i) {
        this.kind = i;
        this.activity = socialLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // All three branches, kind 0, kind 1 and any other value, run the same two steps.
        switch (this.kind) {
            case 0:
                h_2.f(activity, "this$0");
                int i2 = SocialLoginActivity.MODE_NONE;
                // setResult comes before finish, so the caller sees 205 when the activity closes.
                activity.setResult(205);
                activity.finish();
                return;
            case 1:
                h_2.f(activity, "this$0");
                i2 = SocialLoginActivity.MODE_NONE;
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
