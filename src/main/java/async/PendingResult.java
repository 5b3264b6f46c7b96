package async;

import com.google.android.gms.tasks.Task;

/** A completed gms Task as the merged continuations read it. */
public final class PendingResult {
    private final Task<?> task;

    public PendingResult(Task<?> task) {
        this.task = task;
    }

    public boolean succeeded() {
        return task.isSuccessful();
    }

    public Object result() {
        return task.getResult();
    }

    public Exception error() {
        return task.getException();
    }

    /** The result, or the task's failure rethrown when it is an instance of type. */
    public <X extends Throwable> Object resultOrThrow(Class<X> type) throws X {
        return task.getResult(type);
    }
}
