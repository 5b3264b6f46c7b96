package scopes;

import kotlinx.coroutines.MainCoroutineDispatcher;

/** The main-thread dispatcher (Dispatchers.Main) for Java callers. */
public final class MainDispatcherHolder {
    public static final MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();

    private MainDispatcherHolder() {
    }
}
