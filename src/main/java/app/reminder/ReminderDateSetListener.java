/*
 * Handles the date picked for a reminder. It rebuilds the ZonedDateTime held in the shared
 * reminderDate holder, using the new date with the hour and minute it already held, in the system
 * default zone. It then opens a TimePickerDialog whose ReminderTimeSetListener receives the new
 * value and finishes the update.
 */
package app.reminder;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;

public final class ReminderDateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * A reference shared with whoever created the listener, so the rebuilt date stays visible to
     * that caller. Its element must already hold a ZonedDateTime, because its hour and minute are
     * read below.
     */
    public final Ref.ObjectRef reminderDate;
    public final ReminderConfigurationActivity activity;

    public ReminderDateSetListener(Ref.ObjectRef endDateHolder, ReminderConfigurationActivity reminderConfigurationActivity) {
        this.reminderDate = endDateHolder;
        this.activity = reminderConfigurationActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Ref.ObjectRef endDateHolder = this.reminderDate;
        ReminderConfigurationActivity reminderConfigurationActivity = this.activity;
        int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
        Intrinsics.checkNotNullParameter(endDateHolder, "$reminderDate");
        Intrinsics.checkNotNullParameter(reminderConfigurationActivity, "this$0");
        // DatePicker months are zero-based
        ZonedDateTime of = ZonedDateTime.of(LocalDateTime.of(year, month + 1, dayOfMonth, ((ZonedDateTime) endDateHolder.element).getHour(), ((ZonedDateTime) endDateHolder.element).getMinute()), ZoneId.systemDefault());
        endDateHolder.element = of;
        Intrinsics.checkNotNullExpressionValue(of, "reminderDate");
        // The time listener receives the new value itself, not the holder.
        ReminderTimeSetListener reminderTimeSetListener = new ReminderTimeSetListener(of, reminderConfigurationActivity);
        // The time dialog starts at the held time and follows the device's 12 or 24 hour setting.
        new TimePickerDialog(reminderConfigurationActivity, R.style.dialogTheme, reminderTimeSetListener, of.getHour(), of.getMinute(), DateFormat.is24HourFormat(reminderConfigurationActivity)).show();
    }
}
