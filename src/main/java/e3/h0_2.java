package e3;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

/** com.facebook.GraphRequest under its short name; only its Callback is used. */
public final class h0_2 {
    private h0_2() {
    }

    /** GraphRequest.Callback: b(response) = onCompleted(response). */
    public interface b_2 extends GraphRequest.Callback {
        void b(l0_2 response);

        @Override
        default void onCompleted(GraphResponse response) {
            b(new l0_2(response));
        }
    }
}
