package app.coroutines;

import app.scheduling.IoDispatcher;
import app.scopes.MainDispatcher;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * Hands out a coroutine context for a named dispatcher: a new SupervisorJob on that dispatcher, so
 * one failed child does not cancel the scope built on it.
 */
public final class DispatcherHolder {

    /** IoDispatcher and MainDispatcher give their dispatcher; anything else gives Default. */
    public CoroutineContext get(Object which) {
        CoroutineContext dispatcher;
        if (which instanceof IoDispatcher) {
            dispatcher = ((IoDispatcher) which).dispatcher;
        } else if (which instanceof MainDispatcher) {
            dispatcher = ((MainDispatcher) which).dispatcher;
        } else {
            dispatcher = Dispatchers.getDefault();
        }
        return SupervisorKt.SupervisorJob(null).plus(dispatcher);
    }
}
