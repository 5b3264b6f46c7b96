package ui.connect;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A yes/no choice of the Connect screens shown as a dialog fragment. Its two buttons use
 * SettingClickListener/ToggleClickListener with the flag of the button; the choice goes to the
 * parent fragment manager's result listener registered under REQUEST_KEY, with the flag under
 * RESULT_ENABLED, and the fragment closes.
 */
public class ConnectFragment extends DialogFragment {
    public static final String REQUEST_KEY = "ConnectFragment";
    public static final String RESULT_ENABLED = "enabled";

    /** Reports the chosen flag to the result listener and closes the fragment. */
    public void handleSelection(boolean enabled) {
        Bundle result = new Bundle();
        result.putBoolean(RESULT_ENABLED, enabled);
        getParentFragmentManager().setFragmentResult(REQUEST_KEY, result);
        dismissAllowingStateLoss();
    }
}
