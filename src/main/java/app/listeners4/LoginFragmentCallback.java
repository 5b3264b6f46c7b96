/*
 * Passes a login dialog's completion result, meaning the bundle and any auth exception, straight
 * to the owning LoginFragment's handleLoginResult.
 */
package app.listeners4;

import android.os.Bundle;
import app.ui.clicks.AuthException;
import kotlin.jvm.internal.Intrinsics;

public final class LoginFragmentCallback implements CancelableDialog.DialogCompletionListener {
    public final LoginFragment fragment;

    public LoginFragmentCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoginResult(Bundle bundle, AuthException exception) {
        LoginFragment fragment = this.fragment;
        int state = LoginFragment.INITIAL_STATE;
        // Throws before delegating if the fragment reference was null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.handleLoginResult(bundle, exception);
    }
}
