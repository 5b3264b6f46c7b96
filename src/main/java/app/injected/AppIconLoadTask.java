package app.injected;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import app.drataro.Helpers;
import com.lanritia.visualfy.models.MonitoredApp;
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity;
import logging.Logger2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads app icons off the main thread, keyed by package name, and hands the map to the activity
 * only if it still exists.
 */
public final class AppIconLoadTask extends AsyncTask<MonitoredApp, Void, Map<String, Drawable>> {
    // Tag for logging
    public static final String TAG = AppIconLoadTask.class.getSimpleName();

    // Keep a WeakReference to the host Activity
    public final WeakReference<NewThirdPartyAppActivity> activityRef;

    public AppIconLoadTask(NewThirdPartyAppActivity activity) {
        super();

        // Create and attach the WeakReference with the Activity used to update the UI
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final Map<String, Drawable> doInBackground(MonitoredApp ... monitoredApps) {
        // Packages without a findable icon are logged and left out. A package listed twice keeps
        // the icon loaded last.
        Map<String, Drawable> icons = new HashMap<>();

        for (MonitoredApp app : monitoredApps) {
            String appPackageName = app.getPackageName();

            // Try to load the icon from the package manager
            try {
                // Once the activity is collected, loading stops and only the icons found so far
                // are returned.
                if (activityRef.get() == null) {
                    Logger2.logError(TAG + "-doInBackground", "Activity context lost", null);
                    break;
                }

                // get() is called again here. The activity can be collected after the check, which
                // the NullPointerException handler covers.
                Drawable icon = activityRef.get().getPackageManager().getApplicationIcon(app.getPackageName());

                // Append the icon to the map to be returned
                icons.put(app.getPackageName(), icon);
            } catch (PackageManager.NameNotFoundException e) {
                Logger2.logError(Helpers.appendToString(new StringBuilder(), TAG, "-doInBackground"), "Unable to find icon for package " +appPackageName, e);
            } catch (NullPointerException ex) {
                Logger2.logError(TAG+"-doInBackground", "Fragment killed before the loading finished?", ex);
                break;
            }
        }

        // Return the map with the icons
        return icons;
    }

    @Override
    public final void onPostExecute(Map<String, Drawable> icons) {
        // Checked again because the activity may be gone by the time results reach the main
        // thread.
        if (activityRef.get() != null) {
            activityRef.get().setIcons(icons);
        }
    }
}
