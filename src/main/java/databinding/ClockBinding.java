package databinding;

import android.widget.Button;

import com.lanritia.visualfy.ui.customviews.ClockType;

/**
 * Views of the clock-type chooser page (choose_clock_type in activity_dss_record_instructions):
 * the analog and digital options and the button that goes on once one is checked.
 */
public final class ClockBinding {
    public final Button clockTypeButton;
    public final ClockType optionAnalog;
    public final ClockType optionDigital;

    /** The click handler's names for the same views. */
    public final Button continueButton;
    public final ClockType clockTypeOption;
    public final ClockType alternateClockTypeOption;

    public ClockBinding(Button clockTypeButton, ClockType optionAnalog, ClockType optionDigital) {
        this.clockTypeButton = clockTypeButton;
        this.optionAnalog = optionAnalog;
        this.optionDigital = optionDigital;
        this.continueButton = clockTypeButton;
        this.clockTypeOption = optionAnalog;
        this.alternateClockTypeOption = optionDigital;
    }
}
