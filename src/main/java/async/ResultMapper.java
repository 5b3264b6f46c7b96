package async;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** gms Continuation whose then() the merged classes write over a PendingResult. */
public interface ResultMapper extends Continuation<Object, Object> {
    Object then(PendingResult result) throws Exception;

    @Override
    default Object then(Task<Object> task) throws Exception {
        return then(new PendingResult(task));
    }
}
