/*
 * Handles clicks on the new-alert screen, choosing behaviour by action; both branches give haptic
 * feedback first. The create path reads the activity's state in order: the adapter's selected
 * position, the device's microphones, the current alert, the binding's loading button and the
 * device repository. It needs act.alert to be set already, for example by the dialog that picks a
 * sound, and device and binding to be initialized, or the Intrinsics checks throw.
 */
package app.listeners2;

import android.view.View;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.repositories.DeviceRepository;
import com.lanritia.visualfy.ui.customviews.LoadingButton;
import com.lanritia.visualfy.ui.newalert.NewAlertActivity;

import app.binding.SettingsViews;
import kotlin.jvm.internal.Intrinsics;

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
                Intrinsics.checkNotNullParameter(act, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                act.finish();
                break;
            }
            default: {
                NewAlertActivity act = activity;
                int INITIAL_STATE = NewAlertActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(act, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                MicrophoneAdapter listener = act.soundListener;
                // A missing adapter counts as no selection: pos becomes -1 and the click does
                // nothing beyond the haptic feedback.
                int pos = listener != null ? listener.selectedPosition : -1;
                if (pos > -1) {
                    ArrayList microphones = new ArrayList();
                    Device device = act.device;
                    if (device == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("device");
                        throw null;
                    }
                    // Only the one microphone at the selected index is kept; pos must lie within
                    // the device's microphone list or get throws.
                    microphones.add(device.getMicrophones().get(pos));
                    Alert<Sound> alert = act.alert;
                    Intrinsics.checkNotNull(alert);
                    // The alert is rebuilt from the current alert's sound and stored back in the
                    // activity before the microphone list is attached to it.
                    alert = new Alert<>(alert.getSound());
                    act.alert = alert;
                    alert.setMicrophones(microphones);
                    SettingsViews binding = act.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LoadingButton) binding.loadingButton).setLoading(true);
                    DeviceRepository repository = act.deviceRepository;
                    Alert<Sound> createAlert = act.alert;
                    Intrinsics.checkNotNull(createAlert);
                    // The serial must be non-null, or checkNotNull throws before any request is
                    // made.
                    String serial = createAlert.getSerial();
                    Intrinsics.checkNotNull(serial);
                    Alert<Sound> alert2 = act.alert;
                    Intrinsics.checkNotNull(alert2);
                    // On success the result is converted by df.CoroutineHelper.toSoundAlert and
                    // passed to AlertCreatedCallback, with Unit returned to fit the Kotlin
                    // function type; failures go to CreateAlertErrorCallback.
                    repository.createAlert(serial, alert2, created -> { act.new AlertCreatedCallback().invoke(df.CoroutineHelper.toSoundAlert(created)); return kotlin.Unit.INSTANCE; }, act.new CreateAlertErrorCallback());
                }
            }
        }
    }
}
