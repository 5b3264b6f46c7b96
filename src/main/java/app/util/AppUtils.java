/*
 * Static helpers for the rest of the app. They cover DAO lookups through the app database, small
 * arithmetic and string-builder steps, and integer codes mapped to names or back. They also
 * provide pieces used when setting up coroutine scopes, HTTP interceptors, Retrofit and Dagger
 * providers. The class has no fields, so the helpers share no state. Several methods are only
 * aliases or one-line delegates of others.
 */
package app.util;

import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import app.alerts2.ApiManager;
import app.dao.HueLightDao;
import app.dao.IncidenceDao;
import app.dao.MicrophoneDao;
import app.dao.SoundDao;
import app.di2.AppComponent;

import okhttp3.Interceptor;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.database.VisualfyDatabase;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.JobKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Intrinsics;

import dagger.internal.DoubleCheck;

/**
 * Static helpers shared across the app, also serving as the Firebase Installations component factory.
 */
public final class AppUtils {
    /**
     * Multiplies before the integer division: 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 is 11. The
     * product can overflow, and an i3 of 0 throws ArithmeticException.
     */
    public static int scaleAndOffset(int i1, int i2, int i3, int i4) {
        return i1 * i2 / i3 + i4;
    }

    /**
     * int arithmetic wraps on overflow, and a null string throws NullPointerException.
     */
    public static int hashMix(String string, int i2, int i3) {
        return (string.hashCode() + i2) * i3;
    }

