/*
 * Runs the confirm action of several dialogs, chosen by action, with callback and context cast to
 * the types that action expects. Action 0 saves an alarm tag from an EditText, 1 deletes a ticket
 * through the GaldeVo view model, 2 checks an email and requests a password reset, and any other
 * value passes a typed serial to NewPlacesActivity. The casts are unchecked, so each constructor
 * call must pair the action with matching objects or onClick throws ClassCastException.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import app.login.LoginRecoveryErrorHandler;
import app.login.LoginRecoverySuccessHandler;

import com.lanritia.visualfy.models.Ticket;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel;
import com.lanritia.visualfy.ui.login.LoginActivity;
import com.lanritia.visualfy.ui.login.LoginViewModel;
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity;

import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

import app.galdevo.flows.DeleteTicketAction;
import app.galdevo.flows.DeleteTicketErrorHandler;

import app.toolbar.ToolbarActivity;

import kotlin.Pair;

import util.DateUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    /**
     * The EditText read on click for actions 0, 2 and the default; for action 1 it is the
     * GaldeVoConfigurationActivity.
     */
    public final KeyEvent.Callback callback;
    /**
     * The owning screen for actions 0, 2 and the default, and the Ticket to delete for action 1.
     */
    public final Object context;
    public final int action;

    public DialogClickListener(KeyEvent.Callback callback, Object context, int action) {
        this.action = action;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                EditText editTag = (EditText) callback;

                // Change the default name with the input one
                String newTag = editTag.getText().toString();
                // Avoid saving void strings, check if new tag isn't blank once trimmed
                int end = newTag.length() - 1;
                // The loop first moves start past leading characters at or below 32 (space and
                // control characters), then moves end back past trailing ones, the same rule
                // String.trim uses; for "  ab " it stops with start 2 and end 3.
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    boolean isWhitespace = Intrinsics.compare(newTag.charAt(!startFound ? start : end), 32) <= 0;
                    if (!startFound) {
                        if (!isWhitespace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isWhitespace) {
                            break;
                        }
                        end--;
                    }
                }
                // A tag made only of blanks leaves start past end, so the subsequence is empty and
                // nothing is saved; otherwise the untrimmed text is shown in the name layout and
                // stored on the timer.
                if (newTag.subSequence(start, end + 1).toString().length() > 0) {
                    (( AlarmClockConfigurationActivity) context).binding.nameLayout.setTextViewBot(newTag);
                    // Update alert tag
                    ((Timer) (( AlarmClockConfigurationActivity) context).getAlert().getSound()).setTag(newTag);
                }
                return;
            case 1:
                // Make the DELETE request for the ticket
                GaldeVoConfigurationViewModel viewModel = ((GaldeVoConfigurationActivity) callback).getViewModel();
                Ticket ticket = (Ticket) context;
                // The ticket date goes to the repository as a yyyy-MM-dd string; both handlers are
                // built with the view model, and the success action also gets the ticket.
                String dateText = DateUtils.formatDate(ticket.getDate(), "yyyy-MM-dd");
                viewModel.ticketRepository.deleteTicket(viewModel.serial, ticket.getNumber(),
                         dateText,
                        new DeleteTicketAction(viewModel, ticket),
                        new DeleteTicketErrorHandler(viewModel));
                return;
            case 2:

                boolean valid = true;

                LoginViewModel viewModel1 = ((LoginActivity) context).getViewModel();
                String email = ((EditText) callback).getText().toString();

                // Check if email is valid and show an error if the check fails
                if (!(email.length() == 0)) {
                    valid = false;
                }

                if (valid) {
                    // Show empty mail error
                    viewModel1.recoveryErrorState.setValue(new Pair<>(1, ""));
                    // Setting null right after the error pair means observers get the error code
                    // (1 for empty, 2 for invalid) and then a cleared state, so the LiveData does
                    // not keep holding the error.
                    viewModel1.recoveryErrorState.setValue(null);

                } else if (!DialogHelper.isValidEmail(email)) {
                    // Show invalid mail error
                    viewModel1.recoveryErrorState.setValue(new Pair<>(2, ""));
                    viewModel1.recoveryErrorState.setValue(null);

                } else {
                    // Only a non-empty, well-formed address reaches the repository, and both
                    // result handlers are given the view model.
                    viewModel1.userRepository.resetPassword(email, new LoginRecoverySuccessHandler(viewModel1), new LoginRecoveryErrorHandler(viewModel1));
                }
                return;
            default:

                String serial = ((EditText) callback).getText().toString();
                ((NewPlacesActivity) context).processSerial(serial);
                return;
        }
    }

    /**
     * Alternate constructor for callers holding a ToolbarActivity and an EditText; it fills the
     * same fields, with the activity as context and the EditText as callback.
     */
    public DialogClickListener(ToolbarActivity activity, EditText text, int action) {
        this.action = action;
        this.context = activity;
        this.callback = text;
    }
}
