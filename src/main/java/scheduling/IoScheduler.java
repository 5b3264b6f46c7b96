/*
 * A single shared instance whose dispatch calls ForwardingDispatcher passes to Dispatchers.IO.
 */
package scheduling;

import kotlinx.coroutines.CoroutineDispatcher;

/** Dispatchers.IO as its own type. */
public final class IoScheduler extends ForwardingDispatcher {
    public static final IoScheduler INSTANCE = new IoScheduler();

    private IoScheduler() {
        // The label that toString returns.
        super("Dispatchers.IO");
    }

    @Override
    CoroutineDispatcher delegate() {
        return kotlinx.coroutines.Dispatchers.getIO();
    }
}
