/*
 * Runnable with two unrelated jobs, chosen by the constructor used. The string constructor sets
 * kind 0: it loads gatekeeper settings, and if the result is non-empty it parses them for the
 * application id, caches their JSON text in shared preferences under the given key and records the
 * update time, then ends the loading state. The other constructor sets kind 1: it reports a
 * failure to a Retrofit Callback, passing the wrapper's owner call and the throwable.
 */
package app.listeners4;

import android.content.Context;
import retrofit2.Callback;
import app.network.retrofit.RetrofitCallWrapper;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class GateKeepersTask implements Runnable {
    /**
     * The three Object fields are shared between kinds, so the casts in run hold only for the kind
     * that the matching constructor set.
     */
    public final Object applicationIdOrRequest;
    public final Object contextOrError;
    public final int kind;
    public final Object gateKeepersKeyOrOwner;

    public GateKeepersTask(
            Context context,
            String str, String str2
    ) {
        this.kind = 0;
        this.applicationIdOrRequest = str;
        this.contextOrError = context;
        this.gateKeepersKeyOrOwner = str2;
    }

    public GateKeepersTask(RetrofitCallWrapper retrofitCallWrapper, Callback callback, Throwable th) {
        this.kind = 1;
        this.applicationIdOrRequest = retrofitCallWrapper;
        this.gateKeepersKeyOrOwner = callback;
        this.contextOrError = th;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String applicationId = (String) this.applicationIdOrRequest;
                Context context = (Context) this.contextOrError;
                String gateKeepersKey = (String) this.gateKeepersKeyOrOwner;
                Intrinsics.checkNotNullParameter(applicationId, "$applicationId");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(gateKeepersKey, "$gateKeepersKey");
                FacebookSettings.INSTANCE.getClass();
                JSONObject gateKeepers = FacebookSettings.loadGateKeepers();
                // An empty result leaves the parsed state, the stored preferences and
                // lastUpdateTime unchanged, but loading is still ended below.
                if (gateKeepers.length() != 0) {
                    FacebookSettings.parseGateKeepers(applicationId, gateKeepers);
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit().putString(gateKeepersKey, gateKeepers.toString()).apply();
                    FacebookSettings.lastUpdateTime = System.currentTimeMillis();
                }
                // Runs on both the empty and non-empty paths, so the loading flag is cleared
                // either way.
                FacebookSettings.finishLoading();
                FacebookSettings.loading.set(false);
                return;
            default:
                RetrofitCallWrapper retrofitCallWrapper = (RetrofitCallWrapper) this.applicationIdOrRequest;
                Callback callback = (Callback) this.gateKeepersKeyOrOwner;
                Throwable th = (Throwable) this.contextOrError;
                // onFailure receives the wrapper's owner call, not the wrapper itself.
                callback.onFailure(retrofitCallWrapper.owner, th);
                return;
        }
    }
}
