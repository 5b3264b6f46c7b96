/*
 * Ends the login flow by returning the result bundle to the fragment's host activity as RESULT_OK
 * (-1) and finishing that activity; the auth exception argument is ignored.
 */
package app.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import app.ui.clicks.AuthException;
import kotlin.jvm.internal.Intrinsics;

public final class FinishActivityCallback implements CancelableDialog.DialogCompletionListener {
    public final LoginFragment fragment;

    public FinishActivityCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onLoginResult(Bundle bundle, AuthException authException) {
        Fragment fragment = this.fragment;
        int state = LoginFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // If the fragment is no longer attached to an activity, nothing happens.
        if (activity != null) {
            Intent intent = new Intent();
            // A null bundle is replaced with an empty one, so the result intent always carries an
            // extras bundle.
            intent.putExtras((bundle == null) ? new Bundle() : bundle);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
