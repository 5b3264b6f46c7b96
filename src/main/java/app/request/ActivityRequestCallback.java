package app.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.TaskRunnable;

import app.dss.BridgeResponse;
import app.listeners3.ExtendedStateListener;

/**
 * Error and position callbacks both post the same work to the main looper. onStopped does nothing.
 */
public class ActivityRequestCallback implements ExtendedStateListener {

    public Activity activity;

    public ActivityRequestCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        // A new main-looper Handler is created for each call, so this may be invoked from any
        // thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(6, this));
    }

    @Override
    public final void onPositionChanged(int pos) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(6, this));
    }

    public final void onStopped() {}

    /**
     * A reply arrived: handed on under the names subclasses override, onSendCommandSuccess and
     * then onResponse.
     */
    @Override
    public void onEvent(BridgeResponse response) {
        onSendCommandSuccess(response);
    }

    public void onSendCommandSuccess(BridgeResponse response) {
        onResponse(response);
    }

    public void onResponse(BridgeResponse response) {}

    /** The link is up and the command was sent; the reply comes through onEvent. */
    @Override
    public void onReset() {}
}
