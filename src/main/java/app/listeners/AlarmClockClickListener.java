/*
 * Handles clicks on the alarm clock configuration screen, and action picks the branch: 0 starts
 * the camera permission request through the activity's launcher, 1 opens a text dialog to rename
 * the timer's tag, and any other value opens a remove confirmation. Branch 1 and the default both
 * give haptic feedback and hand the dialog result to another listener, so the change itself
 * happens only when a dialog button is pressed.
 */
package app.listeners;

import android.text.InputType;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.EditText;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;

import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;
import launchers.LauncherExtensions;

public final class AlarmClockClickListener implements View.OnClickListener {

    public final AlarmClockConfigurationActivity activity;
    public final int action;

    public AlarmClockClickListener(AlarmClockConfigurationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Ask for the camera permission
                LauncherExtensions.requestCameraPermission(activity.cameraLauncher);
                return;
            case 1:
                // Change alarm clock tag
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                // Show change tag popup
                EditText input = new EditText(activity);
                // defaultTag is the current tag to show on the popup, unless it is the default alarm name
                String defaultTag = ((Timer) activity.getAlert().getSound()).getTag();
                // The field starts empty when the tag equals the localized default alarm name, so
                // the user types a fresh name instead of editing the placeholder.
                if (!Intrinsics.areEqual(defaultTag, activity.getString(R.string.timer_title_default_alarm_name))) {
                    input.setText(defaultTag);
                }
                input.setInputType(InputType.TYPE_CLASS_TEXT);

                String tagTitle = activity.getString(R.string.timer_edit_alarm_clock_dialog);
                // DialogClickListener with action 0 gets this EditText as its callback and the
                // activity as its context, then reads the text back and saves it only if it is not
                // blank.
                DialogHelper.showInputDialog(activity, tagTitle, new DialogClickListener(input, activity, 0), input);
                return;

            default:
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

                String removeTitle = activity.getString(R.string.timer_title_remove);
                DialogHelper.showDialog(activity, "", removeTitle,
                                     activity.getString(R.string.accept),
                                     activity.getString(R.string.cancel),
                        (dialog, which) -> {
                            // The dialog click, with its which value, is forwarded unchanged to
                            // DialogClickListener2 with action 0 and the activity.
                            new DialogClickListener2(0, activity).onClick(dialog, which);
                        });
        }
    }
}
