package qf;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * A coroutine dispatcher as the Java runnables hold it (kotlinx.coroutines.CoroutineDispatcher under
 * its shortened name): lf.k0_2.b is the IO one, of.k_2.a the main one.
 */
public final class b_2 {
    public final CoroutineDispatcher dispatcher;

    public b_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
