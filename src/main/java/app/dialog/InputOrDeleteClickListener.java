/*
 * Serves two dialogs through one listener: kind 0 takes the serial typed into a dialog's text
 * field and starts registering it, and any other kind deletes an open session on the server. Owner
 * and payload are stored untyped and cast on press, so the caller must pair them with the kind:
 * the registration screen with its EditText for kind 0, the open-sessions screen with a Session
 * otherwise, or a ClassCastException follows.
 */
package app.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanritia.visualfy.models.Session;
import com.lanritia.visualfy.repositories.UserRepository;
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;
import com.lanritia.visualfy.ui.opensessions.OpenSessionsActivity;
import com.lanritia.visualfy.ui.opensessions.OpenSessionsViewModel;

import app.opensessions.OpenSessionsErrorHandler;
import app.opensessions.RemoveSessionAction;
import app.toolbar.ToolbarActivity;

public final class InputOrDeleteClickListener implements DialogInterface.OnClickListener {
    public final ToolbarActivity owner;

    public InputOrDeleteClickListener(ToolbarActivity owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    public final int kind;
    public final Object payload;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                DssRegisterStep1Activity activity = (DssRegisterStep1Activity) this.owner;
                EditText input = (EditText) this.payload;
                String serial = input.getText().toString();
                activity.enteredSerial = serial;
                // The attempt counter restarts at zero for each newly entered serial, before
                // registerSerial runs.
                activity.attempts = 0;
                activity.registerSerial(serial);
                return;
            }
            default: {
                OpenSessionsActivity activity = (OpenSessionsActivity) this.owner;
                Session session = (Session) this.payload;
                OpenSessionsViewModel model = activity.getViewModel();
                String token = session.getToken();
                // Loading is raised before the request goes out; both callbacks get the view
                // model, and the success one also gets the token being deleted.
                model.getLoadingMutable().setValue(Boolean.TRUE);
                UserRepository repository = model.userRepository;
                repository.deleteSession(repository.getEmail(), token, new RemoveSessionAction(model, token), new OpenSessionsErrorHandler(model));
                return;
            }
        }
    }
}
