package app.logs;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** This package's name for logging.Logger2 and the launcher helpers it was merged with. */
public final class Logger2 {
    private Logger2() {
    }

    public static void logError(String tag, String message, Throwable error) {
        logging.Logger2.logError(tag, message, error);
    }

    /** Asks for the full-screen (over the lock screen) permission; see LauncherExtensions. */
    public static void launchPermission(ActivityResultLauncher<Intent> launcher, Context context) {
        launchers.LauncherExtensions.launchPermission(launcher, context);
    }
}
