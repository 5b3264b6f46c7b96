package persistence;

import encoding.Encoding;

/** The datatransport event store's SQL helpers. */
public final class SQLiteEventStore {
    /** The encoding of events stored without one. */
    public static final Encoding ENCODING = Encoding.of("proto");

    private SQLiteEventStore() {
    }

    /** Applied to a cursor or database by the store's queries. */
    public interface Function {
        Object apply(Object input);
    }

    /** One metadata entry of a stored event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
