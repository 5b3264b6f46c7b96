/*
 * Forwards an activity result to the owner's g method together with the request captured at
 * construction, so the owner receives the result with that request attached.
 */
package app.callbacks;

import android.content.Intent;

import app.alerts2.LoginResultCallback;

import df.Intrinsics;

public final class ActivityResultWithRequestForwarder implements t3.d_2.a_2 {
    public final e3.q_2 request;
    public final d4.c0_2 owner;

    /**
     * The callback is stored as its e3.q_2 type, and only that view of it reaches g.
     */
    public ActivityResultWithRequestForwarder(d4.c0_2 owner, LoginResultCallback request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void a(Intent intent, int i) {
        d4.c0_2 onActivityResult = this.owner;
        e3.q_2 authRequest = this.request;
        Intrinsics.checkNotNullParameter(onActivityResult, "this$0");
        onActivityResult.g(i, intent, authRequest);
    }
}
