/*
 * Copies the sub-error code and exception out of a FacebookRequestError into plain fields.
 */
package e3;

import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;

/** com.facebook.FacebookRequestError as read here: q = subErrorCode, w = exception. */
public final class w_2 {
    public final int q;
    public final t_2 w;

    public w_2(FacebookRequestError error) {
        this.q = error.getSubErrorCode();
        FacebookException exception = error.getException();
        // A null exception stays null; a t_2 is reused; any other is wrapped as cause.
        this.w = exception == null ? null
                : exception instanceof t_2 ? (t_2) exception : new t_2(exception);
    }
}
