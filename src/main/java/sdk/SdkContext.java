package sdk;

import android.content.Context;

import com.facebook.FacebookSdk;

/** The Facebook SDK's application context (DeferredTask case 2). */
public final class SdkContext {
    private SdkContext() {
    }

    public static Context getApplicationContext() {
        return FacebookSdk.getApplicationContext();
    }
}
