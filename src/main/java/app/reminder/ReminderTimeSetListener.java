/*
 * Applies the chosen time to the date that ReminderDateSetListener rebuilt. The held ZonedDateTime
 * takes the new hour and minute with seconds set to zero and is converted to epoch milliseconds.
 * That value becomes both the due date and the alarm date of the alert's Timer, and then the date
 * label on screen is refreshed.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

import java.time.ZonedDateTime;

import app.binding.TimerConfigurationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    /**
     * The value captured when the dialog was built, not the shared holder, so later changes to the
     * holder do not affect it.
     */
    public final ZonedDateTime reminderDate;
    public final ReminderConfigurationActivity activity;

    public ReminderTimeSetListener(ZonedDateTime zonedDateTime, ReminderConfigurationActivity reminderConfigurationActivity) {
        this.reminderDate = zonedDateTime;
        this.activity = reminderConfigurationActivity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        ZonedDateTime zonedDateTime = this.reminderDate;
        ReminderConfigurationActivity reminderConfigurationActivity = this.activity;
        int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(zonedDateTime, "$reminderDate");
        Intrinsics.checkNotNullParameter(reminderConfigurationActivity, "this$0");
        // For example, a held 10:15 with a picked 18:30 gives 18:30:00 on the same date in the
        // held zone, converted to milliseconds since the epoch.
        long epochMilli = zonedDateTime.withHour(hourOfDay).withMinute(minute).withSecond(0).toInstant().toEpochMilli();
        ((Timer) reminderConfigurationActivity.getTimerAlert().getSound()).setDueDate(epochMilli);
        ((Timer) reminderConfigurationActivity.getTimerAlert().getSound()).setAlarmDate(epochMilli);
        // The binding is initialized later, so reading it before assignment throws through the
        // else branch.
        TimerConfigurationBinding timerConfigurationBinding = reminderConfigurationActivity.binding;
        if (timerConfigurationBinding != null) {
            // The label text comes from the Timer's localized date, so it reflects the value that
            // was just set.
            timerConfigurationBinding.dateAndTime.setText(((Timer) reminderConfigurationActivity.getTimerAlert().getSound()).getLocalizedDate(reminderConfigurationActivity));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
