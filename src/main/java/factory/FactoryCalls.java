package factory;

import app.alerts2.ApiManager;
import app.dao.AlertDao;
import app.dao.DeviceDao;
import app.dao.InvitationDao;
import app.dao.MonitoredAppDao;
import app.dao.TimerDao;
import app.network.retrofit.a0;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.database.VisualfyDatabase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmClassMappingKt;
import okhttp3.Interceptor;

/**
 * Steps R8 outlined from androidx.activity.ActionRunnable's repository and Retrofit set-up. The DAO
 * getters give the DAO of the UserRepository parameter they fill (1st AlertDao, 3rd DeviceDao, 7th
 * InvitationDao, 8th MonitoredAppDao, 11th TimerDao); their names are the runnable's.
 */
public final class FactoryCalls {
    private FactoryCalls() {
    }

    private static VisualfyDatabase database() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext());
    }

    public static AlertDao alarmClockDao() {
        return database().alertDao();
    }

    public static DeviceDao buildingDao() {
        return database().deviceDao();
    }

    public static InvitationDao notificationDao() {
        return database().invitationDao();
    }

    public static MonitoredAppDao placeDao() {
        return database().monitoredAppDao();
    }

    public static TimerDao soundDao() {
        return database().timerDao();
    }

    /** Adds the logging interceptor to the client's interceptors; the header interceptor comes next. */
    public static api.ApiClient.HeaderInterceptor addLoggingInterceptor(List<Interceptor> interceptors, gg.b_2 logging) {
        interceptors.add(logging);
        return new api.ApiClient.HeaderInterceptor();
    }

    /** Sets the client's connect timeout and starts the Retrofit builder. */
    public static a0.b_2 newRetrofitBuilder(tf.w_2.a_2 client, long timeout, TimeUnit unit) {
        client.e(timeout, unit);
        return new a0.b_2();
    }

    /** Caches the created service under its interface's KClass; api (named by name) must not be null. */
    public static void cacheService(Class<?> type, Object api, String name, Map<Object, Object> cache, Object value) {
        if (api == null) {
            throw new IllegalArgumentException(name);
        }
        cache.put(JvmClassMappingKt.getKotlinClass(type), value);
    }
}
