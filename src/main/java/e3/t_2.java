/*
 * A FacebookException subclass whose constructors pass an optional message or cause to the
 * superclass.
 */
package e3;

import com.facebook.FacebookException;

/** com.facebook.FacebookException under its short name. */
public class t_2 extends FacebookException {
    public t_2() {
        super();
    }

    public t_2(String message) {
        super(message);
    }

    public t_2(Throwable cause) {
        super(cause);
    }
}
