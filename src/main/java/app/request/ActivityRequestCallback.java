package app.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.k_2;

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
        new Handler(Looper.getMainLooper()).post(new k_2(6, this));
    }

    @Override
    public final void onPositionChanged(int pos) {
        new Handler(Looper.getMainLooper()).post(new k_2(6, this));
    }

    @Override
    public final void onStopped() {}
}
