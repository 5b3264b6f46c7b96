// Stand-in for com.philips.lighting.hue.sdk.wrapper.utilities.InitSdk of the Philips Hue SDK (huesdk,
// on no registry): keeps the application context the SDK is set up with.
package com.philips.lighting.hue.sdk.wrapper.utilities;

import android.content.Context;

public final class InitSdk {
    private static Context applicationContext;

    private InitSdk() {
    }

    public static synchronized void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }
}
