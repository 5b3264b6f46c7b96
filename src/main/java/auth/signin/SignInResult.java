/*
 * Wraps a sign-in outcome as a Result that pairs the GoogleSignInAccount with its Status.
 * getStatus returns the stored status unchanged.
 */
package auth.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;

public final class SignInResult implements Result {
    public GoogleSignInAccount account;
    /**
     * Both fields are public and mutable, so getStatus reflects any later reassignment.
     */
    public Status status;

    public SignInResult(GoogleSignInAccount account, Status status) {
        super();
        this.account = account;
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
