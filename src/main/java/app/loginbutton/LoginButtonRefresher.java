/*
 * Runnable that fetches a q_2 through r_2.f(appId, false) on whatever thread runs it, then posts a
 * second Runnable to the button's activity UI thread. That inner step shows a tooltip with
 * presenter.b only when presenter is non-null, presenter.c is true and the button is visible (0 is
 * View.VISIBLE). Each level returns early when a_2.b is true for its object and passes any
 * Throwable to a_2.a.
 */
package app.loginbutton;

import com.facebook.login.widget.LoginButton;

import app.listeners4.q_2;
import app.listeners4.r_2;
import y3.a_2;

public final class LoginButtonRefresher implements Runnable {

    public final LoginButton button;
    public final String appId;

    public LoginButtonRefresher(LoginButton button, String appId) {
        this.button = button;
        this.appId = appId;
    }

    @Override
    public final void run() {
        if (a_2.b(this)) return;
        try {
            // Query the settings here, then update the button on the UI thread.
            final q_2 presenter = r_2.f(appId, false);
            final LoginButton button = this.button;
            final String TAG = LoginButtonInternals.TAG;
            LoginButtonInternals.getActivity(button).runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    if (a_2.b(this)) return;
                    try {
                        // LoginButtonRefresher.this is needed because this here is the inner
                        // Runnable, which is what the a_2 calls receive.
                        LoginButton target = LoginButtonRefresher.this.button;
                        String tag = LoginButtonInternals.TAG;
                        if (!a_2.b(target) && presenter != null) {
                            try {
                                if (presenter.c && target.getVisibility() == 0) {
                                    LoginButtonInternals.displayToolTip(target, presenter.b);
                                }
                            } catch (Throwable t) {
                                a_2.a(target, t);
                            }
                        }
                    } catch (Throwable t) {
                        a_2.a(this, t);
                    }
                }
            });
        } catch (Throwable t) {
            a_2.a(this, t);
        }
    }
}
