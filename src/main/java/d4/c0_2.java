package d4;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/** com.facebook.login.LoginManager under its short name; g = onActivityResult. */
public class c0_2 {
    private final LoginManager manager;

    public c0_2(LoginManager manager) {
        this.manager = manager;
    }

    public c0_2() {
        this(LoginManager.getInstance());
    }

    /** LoginManager.onActivityResult(resultCode, data, callback); callback may be null. */
    @SuppressWarnings("unchecked")
    public boolean g(int resultCode, Intent data, e3.q_2 callback) {
        return manager.onActivityResult(resultCode, data, (FacebookCallback<LoginResult>) callback);
    }
}
