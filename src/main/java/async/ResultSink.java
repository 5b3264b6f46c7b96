package async;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Where a forwarded outcome ends: a gms TaskCompletionSource. */
public final class ResultSink {
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void setResult(Object result) {
        source.setResult(result);
    }

    public void setError(Exception error) {
        source.setException(error);
    }
}
