package app.callbacks.outlined;

import java.util.List;

import app.alerts2.ApiManager;
import app.alerts2.DatabaseDaos;
import app.converter.LoggingInterceptor;
import app.dao.HueLightDao;
import app.dao.IncidenceDao;
import app.dao.MicrophoneDao;
import app.dao.SoundDao;
import app.entries.InterceptorEntry;
import app.http.HttpClient;
import app.network.retrofit.RetrofitClient;
import app.scheduling.IoDispatcher;
import scopes.CoroutineScopeHolder;

import com.lanritia.visualfy.VisualfyApplication;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobKt;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/** More outlined steps of the click dispatcher's hand-built repository (see Helpers here). */
public final class AppUtils {
    private AppUtils() {
    }

    private static <T> T dao(Class<T> type) {
        return DatabaseDaos.INSTANCE.getDatabase(VisualfyApplication.getAppContext()).dao(type);
    }

    public static HueLightDao getHueLightDao() {
        return dao(HueLightDao.class);
    }

    public static IncidenceDao getIncidenceDao() {
        return dao(IncidenceDao.class);
    }

    public static MicrophoneDao getMicrophoneDao() {
        return dao(MicrophoneDao.class);
    }

    public static SoundDao getSoundDao() {
        return dao(SoundDao.class);
    }

    /** A scope with its own Job on the IO dispatcher. */
    public static CoroutineScopeHolder createComponent(IoDispatcher dispatcher) {
        return new CoroutineScopeHolder(JobKt.Job(null).plus(dispatcher.dispatcher));
    }

    /** Adds the auth interceptor; the authenticator returned refreshes the token on a 401. */
    public static ApiManager.TokenAuthenticator addAndCreateBuilder(List<Interceptor> interceptors, ApiManager.AuthInterceptor auth) {
        interceptors.add(auth);
        return new ApiManager.TokenAuthenticator();
    }

    /**
     * Joins host and path into the base URL, builds the client for that host into the Retrofit
     * builder and returns the URL.
     */
    public static String appendAndCallback(StringBuilder builder, String host, String path, RetrofitClient.Builder retrofit,
            HttpClient.HttpRequestBuilder client) {
        builder.append(host);
        builder.append(path);
        String url = builder.toString();
        retrofit.callFactory = client.build(HttpUrl.get(url).host());
        return url;
    }

    /** The converter factory entry for the Retrofit builder; the caller adds it. */
    public static InterceptorEntry addAndReturnBuilder(List<InterceptorEntry> entries, LoggingInterceptor factory) {
        return factory;
    }

    /** Here 0 counts as the missing value; any other int returns at once. */
    public static void checkNotNull(int value, String name) {
        if (value != 0) return;
        Intrinsics.checkNotNullParameter(null, name);
    }
}
