/*
 * Exposes the IO and Default schedulers as static final fields, each bound to its scheduler's
 * single INSTANCE when this class loads.
 */
package coroutines;

import scheduling.DefaultDispatcherScheduler;
import scheduling.IoScheduler;

/** kotlinx.coroutines.Dispatchers as static fields for Java callers. */
public final class Dispatchers {
    public static final IoScheduler IO = IoScheduler.INSTANCE;
    public static final DefaultDispatcherScheduler Default = DefaultDispatcherScheduler.INSTANCE;

    private Dispatchers() {
    }
}
