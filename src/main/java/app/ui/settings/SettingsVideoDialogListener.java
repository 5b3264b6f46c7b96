/*
 * Dialog button handler for sign-video downloads and related settings, choosing one of five
 * branches by the constructor's action code. Code 0 prepares a notification builder and a
 * VideoDownload intent. It then asks the view model to enable sign videos, with callbacks that
 * receive them and handle connection errors. Code 3 asks it to disable them with a no-op action.
 * Code 1 turns alerts off for every building and removes geofences, code 2 clears the configured
 * serial places, and any other code opens the app settings page.
 */
package app.ui.settings;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.services.VideoDownload;
import com.lanritia.visualfy.ui.settings.SettingsActivity;
import com.lanritia.visualfy.ui.settings.SettingsActivity.ConnectionErrorHandler;
import com.lanritia.visualfy.ui.settings.SettingsActivity.NotificationStarter;
import com.lanritia.visualfy.ui.settings.SettingsViewModel;

import launchers.Logger2;

import app.injected.GeofenceManager;

public final class SettingsVideoDialogListener implements DialogInterface.OnClickListener {
    // Selects which of the handlers below onClick runs.
    public final int action;

    public final SettingsActivity activity;

    public SettingsVideoDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    // The channel id comes from a string resource; the builder is not posted here
                    // but handed to NotificationStarter together with the intent.
                    b0.m_2 builder = new b0.m_2(settingsActivity, settingsActivity.getString(R.string.default_notification_channel_id));
                    builder.f(settingsActivity.getString(R.string.downloading_videos));
                    builder.x.icon = R.drawable.ic_stat_sign_language;
                    Intent intent = new Intent(settingsActivity, VideoDownload.class);
                    intent.putExtra("alreadyAsked", true);
                    settingsActivity.getViewModel().enableSignVideos(true, new NotificationStarter(settingsActivity, builder, intent), new ConnectionErrorHandler(settingsActivity));
                    return;
                }
            case 1:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    settingsActivity.getViewModel().setAutomaticAlertsForEveryBuilding(false, false);
                    GeofenceManager.Companion.removeAllGeofences(settingsActivity);
                    // Same steps as action 0 of SettingsSubscriptionDialogListener, except that
                    // the second argument there is true.
                    settingsActivity.gpsDialogShown = false;
                    return;
                }
            case 2:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    SettingsViewModel model = settingsActivity.getViewModel();
                    // Passes the shared immutable empty list; calling add on that list throws
                    // UnsupportedOperationException.
                    java.util.List<String> emptyList = java.util.Collections.emptyList();
                    model.preferences.setConfiguredSerialPlaces(emptyList);
                    return;
                }
            case 3:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    // Compared with code 0, both callbacks are swapped: NoOpAction.INSTANCE
                    // replaces a NotificationStarter, and NoInternetErrorHandler replaces
                    // ConnectionErrorHandler.
                    settingsActivity.getViewModel().enableSignVideos(false, NoOpAction.INSTANCE, new NoInternetErrorHandler(settingsActivity));
                    return;
                }
            default:
                {
                    SettingsActivity settingsActivity = activity;
                    df.h_2.f(settingsActivity, "this$0");
                    // Same steps as the default branch of SettingsPermissionDialogListener; a null
                    // launcher makes it throw.
                    ActivityResultLauncher launcher = settingsActivity.locationPermissionSettingsLauncher;
                    if (launcher == null) {
                        df.h_2.m("locationPermissionSettingsLauncher");
                        throw null;
                    }
                    String packageName = settingsActivity.getPackageName();
                    df.h_2.e(packageName, "packageName");
                    Logger2.openAppSettings(launcher, packageName);
                    return;
                }
        }
    }
}
