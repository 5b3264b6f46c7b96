package launchers;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The settings screens' Java name for the launcher helpers: each member fires the launcher with
 * the settings page of launchers.LauncherExtensions.
 */
public final class Logger2 {
    private Logger2() {
    }

    /** Opens the app's system details page. */
    public static void openAppSettings(ActivityResultLauncher<Intent> launcher, String packageName) {
        LauncherExtensions.openAppSettings(launcher, packageName);
    }

    /** Opens the app's notification settings. */
    public static void openNotificationSettings(ActivityResultLauncher<Intent> launcher, String packageName) {
        LauncherExtensions.openNotificationSettings(launcher, packageName);
    }

    /** Opens the system location (GPS) settings. */
    public static void launchGpsSettings(ActivityResultLauncher<Intent> launcher) {
        LauncherExtensions.launchGpsSettings(launcher);
    }
}
