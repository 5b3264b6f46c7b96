/*
 * A single shared instance whose calls ForwardingDispatcher passes to Dispatchers.Default.
 */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/** Dispatchers.Default as its own type. */
public final class DefaultDispatcherScheduler extends ForwardingDispatcher {
    public static final DefaultDispatcherScheduler INSTANCE = new DefaultDispatcherScheduler();

    private DefaultDispatcherScheduler() {
        super("Dispatchers.Default");
    }

    @Override
    CoroutineDispatcher delegate() {
        // Looked up on each call rather than stored, so it follows whatever getDefault returns.
        return kotlinx.coroutines.Dispatchers.getDefault();
    }
}
