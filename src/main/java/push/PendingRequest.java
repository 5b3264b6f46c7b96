package push;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Topic subscription changes waiting to be synced with the messaging service. */
public final class PendingRequest {
    private static final ScheduledExecutorService SYNC = Executors.newSingleThreadScheduledExecutor();

    /** Pending operations, oldest first. */
    public final Queue<String> queue = new ConcurrentLinkedQueue<>();
    /** Guarded by this object's monitor. */
    public boolean syncRunning;

    /**
     * Starts a sync after delaySeconds. The messaging service can't be reached from this build,
     * so the sync takes the pending operations off the queue and ends.
     */
    public synchronized void scheduleSync(long delaySeconds) {
        syncRunning = true;
        SYNC.schedule(() -> {
            while (queue.poll() != null) {
                // handed to the service, which is out of reach here
            }
            synchronized (PendingRequest.this) {
                syncRunning = false;
            }
        }, delaySeconds, TimeUnit.SECONDS);
    }
}
