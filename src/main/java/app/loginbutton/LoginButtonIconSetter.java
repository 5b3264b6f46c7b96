/*
 * Runs as the a() callback of h_2 for one LoginButton. It sets the button text, then, unless a_2.b
 * returns true for the button, puts the com_facebook_button_icon drawable left of the text at its
 * intrinsic size, passing any Throwable to a_2.a.
 */
package app.loginbutton;

import android.graphics.drawable.Drawable;

import com.facebook.login.widget.LoginButton;
import com.lanritia.visualfy.lite.R;

import app.ui.clicks.h_2;
import y3.a_2;

public final class LoginButtonIconSetter extends h_2 {
    public final LoginButton button;

    public LoginButtonIconSetter(LoginButton button) {
        super();
        this.button = button;
    }

    @Override
    public final void a() {
        LoginButtonInternals.setButtonText(button);

        LoginButton btn = button;
        if (a_2.b(btn)) return;
        try {
            Drawable regIcon = g.a_2.a(btn.getContext(), R.drawable.com_facebook_button_icon);
            btn.setCompoundDrawablesWithIntrinsicBounds(regIcon, null, null, null);
        } catch (Throwable t) {
            a_2.a(btn, t);
        }
    }
}
