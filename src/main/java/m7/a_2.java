package m7;

import transport.OutgoingEvent;
import transport.TransportTarget;

/**
 * datatransport's DefaultScheduler under its short name: d is the event store (A = persist), a the
 * work scheduler (a = schedule(target, attempt)).
 */
public final class a_2 {
    public final EventStore d;
    public final WorkScheduler a;

    public a_2(EventStore d, WorkScheduler a) {
        this.d = d;
        this.a = a;
    }

    public interface EventStore {
        void A(TransportTarget target, OutgoingEvent event);
    }

    public interface WorkScheduler {
        void a(TransportTarget target, int attempt);
    }
}
