package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/** A parent job (SupervisorJob) that scopes are built on: withDispatcher(d) is `job + d`. */
public final class DispatcherHolder {
    public final Job job;

    public DispatcherHolder(Job job) {
        this.job = job;
    }

    public CoroutineContext withDispatcher(CoroutineContext dispatcher) {
        return job.plus(dispatcher);
    }
}
