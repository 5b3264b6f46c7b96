package app.callbacks.outlined;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.alerts2.ApiManager;
import app.alerts2.DatabaseDaos;
import app.dao.AlertDao;
import app.dao.DeviceDao;
import app.dao.InvitationDao;
import app.dao.MonitoredAppDao;
import app.dao.TimerDao;
import app.http.HttpClient;
import app.logging.LoggingFactory;
import app.network.retrofit.RetrofitClient;

import com.lanritia.visualfy.VisualfyApplication;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import okhttp3.Interceptor;

/**
 * The small steps R8 outlined from the click dispatcher's hand-built repository (tutorial screen,
 * continue button), under the names it calls them by: DAO getters by the type the call site
 * needs, and the Retrofit set-up steps.
 */
public final class Helpers {
    private Helpers() {
    }

    private static <T> T dao(Class<T> type) {
        return DatabaseDaos.INSTANCE.getDatabase(VisualfyApplication.getAppContext()).dao(type);
    }

    public static AlertDao getTimerDao() {
        return dao(AlertDao.class);
    }

    public static DeviceDao getSoundDao() {
        return dao(DeviceDao.class);
    }

    public static InvitationDao getAlarmDao() {
        return dao(InvitationDao.class);
    }

    public static MonitoredAppDao getSettingsDao() {
        return dao(MonitoredAppDao.class);
    }

    public static TimerDao getTagDao() {
        return dao(TimerDao.class);
    }

    /** Adds the logging interceptor; the auth interceptor returned here is added next. */
    public static ApiManager.AuthInterceptor addAndCreateBuilder(List<Interceptor> interceptors, LoggingFactory logging) {
        interceptors.add(logging);
        return new ApiManager.AuthInterceptor();
    }

    /** Sets the connect timeout on the client and starts the Retrofit builder. */
    public static RetrofitClient.Builder timeoutBuilder(HttpClient.HttpRequestBuilder client, long timeout, TimeUnit unit) {
        client.connectTimeout(timeout, unit);
        return new RetrofitClient.Builder();
    }

    /** Caches the created API under its interface's KClass. */
    public static void putBinding(Class<?> type, Object value, String expression, Map<Object, Object> cache, Object entry) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        cache.put(Reflection.getOrCreateKotlinClass(type), entry);
    }
}
