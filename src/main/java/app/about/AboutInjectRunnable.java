/*
 * A context-available listener that fetches the component of its AboutActivityBase and calls
 * injectAboutActivity on it, at most once per activity instance.
 */
package app.about;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import about.AboutActivityInjector;


import com.lanritia.visualfy.ui.about.AboutActivity;

public final class AboutInjectRunnable implements OnContextAvailableListener {
    public final AboutActivityBase activity;

    public AboutInjectRunnable(AboutActivityBase aboutActivityBase) {
        this.activity = aboutActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AboutActivityBase aboutActivityBase = this.activity;
        // The flag is set before the injector runs. A second callback therefore skips injection,
        // and so does a later callback after the injector has thrown.
        if (!aboutActivityBase.injected) {
            aboutActivityBase.injected = true;
            AboutActivityInjector injector = (AboutActivityInjector) aboutActivityBase.generatedComponent();
            // checks that the base is the concrete activity before injecting
            AboutActivity aboutActivity = (AboutActivity) aboutActivityBase;
            injector.injectAboutActivity();
        }
    }
}
