package app.listeners4;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.ui.clicks.AuthException;
import com.facebook.FacebookException;
import com.facebook.internal.WebDialog;

/**
 * The Facebook SDK's web dialog as the merged listeners see it: a Dialog whose completion goes to
 * one DialogCompletionListener (WebDialog.OnCompleteListener), with cancel() ending it without a
 * result.
 */
public class CancelableDialog extends Dialog {

    /** WebDialog.OnCompleteListener under the name the merged listeners implement. */
    public interface DialogCompletionListener extends WebDialog.OnCompleteListener {
        void onLoginResult(Bundle bundle, AuthException exception);

        @Override
        default void onComplete(Bundle values, FacebookException error) {
            onLoginResult(values, AuthException.of(error));
        }
    }

    private DialogCompletionListener completionListener;

    public CancelableDialog(Context context) {
        super(context);
    }

    public void setCompletionListener(DialogCompletionListener listener) {
        completionListener = listener;
    }

    /** Reports the end of the dialog once: values on success, the exception otherwise. */
    public void complete(Bundle values, AuthException exception) {
        DialogCompletionListener listener = completionListener;
        completionListener = null;
        if (listener != null) {
            listener.onLoginResult(values, exception);
        }
        dismiss();
    }

    /** Ends the dialog as cancelled by the user. */
    @Override
    public void cancel() {
        if (completionListener != null) {
            complete(null, new AuthException("User canceled the dialog"));
            return;
        }
        super.cancel();
    }
}
