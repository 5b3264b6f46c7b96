/*
 * Handles the date chosen in the end-date dialog. It shows the date formatted on screen, stores it
 * in a reference shared with the code that created this listener, and writes it to the timer's
 * recurrence end as epoch milliseconds.
 */
package app.drataro;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

import kotlin.jvm.internal.Ref;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public final class RecurrenceEndDateListener implements DatePickerDialog.OnDateSetListener {
    public final Ref.ObjectRef endDate;
    public final DateTimeFormatter formatter;
    public final DrataRoConfigurationActivity activity;

    public RecurrenceEndDateListener(DrataRoConfigurationActivity drataRoConfigurationActivity, DateTimeFormatter dateTimeFormatter, Ref.ObjectRef end) {
        this.activity = drataRoConfigurationActivity;
        this.formatter = dateTimeFormatter;
        this.endDate = end;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DrataRoConfigurationActivity drataRoConfigurationActivity = this.activity;
        DateTimeFormatter dateTimeFormatter = this.formatter;
        Ref.ObjectRef endDate = this.endDate;
        int i = DrataRoConfigurationActivity.staticState;
        // DatePicker counts months from 0 while LocalDate counts from 1, so picker month 0 with
        // day 15 becomes January 15.
        LocalDate localDate = LocalDate.of(year, month + 1, dayOfMonth);
        drataRoConfigurationActivity.binding.endDateText.setText(localDate.format(dateTimeFormatter));
        // Using LocalTime.MAX in the device's zone keeps the whole chosen day inside the
        // recurrence, ending just before the next midnight; toEpochMilli then drops the
        // sub-millisecond digits.
        endDate.element = ZonedDateTime.from(localDate.atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()));
        ((Timer) Helpers.getTimerSound(drataRoConfigurationActivity)).getRecurrence().setRecurrenceEnd(((ZonedDateTime) endDate.element).toInstant().toEpochMilli());
    }
}
