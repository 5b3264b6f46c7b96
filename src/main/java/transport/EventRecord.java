/*
 * Holds one event assembled by the nested Builder. Callers set name and payload through
 * null-checking setters and set metadata, times and code directly; build then copies each into a
 * new EventRecord with final fields.
 */
package transport;

import java.util.Map;

/** A stored event: name, times, payload, optional code and metadata. */
public final class EventRecord {
    public final String name;
    public final long eventMillis;
    public final long uptimeMillis;
    public final PayloadBytes payload;
    public final Integer code;
    public final Map<String, String> metadata;

    /**
     * Reads the builder's fields as they are at build time; the metadata map is shared by
     * reference, not copied, so later changes to it show here.
     */
    EventRecord(Builder builder) {
        this.name = builder.name;
        this.eventMillis = builder.eventMillis;
        this.uptimeMillis = builder.uptimeMillis;
        this.payload = builder.payload;
        this.code = builder.code;
        this.metadata = builder.metadata;
    }

    public static final class Builder {
        public Map<String, String> metadata;
        public long eventMillis;
        public long uptimeMillis;
        public Integer code;
        private String name;
        private PayloadBytes payload;

        public Builder setName(String name) {
            if (name == null) throw new NullPointerException("Null transportName");
            this.name = name;
            return this;
        }

        public Builder setPayload(PayloadBytes payload) {
            if (payload == null) throw new NullPointerException("Null encodedPayload");
            this.payload = payload;
            return this;
        }

        public EventRecord build() {
            // Name, payload and metadata are required; code may stay null, and both times default
            // to 0 when unset.
            if (name == null || payload == null || metadata == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new EventRecord(this);
        }
    }
}
