/*
 * Copies the interval picker's new value into the edited timer's recurrence and keeps the period
 * labels in agreement with it.
 */
package app.drataro;

import android.widget.NumberPicker;

import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

public final class IntervalChangeListener implements NumberPicker.OnValueChangeListener {
    public final DrataRoConfigurationActivity activity;

    public IntervalChangeListener(DrataRoConfigurationActivity drataRoConfigurationActivity) {
        this.activity = drataRoConfigurationActivity;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        DrataRoConfigurationActivity drataRoConfigurationActivity = this.activity;
        int i = DrataRoConfigurationActivity.staticState;
        ((Timer) drataRoConfigurationActivity.getViewModel().getAlert().getSound()).getRecurrence().setInterval(newVal);
        // Labels change only at the boundary of 1. Moving to 1 shows singular names and leaving 1
        // shows plural ones, while a move such as 2 to 3 leaves the plural labels as they are.
        if (newVal == 1) {
            drataRoConfigurationActivity.showSingularPeriodNames();
        }
        if (oldVal == 1 && newVal != 1) {
            drataRoConfigurationActivity.showPluralPeriodNames();
        }
    }
}
