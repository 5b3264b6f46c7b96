package logging;

import android.util.Log;

/** Log helpers of the transport code: tagged, and only when the tag is loggable at that level. */
public final class Logging {
    private Logging() {
    }

    /** The log tag for name ("TRuntime." prefix, cut to Android's 23 characters). */
    public static String getTag(String name) {
        String tag = "TRuntime." + name;
        return tag.length() > 23 ? tag.substring(0, 23) : tag;
    }

    public static void error(String name, String message, Throwable error) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, message, error);
        }
    }

    public static void debug(Object value, String name, String format) {
        String tag = getTag(name);
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, value));
        }
    }
}
