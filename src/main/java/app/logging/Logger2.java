package app.logging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import launchers.LauncherExtensions;

/** The launcher helpers under the name the merged Java click listeners import (see LauncherExtensions). */
public final class Logger2 {
    private Logger2() {
    }

    /** Opens the "display over other apps" page of this app. */
    public static void launch(ActivityResultLauncher<Intent> launcher, Context context) {
        LauncherExtensions.launch(launcher, context);
    }

    /** Opens the "display over other apps" page of this app, with extras on the Intent. */
    public static void launchWithBundle(ActivityResultLauncher<Intent> launcher, Context context, Bundle extras) {
        LauncherExtensions.launchWithBundle(launcher, context, extras);
    }
}
