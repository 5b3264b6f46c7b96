package app.tasks;

import events.EventCollection;

/**
 * The Facebook SDK's app-event store under the name DeferredTask case 1 uses: persist writes the
 * events held in memory out before the collection is replaced.
 */
public final class LoginFragment {
    public static final int FLAGS = 0;

    private LoginFragment() {
    }

    public static synchronized void persist(EventCollection events) {
        events.persist();
    }
}
