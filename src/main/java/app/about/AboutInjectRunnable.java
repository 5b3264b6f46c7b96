package app.about;

import callbacks.InjectionCallback;

import com.lanritia.visualfy.ui.about.AboutActivity;

/**
 * Injection callback handed over by AboutActivityBase's constructor.
 */
public final class AboutInjectRunnable implements InjectionCallback {
    public final AboutActivityBase activity;

    public AboutInjectRunnable(AboutActivityBase aboutActivityBase) {
        this.activity = aboutActivityBase;
    }

    @Override
    public final void runInjection() {
        AboutActivityBase aboutActivityBase = this.activity;
        // The flag is set before injecting, so a repeated callback never injects the same activity
        // twice.
        if (!aboutActivityBase.injected) {
            aboutActivityBase.injected = true;
            AboutInjector injector = (AboutInjector) aboutActivityBase.generatedComponent();
            // checks that the base is the concrete activity before injecting
            AboutActivity aboutActivity = (AboutActivity) aboutActivityBase;
            injector.injectAboutActivity();
        }
    }
}
