package permissions;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import launchers.LauncherExtensions;

/** The permission launchers under the name the merged Java click listeners import (see LauncherExtensions). */
public final class PermissionLaunchers {
    private PermissionLaunchers() {
    }

    /** Asks for the camera permission. */
    public static void requestCameraPermission(ActivityResultLauncher<String> launcher) {
        LauncherExtensions.requestCameraPermission(launcher);
    }

    /** Opens the "display over other apps" page of this app. */
    public static void requestOverlayPermission(ActivityResultLauncher<Intent> launcher, Context context) {
        LauncherExtensions.requestOverlayPermission(launcher, context);
    }
}
