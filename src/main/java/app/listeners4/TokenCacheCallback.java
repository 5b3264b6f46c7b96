/*
 * Receives the result of an auth request made with one access token. An error is passed to the
 * callback's onError. Otherwise the response JSON is stored in TokenCache.cache under that token
 * and passed to onSuccess.
 */
package app.listeners4;

import app.ui.clicks.AuthError;
import app.ui.clicks.AuthRequestManager;
import app.ui.clicks.AuthResult;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class TokenCacheCallback implements AuthRequestManager.AuthRequestCallback {
    public final String accessToken;
    public final RequestHelper.ResultCallback callback;

    public TokenCacheCallback(RequestHelper.ResultCallback callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public final void onResult(AuthResult result) {
        RequestHelper.ResultCallback callback = this.callback;
        String accessToken = this.accessToken;
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(accessToken, "$accessToken");
        AuthError error = result.error;

        // The error wins: a result with both an error and JSON reports only the error and caches
        // nothing.
        if (error != null) {
            callback.onError(error.exception);
            return;
        }
        ConcurrentHashMap<String, JSONObject> concurrentHashMap = TokenCache.cache;
        JSONObject json = result.jsonObject;
        // A result with neither an error nor JSON throws IllegalStateException, and neither
        // callback method runs.
        if (json != null) {
            // The cache is filled before onSuccess, so a lookup made inside onSuccess finds the
            // entry; a repeated token replaces the older JSON.
            TokenCache.cache.put(accessToken, json);
            callback.onSuccess(result.jsonObject);
        } else
            throw new IllegalStateException("Required value was null.".toString());

    }
}
