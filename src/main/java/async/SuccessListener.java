package async;

import com.google.android.gms.tasks.OnSuccessListener;

/** gms OnSuccessListener whose onSuccess the merged classes name onTokenReceived. */
public interface SuccessListener extends OnSuccessListener<Object> {
    void onTokenReceived(Object value);

    @Override
    default void onSuccess(Object value) {
        onTokenReceived(value);
    }
}
