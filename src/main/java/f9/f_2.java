package f9;

import com.google.android.gms.tasks.OnSuccessListener;

/** gms OnSuccessListener under its short name: the merged classes implement onSuccess as d. */
public interface f_2<T> extends OnSuccessListener<T> {
    void d(Object result);

    @Override
    default void onSuccess(T result) {
        d(result);
    }
}
