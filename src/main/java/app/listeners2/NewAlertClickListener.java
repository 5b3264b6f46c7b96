package app.listeners2;

import android.view.View;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.repositories.DeviceRepository;
import com.lanritia.visualfy.ui.customviews.LoadingButton;
import com.lanritia.visualfy.ui.newalert.NewAlertActivity;

import app.binding.SettingsViews;
import df.h_2;

import java.util.ArrayList;

public final class NewAlertClickListener implements View.OnClickListener {

    public final NewAlertActivity activity;
    public final int action;

    public NewAlertClickListener(NewAlertActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // Action 0 closes the screen; any other action creates the alert for the selected microphone.
        switch (action) {
            case 0: {
                NewAlertActivity act = activity;
                int INITIAL_STATE = NewAlertActivity.INITIAL_STATE;
                h_2.f(act, "this$0");
                h_2.f(view, "view");
                // Constant 1 is HapticFeedbackConstants.VIRTUAL_KEY.
                view.performHapticFeedback(1);
                act.finish();
                break;
            }
            default: {
                NewAlertActivity act = activity;
                int INITIAL_STATE = NewAlertActivity.INITIAL_STATE;
                h_2.f(act, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                MicrophoneAdapter listener = act.soundListener;
                // A missing adapter gives -1, which fails the check below, so the click does
                // nothing.
                int pos = listener != null ? listener.selectedPosition : -1;
                if (pos > -1) {
                    ArrayList microphones = new ArrayList();
                    Device device = act.device;
                    // If h_2.m returns, throw null raises a NullPointerException, and no request
                    // is made.
                    if (device == null) {
                        h_2.m("device");
                        throw null;
                    }
                    // pos indexes straight into the device's microphone list, so exactly one
                    // microphone is attached.
                    microphones.add(device.getMicrophones().get(pos));
                    Alert<Sound> alert = act.alert;
                    h_2.c(alert);
                    // act.alert is replaced by a new Alert built from the previous alert's sound
                    // only, and the single selected microphone is set on it.
                    alert = new Alert<>(alert.getSound());
                    act.alert = alert;
                    alert.setMicrophones(microphones);
                    SettingsViews binding = act.binding;
                    if (binding == null) {
                        h_2.m("binding");
                        throw null;
                    }
                    ((LoadingButton) binding.loadingButton).setLoading(true);
                    DeviceRepository repository = act.deviceRepository;
                    Alert<Sound> createAlert = act.alert;
                    h_2.c(createAlert);
                    String serial = createAlert.getSerial();
                    h_2.c(serial);
                    Alert<Sound> alert2 = act.alert;
                    h_2.c(alert2);
                    repository.createAlert(serial, alert2, new NewAlertActivity.AlertCreatedCallback(act), new NewAlertActivity.CreateAlertErrorCallback(act));
                }
            }
        }
    }
}
