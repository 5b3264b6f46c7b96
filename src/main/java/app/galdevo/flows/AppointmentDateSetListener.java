/*
 * Receives the date picked in the appointment screen's dialog, writes it into the shared Calendar,
 * formats it as a year-month-day string and shows it in the screen's date field. A formatting
 * failure is logged and the field gets null text instead of the error spreading.
 */
package app.galdevo.flows;

import kotlin.jvm.internal.Intrinsics;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lanritia.visualfy.lite.databinding.ActivityGaldeVoConfigurationBinding;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import logging.Logger2;

public final class AppointmentDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final GaldeVoConfigurationActivity activity;

    public AppointmentDateSetListener(Calendar calendar, GaldeVoConfigurationActivity galdeVoConfigurationActivity) {
        this.calendar = calendar;
        this.activity = galdeVoConfigurationActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        GaldeVoConfigurationActivity galdeVoConfigurationActivity = this.activity;
        int flags = GaldeVoConfigurationActivity.NO_FLAGS;
        Intrinsics.checkNotNullParameter(galdeVoConfigurationActivity, "this$0");
        // Only the date fields change; the hour, minute and second kept from
        // Calendar.getInstance() stay as they were. The month is zero-based as the picker supplies
        // it, so picking the third month arrives here as 2.
        calendar.set(year, month, dayOfMonth);
        Date time = calendar.getTime();
        Locale locale = Locale.getDefault();
        String dateFormatted;
        if (time != null) {
            try {
                // The pattern zero-pads month and day, so day 5 of month index 2 is written with
                // 03 for the month and 05 for the day.
                dateFormatted = new SimpleDateFormat("yyyy-MM-dd", locale).format(time);
            } catch (Exception e) {
                Logger2.error("DateExtensions", null, e);
                dateFormatted = null;
            }
        } else {
            Logger2.error("DateExtensions", "date null", null);
            dateFormatted = null;
        }
        // The binding is assigned by the activity; if this fires before that, Kotlin's
        // uninitialized-property exception is thrown rather than a NullPointerException.
        ActivityGaldeVoConfigurationBinding activityGaldeVoConfigurationBinding = galdeVoConfigurationActivity.binding;
        if (activityGaldeVoConfigurationBinding != null) {
            activityGaldeVoConfigurationBinding.dateEditText.setText(dateFormatted);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
