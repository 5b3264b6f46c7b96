package app.coroutines;

import app.scheduling.IoDispatcher;

/** The dispatchers the hand-built repositories run on. */
public final class CoroutineDispatchers {
    public static final IoDispatcher IO = new IoDispatcher();

    private CoroutineDispatchers() {
    }
}
