/*
 * Handles two buttons on the reminder configuration screen, with the action code choosing the
 * branch. Action 0 saves the view model and opens the duration configuration screen with the
 * alert's id under "alertId". Any other value asks for confirmation before removal through a
 * confirm dialog whose accept action goes to a DialogClickHandler bound to this activity. Both
 * branches give haptic feedback first.
 */
package app.reminder;

import android.content.Intent;
import android.view.View;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

import app.injected.DialogClickHandler;

import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderDurationRemoveClickListener implements View.OnClickListener {
    /**
     * 0 selects the duration screen, and any other value selects the removal prompt.
     */
    public final int action;
    public final ReminderConfigurationActivity activity;

    public ReminderDurationRemoveClickListener(ReminderConfigurationActivity reminderConfigurationActivity, int action) {
        this.action = action;
        this.activity = reminderConfigurationActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            ReminderConfigurationActivity reminderConfigurationActivity = this.activity;
            int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
            Intrinsics.checkNotNullParameter(reminderConfigurationActivity, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            view.performHapticFeedback(1);
            String string = reminderConfigurationActivity.getString(R.string.timer_title_remove);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.timer_title_remove)");
            // The dialog has an empty title and shows the remove message, with localized accept
            // and cancel labels.
            DialogHelper.showConfirmDialog(reminderConfigurationActivity, "", string, reminderConfigurationActivity.getString(R.string.accept), reminderConfigurationActivity.getString(R.string.cancel), new DialogClickHandler(11, reminderConfigurationActivity), null, 192);
        } else {
            ReminderConfigurationActivity reminderConfigurationActivity2 = this.activity;
            int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
            Intrinsics.checkNotNullParameter(reminderConfigurationActivity2, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            view.performHapticFeedback(1);
            // Saves the current edits before the duration screen starts, so that screen is opened
            // only after the view model has stored them.
            reminderConfigurationActivity2.getViewModel().save();
            Intent intent = new Intent(reminderConfigurationActivity2, AlertDurationConfigurationActivity.class);
            // The duration screen receives only the alert id, not the alert object.
            intent.putExtra("alertId", reminderConfigurationActivity2.getTimerAlert().getId());
            reminderConfigurationActivity2.startActivity(intent);
        }
    }
}
