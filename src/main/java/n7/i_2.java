package n7;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

/** datatransport's Uploader as its guarded lambdas read it: the event store, field c. */
public final class i_2 {
    public final Store c;

    public i_2(EventStore eventStore) {
        this.c = new Store(eventStore);
    }

    /** The uploader's EventStore under the short member names the lambdas use. */
    public static final class Store {
        private final EventStore eventStore;

        Store(EventStore eventStore) {
            this.eventStore = eventStore;
        }

        /** The next batch of stored events for the backend and priority of context. */
        public Iterable<PersistedEvent> l(TransportContext context) {
            return eventStore.loadBatch(context);
        }
    }
}
