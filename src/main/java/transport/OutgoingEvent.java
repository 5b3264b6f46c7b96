package transport;

/** An event handed to the scheduler for sending. */
public final class OutgoingEvent {
    public final EventRecord record;

    public OutgoingEvent(EventRecord record) {
        this.record = record;
    }
}
