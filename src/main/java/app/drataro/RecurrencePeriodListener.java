/*
 * Reacts to the period picker of the custom repeat screen. It maps the picked index to a repeat
 * interval and shows the weekday row only for weekly. It then resets the interval so that the
 * picker range and labels start from a known value.
 */
package app.drataro;

import android.view.View;
import android.widget.NumberPicker;

import app.hue.alert.RepeatInterval;

import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

public final class RecurrencePeriodListener implements NumberPicker.OnValueChangeListener {
    public final DrataRoConfigurationActivity activity;

    public RecurrencePeriodListener(DrataRoConfigurationActivity drataRoConfigurationActivity) {
        this.activity = drataRoConfigurationActivity;
    }

    @Override // android.widget.NumberPicker.OnValueChangeListener
    public final void onValueChange(NumberPicker numberPicker, int oldPeriod, int newPeriod) {
        DrataRoConfigurationActivity owner = this.activity;
        int i = DrataRoConfigurationActivity.staticState;
        // Index 1 is weekly, 2 monthly and 3 yearly; any other index, such as 0, falls through to
        // daily.
        if (newPeriod == 1) {
            ((Timer) Helpers.getTimerSound(owner)).getRecurrence().setPeriod(RepeatInterval.WEEKLY);
            owner.showWeekDays();
        } else if (newPeriod == 2) {
            ((Timer) Helpers.getTimerSound(owner)).getRecurrence().setPeriod(RepeatInterval.MONTHLY);
            owner.binding.weekdaysLayout.setVisibility(View.GONE);
        } else if (newPeriod != 3) {
            ((Timer) Helpers.getTimerSound(owner)).getRecurrence().setPeriod(RepeatInterval.DAILY);
            owner.binding.weekdaysLayout.setVisibility(View.GONE);
        } else {
            ((Timer) Helpers.getTimerSound(owner)).getRecurrence().setPeriod(RepeatInterval.YEARLY);
            owner.binding.weekdaysLayout.setVisibility(View.GONE);
        }
        ((Timer) Helpers.getTimerSound(owner)).getRecurrence().setInterval(1);
        owner.setIntervalRange();
        owner.showSingularPeriodNames();
    }
}
