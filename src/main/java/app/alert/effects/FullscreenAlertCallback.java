package app.alert.effects;

import c.InjectionCallback;
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;

public final class FullscreenAlertCallback implements InjectionCallback {
    public final FullscreenAlertActivityBase owner;

    public FullscreenAlertCallback(FullscreenAlertActivityBase owner) {
        this.owner = owner;
    }

    /**
     * Registered by FullscreenAlertActivityBase as its context-available listener. The injected
     * flag stops repeat calls from injecting again.
     */
    @Override
    public final void onConfirmed() {
        FullscreenAlertActivityBase owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((FullscreenAlertInjector) owner.generatedComponent())
                    .injectFullscreenAlertActivity((FullscreenAlertActivity) owner);
        }

    }
}
