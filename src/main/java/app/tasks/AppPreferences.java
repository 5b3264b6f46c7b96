package app.tasks;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Facebook SDK's user-data store as kind 4 of app.tasks2.TaskRunnable writes to it: initialize
 * opens the preferences file once.
 */
public final class AppPreferences {
    public static final AppPreferences INSTANCE = new AppPreferences();
    public static final AtomicBoolean isInitialized = new AtomicBoolean(false);
    public static SharedPreferences sharedPreferences;

    private AppPreferences() {
    }

    public synchronized void initialize() {
        if (isInitialized.get()) {
            return;
        }
        sharedPreferences = FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.appevents.UserDataStore.userData", 0);
        isInitialized.set(true);
    }
}
