/*
 * Injects dependencies into the connect-languages activity once its context becomes available. The
 * host's injected flag turns repeat callbacks into no-ops.
 */
package ui.connect;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import connectlanguages.ConnectLanguagesActivityInjector;

import com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesActivity;


public final class InjectCallback implements OnContextAvailableListener {
    public final InjectableActivity host;

    public InjectCallback(InjectableActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.host;
        if (!injectableActivity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // attempt throws.
            injectableActivity.injected = true;
            // The component comes from the host's lazily created component manager.
            ConnectLanguagesActivityInjector component = (ConnectLanguagesActivityInjector) injectableActivity.generatedComponent();
            ConnectLanguagesActivity activity = (ConnectLanguagesActivity) injectableActivity;
            component.injectConnectLanguagesActivity();
        }
    }
}
