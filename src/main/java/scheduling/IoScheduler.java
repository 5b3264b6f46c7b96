package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** Dispatchers.IO as its own type: every call goes to kotlinx.coroutines.Dispatchers.getIO(). */
public final class IoScheduler extends CoroutineDispatcher {
    public static final IoScheduler INSTANCE = new IoScheduler();

    private IoScheduler() {
    }

    private static CoroutineDispatcher delegate() {
        return kotlinx.coroutines.Dispatchers.getIO();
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
        return "Dispatchers.IO";
    }
}
