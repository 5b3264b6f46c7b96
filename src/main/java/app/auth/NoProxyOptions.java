/*
 * Options type for the proxy API with no fields, so every instance equals every other.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class NoProxyOptions implements Api.ApiOptions {
    static {
        new Bundle();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return obj == this || (obj instanceof NoProxyOptions);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The array content is fixed, so every instance gets the same hash, which matches equals.
        return Arrays.hashCode(new Object[]{null});
    }

    // Never meant to be instantiated; the constructor always throws
    public NoProxyOptions() {
        throw null;
    }
}
