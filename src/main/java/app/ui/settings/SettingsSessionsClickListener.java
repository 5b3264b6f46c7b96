/*
 * Click handler for two settings rows, chosen by the constructor's action code. Code 0 opens
 * OpenSessionsActivity. Any other code shows a confirmation dialog whose wording depends on the
 * static DialogHelper.videosDownloaded flag: it offers a download when the flag is false and
 * deletion when it is true. Both dialogs use localized strings and pass null and 192 as the last
 * two arguments.
 */
package app.ui.settings;

import android.content.Intent;
import android.view.View;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.opensessions.OpenSessionsActivity;
import com.lanritia.visualfy.ui.settings.SettingsActivity;

import dialogs.DialogHelper;

public final class SettingsSessionsClickListener implements View.OnClickListener {
    // Selects which of the handlers below onClick runs.
    public final int action;

    public final SettingsActivity activity;

    public SettingsSessionsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    settingsActivity.startActivity(new Intent(settingsActivity, OpenSessionsActivity.class));
                    return;
                }
            default:
                {
                    SettingsActivity settingsActivity = activity;
                    int i = SettingsActivity.DEFAULT_VALUE;
                    df.h_2.f(settingsActivity, "this$0");
                    // The flag is read at each click, so the dialog offered follows the current
                    // download state.
                    if (!DialogHelper.videosDownloaded) {
                        String title = settingsActivity.getString(R.string.download);
                        df.h_2.e(title, "getString(R.string.download)");
                        String message = settingsActivity.getString(R.string.download_video);
                        df.h_2.e(message, "getString(R.string.download_video)");
                        // In the download prompt the listener slot receives the activity's
                        // backPressedCallback, whereas the delete prompt gets a
                        // SettingsVideoDialogListener.
                        DialogHelper.showDialog(settingsActivity, title, message, settingsActivity.getString(R.string.accept), settingsActivity.getString(R.string.cancel), settingsActivity.backPressedCallback, null, 192);
                        return;
                    } else {
                        String title = settingsActivity.getString(R.string.del_videos);
                        df.h_2.e(title, "getString(R.string.del_videos)");
                        String message = settingsActivity.getString(R.string.del_videos_conf);
                        df.h_2.e(message, "getString(R.string.del_videos_conf)");
                        // Action 3 of SettingsVideoDialogListener calls enableSignVideos with
                        // false and a no-op action, so accepting here requests that sign videos be
                        // turned off.
                        DialogHelper.showDialog(settingsActivity, title, message, settingsActivity.getString(R.string.accept), settingsActivity.getString(R.string.cancel), new SettingsVideoDialogListener(settingsActivity, 3), null, 192);
                        return;
                    }
                }
        }
    }
}
