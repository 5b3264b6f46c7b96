package breadcrumbs;

import android.util.Log;

/** The source used while analytics is unavailable: handlers are not registered anywhere. */
public final class DisabledBreadcrumbSource implements BreadcrumbSource {
    @Override
    public void addListener(BreadcrumbHandler handler) {
        Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.");
    }
}
