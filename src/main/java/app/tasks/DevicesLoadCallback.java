package app.tasks;

import com.facebook.appevents.AppEventsLogger;

/** The Facebook SDK's flush behaviours under the name DeferredTask case 0 reads. */
public final class DevicesLoadCallback {
    public static final AppEventsLogger.FlushBehavior AUTO = AppEventsLogger.FlushBehavior.AUTO;
    public static final AppEventsLogger.FlushBehavior EXPLICIT_ONLY = AppEventsLogger.FlushBehavior.EXPLICIT_ONLY;

    private DevicesLoadCallback() {
    }
}
