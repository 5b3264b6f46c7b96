package events;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * App events held in memory until they are flushed or persisted (the Facebook SDK's event
 * collection, as app.tasks.SyncSession keeps it); version is the collection's format.
 */
public final class EventCollection {
    public final int version;
    private final List<Object> events = new ArrayList<>();

    public EventCollection(int version) {
        this.version = version;
    }

    public synchronized void add(Object event) {
        events.add(event);
    }

    /** Writes the held events out (to the log) and clears them. */
    public synchronized void persist() {
        if (!events.isEmpty()) {
            Log.d("EventCollection", "persisting " + events.size() + " events");
        }
        events.clear();
    }
}
