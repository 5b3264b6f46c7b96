package app.listeners4;

import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

/** com.facebook.internal.FetchedAppSettingsManager under its short name; f = queryAppSettings. */
public final class r_2 {
    private r_2() {
    }

    /** The app's settings for appId (queried from the server unless cached), or null. */
    public static q_2 f(String appId, boolean forceRequery) {
        FetchedAppSettings settings = FetchedAppSettingsManager.queryAppSettings(appId, forceRequery);
        return settings == null ? null : new q_2(settings);
    }
}
