package la;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Stand-in for material's PasswordToggleEndIconDelegate (package-private in the library; R8 merged
 * its click case into SettingsToggleClickListener): f = the password field, q() =
 * refreshIconState (redraws the end icon of the layout).
 */
public class u_2 {
    public final TextInputLayout textInputLayout;
    public EditText f;

    public u_2(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.f = textInputLayout.getEditText();
    }

    public void q() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
