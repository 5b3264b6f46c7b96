/*
 * Adapts a single Kotlin one-argument function to both the LiveData Observer and
 * ActivityResultCallback interfaces, passing each delivered value to it unchanged.
 */
package activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Passes observed values and activity results on to the wrapped function.
public final class CallbackForwarder implements Observer, ActivityResultCallback {
    public final Function1 callback;
    public final int switchKind;
    public CallbackForwarder(Function1 callback, int switchKind) {
        this.switchKind = switchKind;
        this.callback = callback;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Activity results and observed changes take the same path, so one function can serve
        // either registration.
        callback.invoke(result);
    }

    @Override
    public final void onChanged(Object o) {
        callback.invoke(o);
    }
}
