package sync;

/** Runs store work inside a critical section. */
public final class SyncGuard {
    private SyncGuard() {
    }

    /** The work run under the guard; its result is handed back. */
    public interface Work {
        Object call();
    }
}
