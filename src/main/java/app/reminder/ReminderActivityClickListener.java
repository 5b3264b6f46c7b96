/*
 * Handles three buttons on the reminder configuration screen, with the action code choosing the
 * branch. Action 0 launches the camera launcher. Action 1 opens a text dialog for renaming the
 * reminder. Any other value saves the view model and then either requests the fullscreen
 * permission, passing the alert along, or opens the vibration configuration for the alert's id.
 */
package app.reminder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

import app.ui.main.ConfirmDialogListener;

import launchers.LauncherExtensions;

import app.hue.alert.PermissionChecks;

import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ReminderActivityClickListener implements View.OnClickListener {
    /**
     * 0 selects the camera, 1 selects renaming, and any other value selects the vibration and
     * permission flow.
     */
    public final int action;
    public final ReminderConfigurationActivity activity;

    public ReminderActivityClickListener(ReminderConfigurationActivity reminderConfigurationActivity, int action) {
        this.action = action;
        this.activity = reminderConfigurationActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action != 0) {
            if (action != 1) {
                ReminderConfigurationActivity reminderConfigurationActivity = this.activity;
                int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(reminderConfigurationActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Saves before either outcome, so the edits are stored whether the permission
                // screen or the vibration screen comes next.
                reminderConfigurationActivity.getViewModel().save();
                // When the alert cannot be shown over the lockscreen, the permission launcher runs
                // instead of the vibration screen, with the alert attached as a serializable
                // "alert" extra.
                if (!PermissionChecks.canShowAlertOverLockscreen(reminderConfigurationActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("alert", reminderConfigurationActivity.getTimerAlert());
                    ActivityResultLauncher launcher = reminderConfigurationActivity.fullscreenPermissionLauncher;
                    if (launcher != null) {
                        LauncherExtensions.launchWithExtras(launcher, reminderConfigurationActivity, bundle);
                    } else {
                        // The launcher is uninitialized, so this throws, and the throw below is
                        // never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                } else {
                    Intent intent = new Intent(reminderConfigurationActivity, AlertVibrationConfigurationActivity.class);
                    intent.putExtra("alertId", reminderConfigurationActivity.getTimerAlert().getId());
                    reminderConfigurationActivity.startActivity(intent);
                }
            } else {
                ReminderConfigurationActivity reminderConfigurationActivity2 = this.activity;
                int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(reminderConfigurationActivity2, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                EditText editText = new EditText(reminderConfigurationActivity2);
                // Prefills the field only when the tag differs from the default reminder name
                // string, so a reminder with the default name opens with an empty field.
                if (!Intrinsics.areEqual(((Timer) reminderConfigurationActivity2.getTimerAlert().getSound()).getTag(), reminderConfigurationActivity2.getString(R.string.timer_title_default_reminder_name))) {
                    editText.setText(((Timer) reminderConfigurationActivity2.getTimerAlert().getSound()).getTag());
                }
                // An input type of 1 is InputType.TYPE_CLASS_TEXT, which gives a plain text
                // keyboard.
                editText.setInputType(1);
                String string = reminderConfigurationActivity2.getString(R.string.timer_edit_reminder_dialog);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.timer_edit_reminder_dialog)");
                // The same EditText is placed in the dialog and handed to the confirm listener
                // together with the activity.
                DialogHelper.showInputDialog(reminderConfigurationActivity2, string, new ConfirmDialogListener(editText, reminderConfigurationActivity2, 1), editText);
            }
        } else {
            ReminderConfigurationActivity reminderConfigurationActivity3 = this.activity;
            int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
            Intrinsics.checkNotNullParameter(reminderConfigurationActivity3, "this$0");
            // Unlike the other branches, this one gives no haptic feedback and does not save
            // before launching.
            ActivityResultLauncher launcher = reminderConfigurationActivity3.cameraLauncher;
            if (launcher != null) {
                LauncherExtensions.launchWithoutInput(launcher);
            } else {
                // Reached only if cameraLauncher was never assigned, and it throws before the next
                // line.
                Intrinsics.throwUninitializedPropertyAccessException("cameraLauncher");
                throw null;
            }
        }
    }
}
