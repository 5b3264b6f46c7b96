package support;

import app.alerts2.ApiManager;
import app.dao.HueLightDao;
import app.dao.IncidenceDao;
import app.dao.SoundDao;
import app.network.retrofit.a0;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.database.VisualfyDatabase;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import retrofit2.Converter;

/**
 * Steps R8 outlined from the merged runnables (androidx.activity.ActionRunnable, TaskRunnable). The
 * DAO getters give the DAO of the UserRepository parameter they fill (5th HueLightDao, 6th
 * IncidenceDao, 9th SoundDao); their names are the runnable's.
 */
public final class SupportCalls {
    private SupportCalls() {
    }

    /** The merged library cases check their target first; a null target fails here. */
    public static void requireTarget(Object target) {
        if (target == null) {
            throw new NullPointerException("target");
        }
    }

    private static VisualfyDatabase database() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext());
    }

    public static HueLightDao lightDao() {
        return database().hueLightDao();
    }

    public static IncidenceDao microphoneDao() {
        return database().incidenceDao();
    }

    public static SoundDao reminderDao() {
        return database().soundDao();
    }

    /** A scope of its own: SupervisorJob() + dispatcher. */
    public static of.c_2 newScope(qf.b_2 dispatcher) {
        CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(dispatcher.dispatcher);
        return () -> context;
    }

    /** Adds the header interceptor; the returned authenticator refreshes the token on a 401. */
    public static ApiManager.TokenAuthenticator addInterceptor(List<Interceptor> interceptors, api.ApiClient.HeaderInterceptor headers) {
        interceptors.add(headers);
        return new ApiManager.TokenAuthenticator();
    }

    /** Sets the base URL host + path and returns the client built for that host (the call factory). */
    public static Call.Factory buildBaseUrl(StringBuilder sb, String host, String path, a0.b_2 retrofit, tf.w_2.a_2 client) {
        sb.append(host).append(path);
        String url = sb.toString();
        retrofit.baseUrl = url;
        return client.build(HttpUrl.get(url).host());
    }

    /** The converter factory to add after the ones already listed. */
    public static pg.b_2 newAdapterFactory(List<Converter.Factory> factories, Converter.Factory factory) {
        return new pg.b_2(factory);
    }
}
