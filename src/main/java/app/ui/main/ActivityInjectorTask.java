package app.ui.main;

import app.ui.main.ActivityInjector;
import com.lanritia.visualfy.ui.MainActivity;

public final class ActivityInjectorTask implements callbacks.InjectionCallback {
    public final BaseActivity activity;

    public ActivityInjectorTask(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onReady() {
        BaseActivity mainActivity = this.activity;
        // The flag is set before injecting, so injection runs at most once even if this callback
        // fires again.
        if (!mainActivity.injected) {
            mainActivity.injected = true;
            ((ActivityInjector) mainActivity.generatedComponent()).injectInto((MainActivity) mainActivity);
        }
    }
}
