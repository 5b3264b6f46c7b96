/*
 * Handles three clicks on the alert configuration screen, and the mode given at construction picks
 * which one: 0 deletes the alert, 1 opens color configuration, and any other value shows help
 * about where the alert's sound was picked up. Every branch first gives haptic feedback on the
 * clicked view, then reads the activity's current alert. A sound alert is only deleted after a
 * confirmation dialog, whose accept button is handled by AlertDialogOnClickListener in mode 1. A
 * monitored-app alert is deleted at once through the view model's repository.
 */
package app.alert.listeners;

import android.content.Intent;
import android.view.View;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationViewModel;

import java.util.Locale;

import app.drataro.Helpers;
import df.CoroutineHelper;
import dialogs.DialogHelper;
import kotlin.jvm.internal.Intrinsics;

public final class AlertConfigOnClickListener implements View.OnClickListener {

    public final AlertConfigurationActivity activity;

    /**
     * Selects the branch of onClick. It is fixed at construction, so one instance serves one
     * button.
     */
    public final int mode;

    public AlertConfigOnClickListener(AlertConfigurationActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Shared by the delete and help branches. Each assigns it from toSoundAlert before reading
        // it.
        Alert alert;
        switch (mode) {
            case 0:
                AlertConfigurationActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // An alert that is neither a sound nor a monitored app matches neither branch, so
                // the click does nothing beyond haptic feedback.
                if (activity.getAlert().isSound()) {
                    alert = CoroutineHelper.toSoundAlert(activity.getAlert());
                    // Stays false when toSoundAlert returns null or the alert has no sound, so the
                    // generic delete text is chosen in those cases.
                    boolean isOrganic = false;
                    if (alert != null) {
                        Sound sound = (Sound) alert.getSound();
                        if (sound != null && sound.isOrganic()) {
                            isOrganic = true;
                        }
                    }
                    String dialogMessage = isOrganic ? activity.getString(R.string.delete_alert_body_organic) : activity.getString(R.string.delete_alert_body);
                    Intrinsics.checkNotNullExpressionValue(dialogMessage, "if (SafeCast.toSoundAler…string.delete_alert_body)");
                    String dialogTitle = activity.getString(R.string.delete_alert_title);
                    Intrinsics.checkNotNullExpressionValue(dialogTitle, "getString(R.string.delete_alert_title)");

                    // Ask for confirmation before deleting the alert
                    DialogHelper.showDialog(activity, dialogTitle, dialogMessage, activity.getString(R.string.accept), activity.getString(R.string.cancel), new AlertDialogOnClickListener(activity, 1), null, 192);
                } else if (activity.getAlert().isMonitoredApp()) {
                    // Delete the alert directly
                    AlertConfigurationViewModel model = activity.getViewModel();
                    // Deletion is keyed by the view model's alertId, not by the activity's alert
                    // object. Enabled is then set to true through a cast to MutableLiveData, which
                    // throws ClassCastException if getEnabled returns another LiveData type.
                    model.alertRepository.deleteAlert(model.alertId);
                    ((androidx.lifecycle.MutableLiveData<Boolean>) model.getEnabled()).setValue(Boolean.TRUE);
                }
                return;
            case 1:
                AlertConfigurationActivity activity2 = this.activity;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);

                // Navigate to the alert color configuration
                Intent intent = new Intent(activity2, AlertColorConfigurationActivity.class);
                // The color screen receives only the alert id under the key alertId, not the alert
                // object.
                intent.putExtra("alertId", activity2.getAlert().getId());
                activity2.startActivity(intent);
                return;

            default:
                AlertConfigurationActivity activity3 = this.activity;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);

                // Show help on where the alert's sound was recorded
                alert = CoroutineHelper.toSoundAlert(activity3.getAlert());
                // This branch assumes the alert converts to a sound alert, and checkNotNull throws
                // otherwise. The cast on the next line also assumes getSound returns a Sound.
                Intrinsics.checkNotNull(alert);
                if (((Sound) alert.getSound()).isOrganic()) {
                    String message = activity3.getString(R.string.sound_info_help_done_organic);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.sound_info_help_done_organic)");
                    DialogHelper.showDialog(activity3, "", message, null, null, null, null, 248);
                } else {
                    String messageWhereBell = activity3.getString(R.string.sound_info_help_done_title);
                    Intrinsics.checkNotNullExpressionValue(messageWhereBell, "getString(R.string.sound_info_help_done_title)");

                    // The where-title template takes one argument: the first microphone's
                    // localized name, lowercased with the default locale, or an empty string when
                    // that name is null. For example, a name Kitchen is inserted as kitchen.
                    Object[] args = new Object[1];
                    String name = alert.getFirstMicrophone().getNameLocale(activity3);
                    if (name != null) {
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        String lowerCase = name.toLowerCase(locale);
                        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                        name = lowerCase;
                    } else {
                        name = "";
                    }
                    args[0] = name;
                    messageWhereBell = Helpers.formatWithArgs(args, 1, messageWhereBell, "format(format, *args)");

                    String message2 = activity3.getString(R.string.sound_info_help_done);
                    Intrinsics.checkNotNullExpressionValue(message2, "getString(\n             …                        )");
                    Object[] args2 = new Object[1];
                    // The sound's localized name is lowercased the same way. Unlike the microphone
                    // name, it has no null fallback here.
                    String name2 = ((Sound) alert.getSound()).getNameLocale(activity3);
                    Locale locale2 = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                    String lowerCase2 = name2.toLowerCase(locale2);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                    args2[0] = lowerCase2;
                    message2 = Helpers.formatWithArgs(args2, 1, message2, "format(format, *args)");

                    DialogHelper.showHelpDialog(activity3, messageWhereBell, message2, "MECHANIC_ALERT_WHERE", Boolean.FALSE);
                }
                return;
        }
    }
}
