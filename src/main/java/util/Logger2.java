package util;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import launchers.LauncherExtensions;

/**
 * The main screen's Java name for the launcher helpers: each member fires the launcher with the
 * settings page of launchers.LauncherExtensions.
 */
public final class Logger2 {
    private Logger2() {
    }

    /** Opens the app's system details page. */
    public static void openAppSettings(ActivityResultLauncher<Intent> launcher, String packageName) {
        LauncherExtensions.openAppSettings(launcher, packageName);
    }

    /** Opens the app's details page, where the location permission is granted. */
    public static void openLocationPermissionSettings(ActivityResultLauncher<Intent> launcher, String packageName) {
        LauncherExtensions.openLocationPermissionSettings(launcher, packageName);
    }

    /** Opens the system location (GPS) settings. */
    public static void openLocationSettings(ActivityResultLauncher<Intent> launcher) {
        LauncherExtensions.openLocationSettings(launcher);
    }
}
