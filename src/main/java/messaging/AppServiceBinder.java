package messaging;

/** Binds to the app's messaging service; DEFAULT_FLAGS are the bind flags used. */
public final class AppServiceBinder {
    public static final int DEFAULT_FLAGS = 0;

    private AppServiceBinder() {
    }
}
