package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

import encoding.PayloadEncoding;

/** The event store's database side: the open database and the cursor helpers its queries use. */
public final class FullscreenAlertPresenter {
    /** The encoding of events stored without one. */
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    private final SQLiteDatabase database;
    /** Events dropped after too many attempts, by transport name. */
    public final Map<String, Long> droppedEvents = new HashMap<>();

    public FullscreenAlertPresenter(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Applied to a cursor or database by the store's queries. */
    public interface StoreFunction {
        Object apply(Object input);
    }

    /** Runs function on cursor and closes the cursor. */
    public static Object consume(Cursor cursor, StoreFunction function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Adds count to the events of transportName dropped after too many attempts. */
    public void recordDropped(String transportName, long count) {
        Long before = droppedEvents.get(transportName);
        droppedEvents.put(transportName, (before == null ? 0L : before) + count);
    }
}
