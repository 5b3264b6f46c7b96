package d4;

import com.facebook.login.LoginClient;

/** com.facebook.login.LoginClient under its short name; only its Request is used. */
public final class t_2 {
    private t_2() {
    }

    /** A LoginClient.Request. */
    public static final class d_2 {
        public final LoginClient.Request request;

        public d_2(LoginClient.Request request) {
            this.request = request;
        }
    }
}
