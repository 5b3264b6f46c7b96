/*
 * One click handler shared by three dialogs, chosen by action. Action 0 starts the resolution
 * carried by a ResolvableApiException from MainActivity. Action 1 applies a non-blank tag typed
 * into an EditText to the reminder configuration screen. Any other action runs the same resolution
 * as 0 from SettingsActivity. Payload and owner must have the types the chosen branch casts them
 * to.
 */
package app.ui.main;

import android.content.DialogInterface;
import android.content.IntentSender;
import android.widget.EditText;

import com.google.android.gms.common.api.ResolvableApiException;
import app.binding.TimerConfigurationBinding;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.MainActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;
import com.lanritia.visualfy.ui.settings.SettingsActivity;
import df.Intrinsics;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch, and with it how payload and owner are interpreted.
     */
    public final int action;
    public final Object payload;
    public final androidx.appcompat.app.AppCompatActivity owner;

    public ConfirmDialogListener(Object payload, androidx.appcompat.app.AppCompatActivity owner, int action) {
        this.action = action;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                ResolvableApiException exception = (ResolvableApiException) this.payload;
                MainActivity mainActivity = (MainActivity) this.owner;
                int tabIndex = MainActivity.defaultTabIndex;
                Intrinsics.checkNotNullParameter(exception, "$exception");
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                try {
                    // The activity receives the outcome in its result callback under request code
                    // 8.
                    exception.startResolutionForResult(mainActivity, 8);
                    // The flag is cleared only once the resolution has started. If sending the
                    // intent fails, the exception is swallowed and the flag keeps its value.
                    mainActivity.locationRequestInProgress = false;
                    return;
                } catch (IntentSender.SendIntentException ignored) {
                    return;
                }
            case 1:
                EditText editText = (EditText) this.payload;
                ReminderConfigurationActivity reminderConfigurationActivity = (ReminderConfigurationActivity) this.owner;
                int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(editText, "$editTag");
                Intrinsics.checkNotNullParameter(reminderConfigurationActivity, "this$0");
                String text = editText.getText().toString();
                // Skips surrounding whitespace to check that the tag is not blank
                int start = 0;
                int end = text.length() - 1;
                boolean startFound = false;
                // The start index first advances past characters at or below U+0020; after that,
                // the end index moves back. For "  ab ", start ends at 2 and end at 3, leaving
                // "ab". For "   ", start passes end and the slice is empty.
                while (start <= end) {
                    int comparison = Intrinsics.compare(text.charAt(!startFound ? start : end), 32);
                    boolean isBlank = false;
                    if (comparison <= 0) {
                        isBlank = true;
                    }
                    if (!startFound) {
                        if (!isBlank) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else if (!isBlank) {
                        break;
                    } else {
                        end--;
                    }
                }
                // Only the blank check uses the trimmed slice. The untrimmed text is what gets
                // shown and stored, so " ab " keeps its spaces.
                if (text.subSequence(start, end + 1).toString().length() > 0) {
                    TimerConfigurationBinding timerConfigurationBinding = reminderConfigurationActivity.binding;
                    if (timerConfigurationBinding != null) {
                        timerConfigurationBinding.nameLayout.setTextViewBot(text);
                        ((Timer) reminderConfigurationActivity.getTimerAlert().getSound()).setTag(text);
                        return;
                    }
                    // A click while the binding is still null raises an uninitialized-property
                    // error naming the binding; it is not skipped silently.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                ResolvableApiException exception2 = (ResolvableApiException) this.payload;
                SettingsActivity settingsActivity = (SettingsActivity) this.owner;
                int defaultValue = SettingsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(exception2, "$exception");
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                try {
                    exception2.startResolutionForResult(settingsActivity, 8);
                    // Mirrors action 0, but clears the settings screen's pending flag.
                    settingsActivity.locationRequestPending = false;
                    return;
                } catch (IntentSender.SendIntentException ignored) {
                    return;
                }
        }
    }
}
