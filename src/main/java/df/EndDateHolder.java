package df;

import java.io.Serializable;

/**
 * A mutable cell shared between a date picker's click listener and its date-set listener
 * (what Kotlin's Ref.ObjectRef is for a captured var): value holds the date currently chosen,
 * e.g. a ZonedDateTime, which the picker opens on.
 */
public final class EndDateHolder implements Serializable {
    public Object value;

    public EndDateHolder() {
    }

    public EndDateHolder(Object value) {
        this.value = value;
    }
}
