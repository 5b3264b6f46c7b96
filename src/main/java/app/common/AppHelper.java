package app.common;

/**
 * The error-log helper under the name app.hue.alert.ExtensionHelper calls; logs through
 * logging.Logger2.
 */
public final class AppHelper {
    private AppHelper() {
    }

    /** Logs msg and t under tag as an error. */
    public static void logError(String tag, String msg, Throwable t) {
        logging.Logger2.logError(tag, msg, t);
    }
}
