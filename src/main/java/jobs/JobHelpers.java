package jobs;

import coroutines.DispatcherHolder;
import kotlinx.coroutines.SupervisorKt;

/** Job helpers for the Java callers that build coroutine scopes by hand. */
public final class JobHelpers {
    private JobHelpers() {
    }

    /** A new supervisor job (SupervisorJob()), so one failed child does not cancel its siblings. */
    public static DispatcherHolder getDispatcherHolder() {
        return new DispatcherHolder(SupervisorKt.SupervisorJob(null));
    }
}
