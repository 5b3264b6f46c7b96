package inject;

/** A value that may become available later; handlers get its Provider once it does. */
public final class Deferred {
    private Deferred() {
    }

    public interface DeferredHandler {
        void storeResult(Provider result);
    }
}
