/*
 * A context-available listener that fetches the component of its SocialLoginBase and calls
 * injectSocialLoginActivity on it, at most once per activity instance.
 */
package app.sociallogin;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import sociallogin.SocialLoginActivityInjector;


import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity;

public final class SocialLoginInjectRunnable implements OnContextAvailableListener {
    public final SocialLoginBase owner;

    public SocialLoginInjectRunnable(SocialLoginBase socialLoginBase) {
        this.owner = socialLoginBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SocialLoginBase socialLoginBase = this.owner;
        // The flag is set before the injector runs. A repeated callback therefore skips injection,
        // and so does a later callback after the injector has thrown.
        if (!socialLoginBase.injected) {
            socialLoginBase.injected = true;
            SocialLoginActivityInjector injector = (SocialLoginActivityInjector) socialLoginBase.generatedComponent();
            // checks that the base is the concrete activity before injecting
            SocialLoginActivity socialLoginActivity = (SocialLoginActivity) socialLoginBase;
            injector.injectSocialLoginActivity();
        }
    }
}
