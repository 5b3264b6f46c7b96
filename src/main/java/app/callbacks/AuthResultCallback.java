/*
 * Handles the outcome of a token request for the owning fragment. Nothing happens once the
 * fragment's H0 flag is set. An error result is routed by its code to v0, a retry, r0 or s0. A
 * successful result has its token fields read from the JSON body and passed to t0.
 */
package app.callbacks;

import df.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthResultCallback implements e3.h0_2.b_2 {
    public final d4.k_2 owner;

    public AuthResultCallback(d4.k_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void b(e3.l0_2 result) {
        d4.k_2 fragment = this.owner;
        int i = d4.k_2.O0;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // H0 is checked first, so a result that arrives after the flag is set has no effect at
        // all.
        if (!fragment.H0.get()) {
            e3.w_2 error = result.c;
            if (error != null) {
                int i2 = error.q;
                boolean z2 = false;
                // Codes 1349174 and 1349172 share the v0 path. 1349152 clears the holder's value
                // and retries with the stored request if there is one, otherwise it falls back to
                // r0. 1349173 goes to r0 directly.
                if (i2 == 1349174 || i2 == 1349172) {
                    z2 = true;
                }
                if (z2) {
                    fragment.v0();
                } else if (i2 == 1349152) {
                    d4.k_2.c_2 holder = fragment.K0;
                    if (holder != null) {
                        s3.a_2.a.a(holder.p);
                    }
                    d4.t_2.d_2 request = fragment.N0;
                    if (request != null) {
                        fragment.x0(request);
                    } else {
                        fragment.r0();
                    }
                } else if (i2 == 1349173) {
                    fragment.r0();
                } else {
                    e3.t_2 authException = error.w;
                    // A missing exception on the error is replaced by a new e3.t_2, so s0 always
                    // receives a non-null one.
                    if (authException == null) {
                        authException = new e3.t_2();
                    }
                    fragment.s0(authException);
                }
            } else {
                try {
                    JSONObject jSONObject = result.b;
                    // A null body becomes an empty object, so getString below throws JSONException
                    // and the failure goes through s0.
                    if (jSONObject == null) {
                        jSONObject = new JSONObject();
                    }
                    String string = jSONObject.getString("access_token");
                    Intrinsics.checkNotNullExpressionValue(string, "resultObject.getString(\"access_token\")");
                    // expires_in is required because getLong throws when it is absent, while
                    // data_access_expiration_time falls back to 0 through optLong.
                    fragment.t0(string, jSONObject.getLong("expires_in"), jSONObject.optLong("data_access_expiration_time"));
                } catch (JSONException e) {
                    fragment.s0(new e3.t_2(e));
                }
            }
        }
    }
}
