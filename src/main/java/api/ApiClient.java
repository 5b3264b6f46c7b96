package api;

import app.alerts2.ApiManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The API caches as androidx.activity.ActionRunnable reads them: serviceCache is ApiManager's
 * service cache (services by KClass); retrofitCache keeps the Retrofit clients those runnables
 * build (app.network.retrofit.a0) by service KClass.
 */
public final class ApiClient {
    public static final Map<Object, Object> serviceCache = ApiManager.serviceCache;
    public static final Map<Object, Object> retrofitCache = new LinkedHashMap<>();

    private ApiClient() {
    }

    /** The interceptor that adds the session headers (ApiManager.AuthInterceptor). */
    public static class HeaderInterceptor extends ApiManager.AuthInterceptor {
    }
}
