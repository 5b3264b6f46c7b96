/*
 * Handles a dialog button press in one of two ways picked by kind. Kind 0 treats target as a
 * NewAlertActivity and payload as the chosen Sound, replaces the activity's alert with one built
 * from that sound and shows it. Any other kind treats target as a ResolvableApiException and
 * payload as an AlertsFragment, and starts the resolution from the fragment's activity. The
 * constructor's argument order must match the kind, or the casts in onClick throw
 * ClassCastException.
 */
package app.listeners2;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.content.IntentSender;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.newalert.NewAlertActivity;

import app.alerts.AlertsFragment;
import com.google.android.gms.common.api.ResolvableApiException;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final Object payload;
    /**
     * Only 0 is special; every other value takes the resolution branch.
     */
    public final int kind;

    public DialogClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i11) {
        switch (kind) {
            case 0:
                NewAlertActivity act = (NewAlertActivity) target;
                Sound sound = (Sound) payload;
                int INITIAL_STATE = NewAlertActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(act, "this$0");
                Intrinsics.checkNotNullParameter(sound, "$selectedSound");
                act.alert = new Alert<Sound>(sound);
                act.showMechanicAdded(act.alert);
                break;
            default:
                ResolvableApiException exception = (ResolvableApiException) target;
                AlertsFragment fragment = (AlertsFragment) payload;
                int DEFAULT_FLAG = AlertsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(exception, "$exception");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // Request code 0 is passed with the fragment's host activity; a
                    // SendIntentException is swallowed, so no resolution starts and nothing is
                    // reported.
                    exception.startResolutionForResult(fragment.requireActivity(), 0);
                } catch (IntentSender.SendIntentException ignored) {}
        }
    }
}
