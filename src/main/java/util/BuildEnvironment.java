package util;

import app.hue.alert.ExtensionHelper;

/** Server switch under the name the Retrofit set-up code uses: true = local backend, short timeouts. */
public final class BuildEnvironment {
    private BuildEnvironment() {
    }

    public static boolean isLocal() {
        return ExtensionHelper.isTestEnvironment();
    }
}
