/*
 * Handles a click in one of two ways, chosen by actionType when the listener is built. Case 0
 * opens DssRegisterStep5Activity from the host activity, with the Device payload and a settings
 * flag as extras. Every other value plays a raw video resource, named by the String payload,
 * inside an AlertDialog. Host and payload are checked only by casts inside onClick, so a mismatch
 * shows up on the first click rather than at construction.
 */
package app.jaltanex;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity;
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity;

import runnables.DialogRunnable;
import app.injected.DialogClickHandler;
import app.listeners4.VideoDialogBinding;

import java.io.Serializable;

/**
 * Click listener with two actions, chosen by actionType.
 *
 * Variants:
 *   0 — open the DSS register step 5 screen from settings
 *           host=SelsaNoListActivity, payload=Device
 *   any other — show a video in a dialog
 *           host=Activity, payload=String (raw resource name)
 */
public final class DssClickListener implements View.OnClickListener {

    public final int actionType;
    public final Activity host;
    /**
     * Its runtime type must match the branch that actionType selects: a Device for 0, a String
     * otherwise.
     */
    public final Serializable payload;

    public DssClickListener(Activity host, Serializable payload, int actionType) {
        this.actionType = actionType;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                // These casts fail unless host is a SelsaNoListActivity and payload a
                // Device.
                SelsaNoListActivity activity = (SelsaNoListActivity) host;
                Device device = (Device) payload;
                // Both branches give the same haptic tick before acting.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                Intent intent = new Intent(activity, DssRegisterStep5Activity.class);
                intent.putExtra("calledFromSettings", true);
                intent.putExtra("device", device);
                activity.startActivity(intent);
                break;
            }
            default: {
                Activity activity = host;
                // This cast throws ClassCastException if a non-String payload reaches this branch.
                String key = (String) payload;
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View layout = View.inflate(activity, R.layout.dialog_video, null);
                VideoDialogBinding videoDialogBinding = VideoDialogBinding.bind(layout);
                VideoView videoView = (VideoView) videoDialogBinding.videoView;
                videoView.setVideoURI(Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + key));
                // Without this the video's surface may be drawn behind the dialog's window and
                // stay hidden.
                videoView.setZOrderOnTop(true);
                videoView.start();
                builder.setView(layout);
                AlertDialog dialog = builder.create();
                // The close button's handler is given the VideoView itself, not just the dialog.
                dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                        activity.getString(R.string.close),
                        new DialogClickHandler(15, videoView));
                // The dialog is not shown directly; it is handed to a DialogRunnable posted on the
                // main looper, so that step runs on the UI thread after this click handler
                // returns.
                new Handler(Looper.getMainLooper()).post(new DialogRunnable(activity, 9, dialog));
                break;
            }
        }
    }
}
