package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dispatchers.Default as its own type: every call goes to kotlinx.coroutines.Dispatchers.getDefault(). */
public final class DefaultDispatcherScheduler extends CoroutineDispatcher {
    public static final DefaultDispatcherScheduler INSTANCE = new DefaultDispatcherScheduler();

    private DefaultDispatcherScheduler() {
    }

    private static CoroutineDispatcher delegate() {
        return kotlinx.coroutines.Dispatchers.getDefault();
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return delegate().isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        delegate().dispatch(context, block);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
