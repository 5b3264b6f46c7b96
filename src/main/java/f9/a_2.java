package f9;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** gms Continuation under its short name: the merged classes implement then as j. */
public interface a_2 extends Continuation<Object, Object> {
    Object j(Task task);

    @Override
    default Object then(Task<Object> task) {
        return j(task);
    }
}
