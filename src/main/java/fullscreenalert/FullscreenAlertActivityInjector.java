package fullscreenalert;

import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;

/**
 * Hilt-generated injector of FullscreenAlertActivity: the activity (or fragment) component implements it, and the
 * entry point's Hilt base casts its component to this type to inject itself.
 */
public interface FullscreenAlertActivityInjector {
    void inject(FullscreenAlertActivity fullscreenAlertActivity);
}
