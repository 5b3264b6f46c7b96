package app.ui.clicks;

import com.facebook.FacebookException;

/**
 * The Facebook SDK's FacebookException under the name the merged Facebook dialog listeners
 * (app.listeners4) use for a failed login or dialog.
 */
public class AuthException extends FacebookException {
    public AuthException(String message) {
        super(message);
    }

    public AuthException(Throwable cause) {
        super(cause);
    }

    /** The exception as an AuthException: itself when it already is one, else a wrapper. */
    public static AuthException of(FacebookException e) {
        if (e == null || e instanceof AuthException) {
            return (AuthException) e;
        }
        return new AuthException(e);
    }
}
