/*
 * Handles two preset radio buttons of the repeat screen, chosen by kind: 0 turns repetition off
 * with the NEVER period, and any other value selects the yearly preset. Each click gives haptic
 * feedback and sets all six radios so only the chosen one stays checked. It then hides the custom
 * options and stores the period on the timer being edited.
 */
package app.drataro;

import android.view.View;
import android.widget.RadioButton;

import app.hue.alert.RepeatInterval;

import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

public final class RecurrencePresetClickListener implements View.OnClickListener {
    /**
     * Set once when the listener is built; every non-zero kind takes the yearly branch.
     */
    public final int kind;
    public final DrataRoConfigurationActivity activity;

    public RecurrencePresetClickListener(DrataRoConfigurationActivity drataRoConfigurationActivity, int i) {
        this.kind = i;
        this.activity = drataRoConfigurationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        DrataRoConfigurationActivity drataRoConfigurationActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = DrataRoConfigurationActivity.staticState;
                view.performHapticFeedback(1);
                RadioButton radioButton = drataRoConfigurationActivity.binding.neverRadio;
                radioButton.setChecked(true);
                drataRoConfigurationActivity.binding.dailyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.weeklyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.monthlyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.yearlyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.customRadio.setChecked(false);
                // The custom options are hidden before the period is stored; neither preset
                // touches the recurrence's interval or end date.
                drataRoConfigurationActivity.hideRepeatOptions();
                ((Timer) drataRoConfigurationActivity.getViewModel().getAlert().getSound()).getRecurrence().setPeriod(RepeatInterval.NEVER);
                return;
            default:
                int i3 = DrataRoConfigurationActivity.staticState;
                view.performHapticFeedback(1);
                RadioButton radioButton2 = drataRoConfigurationActivity.binding.neverRadio;
                radioButton2.setChecked(false);
                drataRoConfigurationActivity.binding.dailyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.weeklyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.monthlyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.yearlyRadio.setChecked(true);
                drataRoConfigurationActivity.binding.customRadio.setChecked(false);
                // The yearly preset repeats the steps of the never preset, differing only in the
                // checked radio and the stored period.
                drataRoConfigurationActivity.hideRepeatOptions();
                ((Timer) drataRoConfigurationActivity.getViewModel().getAlert().getSound()).getRecurrence().setPeriod(RepeatInterval.YEARLY);
                return;
        }
    }
}
