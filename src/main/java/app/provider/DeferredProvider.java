package app.provider;

import app.callbacks.ProvidedValue;

/**
 * A value provided once, later than its consumers ask for it (the SDK's deferred provider, merged
 * into app.tasks2.TaskRunnable's default branch): state is UNSET until provide, pending holds the
 * callback (app.callbacks.ValueCallbacks.ValueCallback) that gets the value.
 */
public final class DeferredProvider {
    /** The state before a value is provided. */
    public static final ProvidedValue UNSET = new ProvidedValue() {
    };

    public Object state = UNSET;
    public Object pending;

    public DeferredProvider(Object pending) {
        this.pending = pending;
    }
}
