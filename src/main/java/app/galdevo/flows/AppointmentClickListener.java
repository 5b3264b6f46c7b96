/*
 * Handles two kinds of click on the appointment alert configuration screen, picked by the variant
 * given at construction. Variant 0 opens a date picker that starts at today and cannot go earlier,
 * and any other value gives haptic feedback and closes the screen. The picked date is handed to
 * AppointmentDateSetListener along with the same Calendar that seeded the picker.
 */
package app.galdevo.flows;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.view.View;

import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;

import java.util.Calendar;

public final class AppointmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 has its own case, and every other value takes the
     * closing branch.
     */
    public final int variant;
    public final GaldeVoConfigurationActivity activity;

    public AppointmentClickListener(GaldeVoConfigurationActivity galdeVoConfigurationActivity, int i) {
        this.variant = i;
        this.activity = galdeVoConfigurationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                GaldeVoConfigurationActivity galdeVoConfigurationActivity = this.activity;
                int i = GaldeVoConfigurationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(galdeVoConfigurationActivity, "this$0");
                Calendar calendar = Calendar.getInstance();
                // Calendar fields YEAR, MONTH and DAY_OF_MONTH seed the dialog with today; the
                // same Calendar instance is passed on, so the listener later overwrites it with
                // the picked date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(galdeVoConfigurationActivity, new AppointmentDateSetListener(calendar, galdeVoConfigurationActivity), calendar.get(1), calendar.get(2), calendar.get(5));
                // Min date is the current moment, so days before today cannot be chosen.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            default:
                Activity activity = this.activity;
                int flags = GaldeVoConfigurationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                activity.finish();
                return;
        }
    }
}
