package app.ui.clicks;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;

/** A failed Graph request's error (FacebookRequestError) with the exception it carries. */
public final class AuthError {
    public final FacebookRequestError error;
    public final FacebookException exception;

    public AuthError(FacebookRequestError error) {
        this.error = error;
        this.exception = error.getException();
    }
}
