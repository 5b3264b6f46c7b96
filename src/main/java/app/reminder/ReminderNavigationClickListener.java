/*
 * Handles two navigation buttons on the reminder configuration screen. Each click gives haptic
 * feedback, saves the view model, and then starts another activity with the timer alert's id.
 * Action 0 opens DrataRoConfigurationActivity with the id under "timerId", and any other value
 * opens ZalveMexMobileActivity with the id under "alertId". The two targets expect different extra
 * keys, so the key must match the target when a branch is changed.
 */
package app.reminder;

import android.content.Intent;
import android.view.View;

import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderNavigationClickListener implements View.OnClickListener {
    /**
     * 0 selects the repeat configuration target, and any other value selects the
     * ZalveMexMobileActivity target.
     */
    public final int action;
    public final ReminderConfigurationActivity activity;

    public ReminderNavigationClickListener(ReminderConfigurationActivity reminderConfigurationActivity, int action) {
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
            // Saving first means the next screen is started only after the current edits are
            // stored.
            reminderConfigurationActivity.getViewModel().save();
            Intent intent = new Intent(reminderConfigurationActivity, ZalveMexMobileActivity.class);
            intent.putExtra("alertId", reminderConfigurationActivity.getTimerAlert().getId());
            reminderConfigurationActivity.startActivity(intent);
        } else {
            ReminderConfigurationActivity reminderConfigurationActivity2 = this.activity;
            int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
            Intrinsics.checkNotNullParameter(reminderConfigurationActivity2, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            view.performHapticFeedback(1);
            reminderConfigurationActivity2.getViewModel().save();
            Intent intent2 = new Intent(reminderConfigurationActivity2, DrataRoConfigurationActivity.class);
            // This target reads the id as "timerId", not "alertId" as in the other branch.
            intent2.putExtra("timerId", reminderConfigurationActivity2.getTimerAlert().getId());
            reminderConfigurationActivity2.startActivity(intent2);
        }
    }
}
