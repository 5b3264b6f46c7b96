package app.loginbutton;

import android.app.Activity;

import com.facebook.FacebookButtonBase;
import com.facebook.login.widget.LoginButton;

import java.lang.reflect.Method;

/**
 * The LoginButton members that its merged helper classes here call but that the SDK keeps
 * protected or private: reached by reflection on the real button.
 */
final class LoginButtonInternals {
    static final String TAG = LoginButton.class.getName();

    private LoginButtonInternals() {
    }

    private static Object call(Class<?> owner, Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LoginButton." + name, e);
        }
    }

    /** LoginButton.setButtonText(): the log in / log out label for the current token. */
    static void setButtonText(LoginButton button) {
        call(LoginButton.class, button, "setButtonText", new Class<?>[0]);
    }

    /** FacebookButtonBase.getActivity(): the activity the button sits in. */
    static Activity getActivity(LoginButton button) {
        return (Activity) call(FacebookButtonBase.class, button, "getActivity", new Class<?>[0]);
    }

    /** LoginButton.displayToolTip(text): shows the NUX tooltip above the button. */
    static void displayToolTip(LoginButton button, String text) {
        call(LoginButton.class, button, "displayToolTip", new Class<?>[]{String.class}, text);
    }
}
