/*
 * Runs when the activity's context becomes available and injects into the activity at most once,
 * through the activity's generated component.
 */
package app.ui.main;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import main.MainActivityInjector;

import app.ui.main.ActivityInjector;
import com.lanritia.visualfy.ui.MainActivity;

public final class ActivityInjectorTask implements OnContextAvailableListener {
    public final BaseActivity activity;

    public ActivityInjectorTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseActivity mainActivity = this.activity;
        // The flag is set before injecting, so a repeated context callback does nothing. The
        // activity must really be a MainActivity for the cast to succeed.
        if (!mainActivity.injected) {
            mainActivity.injected = true;
            ((MainActivityInjector) mainActivity.generatedComponent()).injectInto((MainActivity) mainActivity);
        }
    }
}
