package tasks;

import com.google.android.gms.tasks.Task;

/** gms Continuation whose then() the merged classes name onReportTaskComplete. */
public interface Continuation extends com.google.android.gms.tasks.Continuation<Object, Object> {
    Object onReportTaskComplete(Task task);

    @Override
    default Object then(Task<Object> task) {
        return onReportTaskComplete(task);
    }
}
