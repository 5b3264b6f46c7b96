/*
 * Click handler whose target type depends on the action code. Code 0 expects a SettingsActivity
 * and opens the places subscription dialog. Every other code expects a la.u_2 and flips password
 * visibility on its field f. A mismatched target makes the cast throw ClassCastException.
 */
package app.ui.settings;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.settings.SettingsActivity;

import dialogs.DialogHelper;

public final class SettingsToggleClickListener implements View.OnClickListener {
    // Selects which of the handlers below onClick runs; target's type depends on it.
    public final int action;

    public final Object target;

    public SettingsToggleClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    SettingsActivity settingsActivity = (SettingsActivity) target;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    String title = settingsActivity.getString(R.string.places);
                    df.h_2.e(title, "getString(R.string.places)");
                    String message = settingsActivity.getString(R.string.places_subscription);
                    df.h_2.e(message, "getString(R.string.places_subscription)");
                    // The accept label uses the same isEnabled check as
                    // SettingsLocationDialogListener action 3, so deactivate is shown exactly when
                    // accepting will switch alerts off.
                    DialogHelper.showDialog(settingsActivity, title, message, settingsActivity.getString(df.h_2.a(settingsActivity.getViewModel().preferences.isEnabled(), true) ? R.string.deactivate : R.string.activate), settingsActivity.getString(R.string.cancel), new SettingsLocationDialogListener(settingsActivity, 3), null, 192);
                    return;
                }
            default:
                {
                    // Toggles between showing and hiding the password, keeping the cursor position.
                    la.u_2 toggle = (la.u_2) target;
                    // With no field set, the click does nothing.
                    if (toggle.f != null) {
                        // The selection end is saved before the transformation changes and
                        // restored afterwards; -1, meaning no selection, skips the restore.
                        int selectionEnd = toggle.f.getSelectionEnd();
                        // Text currently masked by a PasswordTransformationMethod is revealed; any
                        // other method, including none, is replaced by the password one.
                        if ((toggle.f != null) ? (toggle.f.getTransformationMethod() instanceof PasswordTransformationMethod) : false) {
                            toggle.f.setTransformationMethod(null);
                        } else {
                            toggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        }
                        if (selectionEnd >= 0) {
                            toggle.f.setSelection(selectionEnd);
                        }
                        toggle.q();
                        return;
                    }
                    return;
                }
        }
    }

}
