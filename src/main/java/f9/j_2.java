package f9;

import com.google.android.gms.tasks.TaskCompletionSource;

/** gms TaskCompletionSource under its short name: c sets the failure, d the result. */
public class j_2<T> extends TaskCompletionSource<T> {
    /** Fails the task with e, unless it has already completed. */
    public final void c(Exception e) {
        trySetException(e);
    }

    /** Completes the task with result, unless it has already completed. */
    public final void d(T result) {
        trySetResult(result);
    }
}
