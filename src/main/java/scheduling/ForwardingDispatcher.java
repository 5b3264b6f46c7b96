package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/** A kotlinx dispatcher under a type of its own: every call goes to the dispatcher it names. */
public abstract class ForwardingDispatcher extends CoroutineDispatcher {
    private final String name;

    ForwardingDispatcher(String name) {
        this.name = name;
    }

    abstract CoroutineDispatcher delegate();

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
        return name;
    }
}
