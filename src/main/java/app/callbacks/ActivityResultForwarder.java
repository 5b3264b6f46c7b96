/*
 * Passes the received integer and intent straight to the owner's g method, with null in place of a
 * request.
 */
package app.callbacks;

import android.content.Intent;

import df.Intrinsics;

public final class ActivityResultForwarder implements t3.d_2.a_2 {
    public final d4.c0_2 owner;

    public ActivityResultForwarder(d4.c0_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(Intent intent, int i) {
        d4.c0_2 owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.g(i, intent, null);
    }
}
