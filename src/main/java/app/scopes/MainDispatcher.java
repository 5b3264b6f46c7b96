/*
 * Keeps one shared holder of the kotlinx main-thread coroutine dispatcher; the private constructor
 * leaves INSTANCE as the only object.
 */
package app.scopes;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Names the main-thread dispatcher (kotlinx Dispatchers.Main). */
public final class MainDispatcher {
    public static final MainDispatcher INSTANCE = new MainDispatcher();

    public final CoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainDispatcher() {
    }
}
