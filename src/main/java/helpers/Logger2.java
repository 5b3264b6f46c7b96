package helpers;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import launchers.LauncherExtensions;

/** The launcher helpers under the name the merged Java click listeners import (see LauncherExtensions). */
public final class Logger2 {
    private Logger2() {
    }

    /** Opens the "display over other apps" page of this app through launcher. */
    public static void requestFullscreenPermission(ActivityResultLauncher<Intent> launcher, Context context) {
        LauncherExtensions.requestFullscreenPermission(launcher, context);
    }
}
