/*
 * Injects the dependencies of a FullscreenAlertActivity once, when its context first becomes
 * available. FullscreenAlertActivityBase registers this listener in its constructor.
 */
package app.alert.effects;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import fullscreenalert.FullscreenAlertActivityInjector;

import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;

public final class FullscreenAlertCallback implements OnContextAvailableListener {
    public final FullscreenAlertActivityBase owner;

    public FullscreenAlertCallback(FullscreenAlertActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        FullscreenAlertActivityBase owner = this.owner;
        // The flag is set before injecting, so another context callback will not inject twice. The
        // cast throws ClassCastException if the owner is another subclass.
        if (!owner.injected) {
            owner.injected = true;
            ((FullscreenAlertActivityInjector) owner.generatedComponent())
                    .inject((FullscreenAlertActivity) owner);
        }

    }
}
