package persistence;

import transport.EventRecord;
import transport.TransportTarget;

/** An event read back from the store: row id, target and the event. */
public final class StoredEvent {
    public final long id;
    public final TransportTarget target;
    public final EventRecord event;

    public StoredEvent(long id, TransportTarget target, EventRecord event) {
        this.id = id;
        this.target = target;
        this.event = event;
    }
}
