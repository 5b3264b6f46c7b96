package app.listeners4;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.ui.clicks.AuthException;

/**
 * The Facebook SDK's dialog fragment that hosts a CancelableDialog: the dialog's result ends the
 * hosting activity, RESULT_OK with the values on success, RESULT_CANCELED on an error.
 */
public class LoginFragment extends DialogFragment {
    public static final int INITIAL_STATE = 0;

    public void handleLoginResult(Bundle bundle, AuthException exception) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.setResult(exception == null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
