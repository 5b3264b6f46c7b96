package ui.connect;

import com.lanritia.visualfy.ui.connectlanguages.ConnectLanguagesActivity;

import callbacks.InjectionCallback;

public final class InjectCallback implements InjectionCallback {
    public final InjectableActivity host;

    public InjectCallback(InjectableActivity host) {
        this.host = host;
    }

    /**
     * The injected flag makes injection run at most once even if this fires again. The cast throws
     * ClassCastException unless host is a ConnectLanguagesActivity.
     */
    @Override
    public final void onComponentReady() {
        InjectableActivity injectableActivity = this.host;
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            ConnectLanguagesComponent component = (ConnectLanguagesComponent) injectableActivity.generatedComponent();
            ConnectLanguagesActivity activity = (ConnectLanguagesActivity) injectableActivity;
            component.inject();
        }
    }
}
