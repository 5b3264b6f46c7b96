package logs;

/** This package's name for logging.Logger2. */
public final class Logger2 {
    private Logger2() {
    }

    public static void logError(String tag, String message, Throwable error) {
        logging.Logger2.logError(tag, message, error);
    }
}
