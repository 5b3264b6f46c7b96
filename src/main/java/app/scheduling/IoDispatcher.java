package app.scheduling;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Names the IO dispatcher (kotlinx Dispatchers.IO) for the hand-built repositories. */
public final class IoDispatcher {
    public final CoroutineDispatcher dispatcher = Dispatchers.getIO();
}
