/*
 * One click listener serves two radio buttons of the repeat screen, chosen by kind: 0 selects the
 * daily preset and any other value selects custom repeat. Both paths give haptic feedback and set
 * all six radios explicitly, so exactly one ends up checked.
 */
package app.drataro;

import android.view.View;
import android.widget.RadioButton;

import app.hue.alert.RepeatInterval;

import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

public final class RecurrenceModeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 is special, so every non-zero kind behaves the same.
     */
    public final int kind;
    public final DrataRoConfigurationActivity activity;

    public RecurrenceModeClickListener(DrataRoConfigurationActivity drataRoConfigurationActivity, int i) {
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
                // Constant 1 is the platform's virtual-key haptic feedback.
                view.performHapticFeedback(1);
                RadioButton radioButton = drataRoConfigurationActivity.binding.neverRadio;
                radioButton.setChecked(false);
                drataRoConfigurationActivity.binding.dailyRadio.setChecked(true);
                drataRoConfigurationActivity.binding.weeklyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.monthlyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.yearlyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.customRadio.setChecked(false);
                // The daily preset hides the custom options panel and writes DAILY directly,
                // leaving the interval unchanged.
                drataRoConfigurationActivity.hideRepeatOptions();
                ((Timer) drataRoConfigurationActivity.getViewModel().getAlert().getSound()).getRecurrence().setPeriod(RepeatInterval.DAILY);
                return;
            default:
                int i3 = DrataRoConfigurationActivity.staticState;
                view.performHapticFeedback(1);
                RadioButton radioButton2 = drataRoConfigurationActivity.binding.neverRadio;
                radioButton2.setChecked(false);
                drataRoConfigurationActivity.binding.dailyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.weeklyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.monthlyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.yearlyRadio.setChecked(false);
                drataRoConfigurationActivity.binding.customRadio.setChecked(true);
                // The custom path stores no period here; choosing one is left to the custom setup
                // and its period picker.
                drataRoConfigurationActivity.configureCustomRepeat();
                return;
        }
    }
}
