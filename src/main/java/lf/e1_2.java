package lf;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/**
 * A supervisor job (kotlinx.coroutines.SupervisorJob() under its shortened name); f(dispatcher) =
 * job + dispatcher, the context a scope is made from (df.g_2.d).
 */
public final class e1_2 {
    public final CompletableJob job = SupervisorKt.SupervisorJob(null);

    public Context f(qf.b_2 dispatcher) {
        return new Context(job.plus(dispatcher.dispatcher));
    }

    /** The coroutine context job + dispatcher. */
    public static final class Context {
        public final CoroutineContext context;

        Context(CoroutineContext context) {
            this.context = context;
        }
    }
}
