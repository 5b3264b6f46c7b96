package app.settings;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import launchers.LauncherExtensions;

/** The registration screens' Java name for opening the app's system details page. */
public final class AppSettings {
    private AppSettings() {
    }

    public static void openDetails(ActivityResultLauncher<Intent> launcher, String packageName) {
        LauncherExtensions.openDetails(launcher, packageName);
    }
}
