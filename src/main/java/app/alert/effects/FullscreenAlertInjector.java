/*
 * Injection entry point that fills a FullscreenAlertActivity's dependencies.
 */
package app.alert.effects;

import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;

public interface FullscreenAlertInjector {
    void injectFullscreenAlertActivity(FullscreenAlertActivity fullscreenAlertActivity);
}
