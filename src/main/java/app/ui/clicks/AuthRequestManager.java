package app.ui.clicks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

/** The Facebook SDK's GraphRequest as the merged listeners name it. */
public final class AuthRequestManager {
    private AuthRequestManager() {
    }

    /** GraphRequest.Callback receiving the response as an AuthResult. */
    public interface AuthRequestCallback extends GraphRequest.Callback {
        void onResult(AuthResult result);

        @Override
        default void onCompleted(GraphResponse response) {
            onResult(new AuthResult(response));
        }
    }
}
