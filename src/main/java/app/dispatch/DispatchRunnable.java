package app.dispatch;

import android.widget.Toast;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.dssconfigurationdetailmovedss.SelsaNoDetailMoveDssActivity;
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity;
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity;
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity;

import org.greenrobot.eventbus.EventBus;

import app.request.RequestTask;

/**
 * Small jobs posted to a handler or thread, picked by kind; target is what the job works on.
 */
public final class DispatchRunnable implements Runnable {

    /** Code a request gets when the DSS does not answer in time. */
    public static final int TIMEOUT_CODE = 408;

    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                // The DSS did not answer the request in time: stop waiting and report an error.
                RequestTask task = (RequestTask) target;
                EventBus.getDefault().unregister(task);
                task.thread.quit();
                task.listener.onIndexChanged(TIMEOUT_CODE);
                return;
            }
            case 9:
                // The remote recording is still pending: ask its status again.
                ((app.alerts2.RecordStatusWatcher) target).retry();
                return;
            case 11:
                ((AlertConfigurationActivity) target).dismissProgressDialog();
                return;
            case 13: {
                // No microphone answered the add_mic polls: back to the first page.
                SelsaNoDetailMoveDssActivity activity = (SelsaNoDetailMoveDssActivity) target;
                activity.binding.viewFlipper.setDisplayedChild(0);
                Toast.makeText(activity, R.string.no_dss_connection, Toast.LENGTH_LONG).show();
                return;
            }
            case 14: {
                // Draws the last level the microphone reported.
                DssRecordAmbianceActivity activity = (DssRecordAmbianceActivity) target;
                activity.binding.visualizer.addAmplitude(activity.lastLevel);
                return;
            }
            case 15: {
                // Listening was cancelled: the check buttons can be pressed again. Cut short while
                // the levels were shown (page 1), the room was too noisy: the noise page, as
                // onResume shows it.
                DssRecordAmbianceActivity activity = (DssRecordAmbianceActivity) target;
                activity.binding.checkButton.setLoading(false);
                activity.noiseBinding.checkButton.setLoading(false);
                if (activity.binding.flipper.getDisplayedChild() == 1) {
                    activity.binding.flipper.setDisplayedChild(2);
                    activity.setToolbar(activity.noiseBinding.toolbar);
                    activity.setupToolbar("RECORD_TOO_NOISE");
                }
                return;
            }
            case 16:
                ((DssRegisterStep2Activity) target).updateDssInfo();
                return;
            case 17:
                // 30 s after the update command was taken, the firmware version is polled.
                ((DssUpdateActivity) target).pollUpdateStatus();
                return;
            default:
                throw new IllegalArgumentException("Unknown dispatch kind " + kind);
        }
    }
}
