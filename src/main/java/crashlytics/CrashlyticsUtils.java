package crashlytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Shared executors of the crash-report code. */
public final class CrashlyticsUtils {
    public static final ExecutorService TASK_EXECUTOR = Executors.newSingleThreadExecutor();

    private CrashlyticsUtils() {
    }
}
