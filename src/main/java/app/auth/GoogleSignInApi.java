/*
 * Declares the sign-in Api descriptor at class load, pairing a GoogleSignInClientBuilder with a
 * new client key under the name "Auth.GOOGLE_SIGN_IN_API". The static initializer reads
 * ProxyApi.proxyApi, so the proxy descriptor exists before this one is built. AuthOptions is a
 * value-style options object made through its Builder, and both equals and hashCode depend on the
 * enabled flag and the value string.
 */
package app.auth;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class GoogleSignInApi {
    public static final Api<GoogleSignInOptions> googleSignInApi;

    static {
        Api.ClientKey clientKey = new Api.ClientKey<>();
        new AuthOptionsClientBuilder();
        GoogleSignInClientBuilder googleSignInClientBuilder = new GoogleSignInClientBuilder();
        // Reading the proxy API initializes ProxyApi first
        Api<NoProxyOptions> proxyApi = ProxyApi.proxyApi;
        googleSignInApi = new Api<>("Auth.GOOGLE_SIGN_IN_API", googleSignInClientBuilder, clientKey);
    }

    @Deprecated
    public static final class AuthOptions implements Api.ApiOptions {
        /**
         * Built from an untouched Builder, so the defaults are enabled false and value null.
         */
        public static final AuthOptions DEFAULT_OPTIONS = new AuthOptions(new Builder());
        public final boolean enabled;
        public final String value;

        @Deprecated
        public static final class Builder {
            /**
             * FALSE is the default because the AuthOptions constructor unboxes this field, and a
             * null here would throw there.
             */
            public Boolean enabled = Boolean.FALSE;
            public String value;

            public Builder() {
            }

            /**
             * Copies enabled and value from an existing AuthOptions so it can be changed and
             * rebuilt.
             */
            public Builder(AuthOptions authOptions) {
                AuthOptions defaultOptions = AuthOptions.DEFAULT_OPTIONS;
                this.enabled = Boolean.valueOf(authOptions.enabled);
                this.value = authOptions.value;
            }
        }

        public AuthOptions(Builder builder) {
            this.enabled = builder.enabled.booleanValue();
            this.value = builder.value;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AuthOptions)) {
                return false;
            }
            AuthOptions authOptions = (AuthOptions) obj;
            // Two options are equal when their enabled flags match and their values are equal, and
            // two null values count as equal.
            return Objects.equal(null, null) && this.enabled == authOptions.enabled && Objects.equal(this.value, authOptions.value);
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Hashes the same fields that equals compares, so equal options always produce the
            // same hash.
            return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.value});
        }
    }
}
