/*
 * Runs Hilt member injection for the profile activity once its context becomes available, using
 * the component from BaseProfileActivity.
 */
package app.profile;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import profile.ProfileActivityInjector;

import com.lanritia.visualfy.ui.profile.ProfileActivity;

public final class ProfileInjectCallback implements OnContextAvailableListener {
    public final BaseProfileActivity host;

    public ProfileInjectCallback(BaseProfileActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BaseProfileActivity host = this.host;
        // inject only once
        if (!host.injected) {
            // The flag is set before injecting, so a later context callback on the same activity
            // does nothing.
            host.injected = true;
            ProfileActivityInjector injector = (ProfileActivityInjector) host.generatedComponent();
            ProfileActivity activity = (ProfileActivity) host;
            injector.injectProfileActivity();
        }
    }
}
