package t3;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

/** com.facebook.internal.CallbackManagerImpl under its short name; only its Callback is used. */
public final class d_2 {
    private d_2() {
    }

    /**
     * CallbackManagerImpl.Callback with R8's argument order: a(data, resultCode) is
     * onActivityResult(resultCode, data), which reports the result as handled.
     */
    public interface a_2 extends CallbackManagerImpl.Callback {
        void a(Intent data, int resultCode);

        @Override
        default boolean onActivityResult(int resultCode, Intent data) {
            a(data, resultCode);
            return true;
        }
    }
}
