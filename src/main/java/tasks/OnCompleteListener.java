package tasks;

import com.google.android.gms.tasks.Task;

/** gms OnCompleteListener whose callback the merged classes name onTaskComplete. */
public interface OnCompleteListener extends com.google.android.gms.tasks.OnCompleteListener<Object> {
    void onTaskComplete(Task task);

    @Override
    default void onComplete(Task<Object> task) {
        onTaskComplete(task);
    }
}