    public static HueLightDao getHueLightDao() {
        // Each call asks DatabaseProvider for the database with the application context and takes
        // the DAO from it. The other three getters do the same.
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).hueLightDao();
    }

    public static IncidenceDao getIncidenceDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).incidenceDao();
    }

    public static MicrophoneDao getMicrophoneDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).microphoneDao();
    }

    public static SoundDao getSoundDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).soundDao();
    }

    // The same four DAO getters under the names other callers use: first to fourth in the order
    // above, and without the "get" prefix.
    public static HueLightDao getFirstDao() {
        return getHueLightDao();
    }

    public static IncidenceDao getSecondDao() {
        return getIncidenceDao();
    }

    public static MicrophoneDao getThirdDao() {
        return getMicrophoneDao();
    }

    public static SoundDao getFourthDao() {
        return getSoundDao();
    }

    public static HueLightDao hueLightDao() {
        return getHueLightDao();
    }

    public static IncidenceDao incidenceDao() {
        return getIncidenceDao();
    }

    public static MicrophoneDao microphoneDao() {
        return getMicrophoneDao();
    }

    public static SoundDao soundDao() {
        return getSoundDao();
    }

    /** Whether the app talks to the local test backend (ExtensionHelper.isTestEnvironment). */
    public static boolean isTestEnvironment() {
        return app.hue.alert.ExtensionHelper.isTestEnvironment();
    }

    /** createComponent under the name other callers use. */
    public static CoroutineScope component(CoroutineContext dispatcher) {
        return createComponent(dispatcher);
    }

    /**
     * Appends to whatever b already holds and returns the whole builder contents, not only the
     * added part.
     */
    public static String appendViewText(RecyclerView v, StringBuilder b) {
        b.append(" ").append(v).append(", adapter:").append(v.getAdapter()).append(", layout:").append(v.getLayoutManager()).append(", context:").append(v.getContext());
        return b.toString();
    }

    public static String concatThree(String s1, int i2, String s3) {
        return s1 + i2 + s3;
    }

    /**
     * Mutates b as well as returning its full text.
     */
    public static String appendIntAndString(StringBuilder b, int i3, String s) {
        b.append(i3);
        b.append(s);
        return b.toString();
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder buildString(String s1, int i2, String s3) {
        return new StringBuilder().append(s1).append(i2).append(s3);
    }

    public static StringBuilder checkAndCreateBuilder(String s, String message) {
        // s is only checked, never used: a null s throws with the given message, and otherwise the
        // returned builder is empty.
        Intrinsics.checkNotNullExpressionValue(s, message);
        return new StringBuilder();
    }

    public static UnsupportedOperationException createUnsupportedParcel(Parcel p) {
        // The parcel is recycled first, so the caller must not read it afterwards. The exception
        // is returned, not thrown, and the caller is expected to throw it.
        p.recycle();
        return new UnsupportedOperationException();
    }

    public static HashMap singletonMap(Class key, Provider cb) {
        // Returns a new mutable one-entry map, not an immutable singleton.
        HashMap map = new HashMap<>();
        map.put(key, cb);
        return map;
    }

    public static CoroutineScope createComponent(CoroutineContext dispatcher) {
        // The Job has no parent, so cancelling this scope cancels only its own coroutines. Because
        // it is a plain Job, one failing child cancels the whole scope.
        return CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(dispatcher));
    }

    public static ApiManager.AuthInterceptor addAndReturnBuilder(ArrayList list, Interceptor i) {
        // The AuthInterceptor returned is a new one, unrelated to i.
        list.add(i);
        return new ApiManager.AuthInterceptor();
    }

    public static Provider createFactory(AppComponent component, int id) {
        // DoubleCheck memoizes, so the SingletonProvider for id is asked at most once and every
        // later get returns that same instance.
        return DoubleCheck.provider(new AppComponent.SingletonProvider<>(component, id));
    }

    public static ApiManager.TokenAuthenticator addAndCreateBuilder(ArrayList list, ApiManager.AuthInterceptor i) {
        list.add(i);
        return new ApiManager.TokenAuthenticator();
    }

    public static OkHttpClient appendAndCallback(StringBuilder b, String c, String s, Retrofit.Builder cb, OkHttpClient.Builder call) {
        // The base URL is the earlier contents of b, then c, then s. Retrofit rejects it unless it
        // is a valid HTTP URL whose path ends in a slash. The client is built from call,
        // separately from cb.
        b.append(c);
        b.append(s);
        cb.baseUrl(b.toString());
        return call.build();
    }

    public static void checkNotNull(int i, String s) {
        // Only an i of 0 reaches the null-parameter check, which then always throws because the
        // value passed is null; s names the parameter in the message.
        if (i != 0) return;
        Intrinsics.checkNotNullParameter(null, s);
    }

    public static String describeRegistrationState(int state) {
        // Codes 1 to 5 map to names. Any other code yields the four-letter string "null", not a
        // null reference, as in the other describe methods.
        if (state == 1) return "ATTEMPT_MIGRATION";
        if (state == 2) return "NOT_GENERATED";
        if (state == 3) return "UNREGISTERED";
        if (state == 4) return "REGISTERED";
        if (state == 5) return "REGISTER_ERROR";
        return "null";
    }

    public static String describeConfigStatus(int state) {
        if (state == 1) return "OK";
        if (state == 2) return "BAD_CONFIG";
        return "null";
    }

    public static String describeDataType(int type) {
        if (type == 1) return "STRING";
        if (type == 2) return "STRING_SET";
        if (type == 3) return "INT";
        if (type == 4) return "LONG";
        if (type == 5) return "FLOAT";
        if (type == 6) return "BOOLEAN";
        return "null";
    }

    public static int parseIndoorItem(String v) {
        // Maps each name to its 1-based position, so "SOS" gives 3. Matching is exact and
        // case-sensitive, and an unknown name throws IllegalArgumentException worded like a failed
        // enum valueOf.
        if (v == null) throw new NullPointerException("Name is null");

        if (v.equals("SERVICES")) return 1;
        if (v.equals("NOTIFICATIONS")) return 2;
        if (v.equals("SOS")) return 3;
        if (v.equals("PANIC")) return 4;
        if (v.equals("INACTIVITY")) return 5;
        throw new IllegalArgumentException("No enum constant com.lanritia.visualfy.ui.indooritem.IndoorItemActivity.IndoorItem." + v);
    }

    public static int validateOneToFour(int i) {
        // Returns the value unchanged for 1 to 4; any other value throws NullPointerException,
        // which is what throw null raises.
        if (i == 1) return 1;
        if (i == 2) return 2;
        if (i == 3) return 3;
        if (i != 4) throw null;
        return 4;
    }

    public static float mapLinear(float n, float s1, float s2, float s3) {
        // Shifts by s1, scales by s2, then adds s3: n 5, s1 2, s2 3, s3 1 gives (5 - 2) * 3 + 1 =
        // 10.
        return (n - s1) * s2 + s3;
    }

    public static Iterator loadServices() {
        try {
            // Yields a single AndroidDispatcherFactory. Any failure while creating it is rethrown
            // as ServiceConfigurationError, the error type Java service loading uses.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static void checkIsNull(Object o) {
        // Passes only for null; any object throws ClassCastException.
        if (o != null) throw new ClassCastException();
    }

    public static String describeOperation(int state) {
        if (state == 1) return "NONE";
        if (state == 2) return "ADDING";
        if (state == 3) return "REMOVING";
        return "null";
    }

    /** Adds the auth interceptor; the returned authenticator refreshes the token on a 401. */
    public static ApiManager.TokenAuthenticator registerInterceptor(java.util.List<Interceptor> interceptors, ApiManager.AuthInterceptor auth) {
        return app.dss.compat.BuildHelpers.INSTANCE.addInterceptor(interceptors, auth);
    }

    /** Sets the base URL host + path on the Retrofit builder and returns the client built for that host. */
    public static okhttp3.Call.Factory buildBaseUrl(StringBuilder sb, String host, String path, app.dss.compat.RetrofitBuilderCompat retrofit, tf.w_2.a_2 client) {
        return app.dss.compat.BuildHelpers.INSTANCE.buildBaseUrl(sb, host, path, retrofit, client);
    }

    /** The converter factory to add after the ones already listed. */
    public static retrofit2.Converter.Factory wrapConverterFactory(java.util.List<retrofit2.Converter.Factory> factories, retrofit2.Converter.Factory factory) {
        // factories is neither read nor changed; the given factory comes back as passed.
        return factory;
    }
}
