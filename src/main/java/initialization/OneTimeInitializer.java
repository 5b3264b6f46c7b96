package initialization;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A start-up step run at most once (DeferredTask case 3 sets started before calling start); the
 * SDK step it stood for is not part of the app, so start only records that it ran.
 */
public final class OneTimeInitializer {
    public static final OneTimeInitializer INSTANCE = new OneTimeInitializer();
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private OneTimeInitializer() {
    }

    public void start() {
        Log.d("OneTimeInitializer", "started");
    }
}
