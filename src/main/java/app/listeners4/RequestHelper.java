package app.listeners4;

import com.facebook.FacebookException;
import com.facebook.internal.Utility;
import org.json.JSONObject;

/** The Facebook SDK's Utility (the cached "me" request) as the merged listeners name it. */
public final class RequestHelper {
    private RequestHelper() {
    }

    /** Utility.GraphMeRequestWithCacheCallback: onError is onFailure. */
    public interface ResultCallback extends Utility.GraphMeRequestWithCacheCallback {
        void onError(FacebookException exception);

        @Override
        void onSuccess(JSONObject userInfo);

        @Override
        default void onFailure(FacebookException error) {
            onError(error);
        }
    }
}
