/*
 * Turns the hour and minute picked in a time dialog into the alarm clock's due time, storing it on
 * the activity and the timer and then refreshing the shown time.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;

import java.time.ZonedDateTime;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    public final AlarmClockConfigurationActivity activity;
    public final ZonedDateTime dateTime;

    public TimeSetListener(AlarmClockConfigurationActivity activity, ZonedDateTime dateTime) {
        this.activity = activity;
        this.dateTime = dateTime;
    }

    /**
     * Date and zone come from dateTime: picking 7:15 on a dateTime of 08:30:45 gives 07:15:00 on
     * that same day, which is then turned into epoch milliseconds.
     */
    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        // Apply the picked hour and minute with zero seconds, then save as epoch millis
        activity.selectedTimeMillis = dateTime.withHour(hour).withMinute(minute).withSecond(0).toInstant().toEpochMilli();

        // Update the alert due date
        ((Timer) activity.getAlert().getSound()).setDueDate(activity.selectedTimeMillis);
        activity.updateTimeText();
    }
}
