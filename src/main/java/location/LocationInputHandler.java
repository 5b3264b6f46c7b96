package location;

import android.content.DialogInterface;
import android.widget.EditText;

import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity;

/**
 * OK button of the "other location" input dialog of DSS registration step 3 (kind 1): the typed
 * text becomes the microphone's location name. As with the fixed location buttons, microphone "1"
 * is added to the device and any other microphone is updated; an empty text changes nothing.
 */
public final class LocationInputHandler implements DialogInterface.OnClickListener {
    public final String micSerial;
    public final DssRegisterStep3Activity activity;
    public final String serial;
    public final EditText input;
    public final int kind;

    public LocationInputHandler(String micSerial, DssRegisterStep3Activity activity, String serial, EditText input, int kind) {
        this.micSerial = micSerial;
        this.activity = activity;
        this.serial = serial;
        this.input = input;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String location = input.getText().toString().trim();
        if (location.isEmpty()) {
            return;
        }
        if ("1".equals(micSerial)) {
            activity.addMicrophone(serial, micSerial, location);
        } else {
            activity.setMicrophone(serial, micSerial, location);
        }
    }
}
