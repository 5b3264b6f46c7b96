package app.scopes;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** A CoroutineScope over a fixed context, as the repositories take their scopes. */
public final class CoroutineScopeHolder implements CoroutineScope {
    private final CoroutineContext context;

    public CoroutineScopeHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
