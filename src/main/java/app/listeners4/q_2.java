package app.listeners4;

import com.facebook.internal.FetchedAppSettings;

/**
 * com.facebook.internal.FetchedAppSettings as the login button reads it: c = nuxEnabled,
 * b = nuxContent.
 */
public final class q_2 {
    public final boolean c;
    public final String b;

    public q_2(FetchedAppSettings settings) {
        this.c = settings.getNuxEnabled();
        this.b = settings.getNuxContent();
    }
}
