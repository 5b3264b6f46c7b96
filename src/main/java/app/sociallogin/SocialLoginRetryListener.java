/*
 * Dialog button listener for SocialLoginActivity. For every kind it sets result code 205 and then
 * finishes the activity. onComplete in SocialLoginCallbacks uses kind 2 for its failure alert.
 */
package app.sociallogin;

import android.app.Activity;
import android.content.DialogInterface;

import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity;

import df.h_2;

public final class SocialLoginRetryListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SocialLoginActivity activity;

    public SocialLoginRetryListener(SocialLoginActivity socialLoginActivity, int i) {
        this.kind = i;
        this.activity = socialLoginActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        // Kind 0, kind 1 and every other value run the same two steps, so kind never changes the
        // outcome.
        switch (this.kind) {
            case 0:
                h_2.f(activity, "this$0");
                int i2 = SocialLoginActivity.MODE_NONE;
                // setResult precedes finish so that the caller receives 205.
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
