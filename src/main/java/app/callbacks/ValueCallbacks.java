package app.callbacks;

/** Callbacks of app.provider.DeferredProvider. */
public final class ValueCallbacks {
    private ValueCallbacks() {
    }

    /** Gets the provided value once it is there. */
    public interface ValueCallback {
        void onProvided(ProvidedValue value);
    }
}
