/*
 * Static helpers for the repeat-configuration screen and for network setup. They convert view
 * visibility to and from the state codes used by fragment special effects, look up DAOs from the
 * app database, build and format strings, and name several small int enumerations. The last three
 * methods forward to a shared builder object for the HTTP client. Enumeration codes are 1-based
 * ints. Depending on the method, an unknown code either throws a NullPointerException or yields
 * the literal text "null". The class keeps no state of its own.
 */
package app.drataro;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;


import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.database.VisualfyDatabase;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;

import app.dao.AlertDao;
import app.dao.DeviceDao;
import app.dao.InvitationDao;
import app.dao.MonitoredAppDao;
import app.dao.TimerDao;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.CoroutineExceptionHandler;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;
import okhttp3.Interceptor;

import app.alerts2.ApiManager;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.concurrent.TimeUnit;

public final class Helpers {
    /**
     * Appends the interceptor to the caller's list in place and returns a new token authenticator
     * that is not linked to that list.
     */
    public static ApiManager.TokenAuthenticator addAndCreateBuilder(java.util.List list, Interceptor factory) {
        list.add(factory);
        return new ApiManager.TokenAuthenticator();
    }

    /**
     * Keys the map by the Kotlin class of type and stores entry under it, so a second put for the
     * same class replaces the first. A null value throws a NullPointerException whose message
     * names expression.
     */
    public static void putBinding(Class type, Object value, String expression, LinkedHashMap map, Object entry) {
        KClass key = Reflection.getOrCreateKotlinClass(type);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        map.put(key, entry);
    }

    /**
     * The caller's builder stays modified; its whole text, not only message, is logged with the
     * throwable under tag.
     */
    public static void logError(StringBuilder builder, String message, String tag, Throwable error) {
        builder.append(message);
        Logger2.h(tag, builder.toString(), error);
    }

    // Applies a fragment special-effects state (1 removed, 2 visible, 3 gone, 4 invisible) to the view.
    public static final void applyVisibilityChange(int i, View view) {
        // Code 0 is not a valid state and throws a NullPointerException.
        if (i == 0) {
            throw null;
        }
        // Shifts the 1-based code to 0-based, so code 3 becomes 2 and sets GONE. Codes above 4 or
        // below 0 match no branch and leave the view unchanged.
        int state = i - 1;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state == 3) {
                        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
                        }
                        view.setVisibility(4);
                    }
                } else {
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
                    }
                    view.setVisibility(8);
                }
            } else {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
                }
                view.setVisibility(0);
            }
        } else {
            // Removal needs the parent container; a view with no parent is left as it is.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager",
                            "SpecialEffectsController: Removing view " + view + " from container " + parent);
                }
                parent.removeView(view);
            }
        }
    }

    /**
     * Maps a View visibility constant to the same 1-based state codes: VISIBLE (0) gives 2,
     * INVISIBLE (4) gives 4 and GONE (8) gives 3. Any other value throws IllegalArgumentException.
     */
    public static int visibilityToState(int i) {
        if (i != 0) {
            if (i != 4) {
                if (i != 8) {
                    throw new IllegalArgumentException("Unknown visibility " + i);
                }
                return 3;
            }
            return 4;
        }
        return 2;
    }

    /**
     * A fully transparent view that is still VISIBLE counts as state 4, so its state matches what
     * is on screen; otherwise the state follows getVisibility.
     */
    public static int getViewState(View view) {
        if (view.getAlpha() == 0.0F && view.getVisibility() == 0) {
            return 4;
        }
        return visibilityToState(view.getVisibility());
    }

    /**
     * Int overflow wraps silently. Example: for bytes {1}, Arrays.hashCode gives 31*1+1 = 32; with
     * seed 5 and multiplier 31 the result is (32+5)*31 = 1147.
     */
    public static int combineHash(byte[] bytes, int seed, int multiplier) {
        return (Arrays.hashCode(bytes) + seed) * multiplier;
    }

    /**
     * Every DAO getter fetches the database through the application context on each call and
     * returns one of its DAOs; this one returns the alert DAO.
     */
    public static AlertDao getTimerDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).alertDao();
    }

    public static DeviceDao getSoundDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).deviceDao();
    }

    public static InvitationDao getAlarmDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).invitationDao();
    }

    public static MonitoredAppDao getSettingsDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).monitoredAppDao();
    }

    public static TimerDao getTagDao() {
        return VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.AppHelper.getAppContext()).timerDao();
    }

    /**
     * Returns the sound of the view model's current alert; the listeners cast it to Timer to edit
     * its recurrence.
     */
    public static Object getTimerSound(DrataRoConfigurationActivity activity) {
        return activity.getViewModel().getAlert().getSound();
    }

    /**
     * These concatenations use Java string conversion, so a null string or object argument becomes
     * the text "null" instead of throwing.
     */
    public static String concatMixed(String timer, int i, String next, int schedule) {
        return timer + i + next + schedule;
    }

    public static String concatObject(String concatened, Object intent) {
        return concatened + intent;
    }

    public static String concatStrings(String packageName, String action) {
        return packageName + action;
    }

    public static String concat3Strings(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Both append helpers modify the caller's builder and return its entire content, not only the
     * two appended parts.
     */
    public static String appendCharToString(StringBuilder logger, String stringBuilder, char c) {
        logger.append(stringBuilder);
        logger.append(c);
        return logger.toString();
    }

    public static String appendToString(StringBuilder logger, String sb, String s) {
        logger.append(sb);
        logger.append(s);
        return logger.toString();
    }

    /**
     * Only the first count arguments are used. A count beyond args.length pads with nulls, a
     * negative count throws NegativeArraySizeException, and the default locale applies.
     */
    public static String formatWithArgs(Object[] args, int count, String format, String expression) {
        String result = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    public static StringBuilder startBuilder(String sb, String logger) {
        return new StringBuilder().append(sb).append(logger);
    }

    public static StringBuilder startBuilder3(String logger, String sb, String stringBuilder) {
        return new StringBuilder().append(logger).append(sb).append(stringBuilder);
    }

    /**
     * The map is copied first, so later changes to the source do not show through the read-only
     * view; a null map throws.
     */
    public static Map unmodifiableCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * Applies only the connect timeout to the client builder, then returns a new, empty Retrofit
     * builder that is not linked to that client builder.
     */
    public static Retrofit.Builder timeoutBuilder(OkHttpClient.Builder builder, long l, TimeUnit timeUnit) {
        builder.connectTimeout(l, timeUnit);
        return new Retrofit.Builder();
    }

    /**
     * Codes 1 to 4 name the four themes and are the reverse of themeFromName; any other code
     * throws a NullPointerException.
     */
    public static String themeName(int i) {
        if (i == 1) {
            return "BLACK_WHITE";
        } else if (i == 2) {
            return "WHITE_BLACK";
        } else if (i == 3) {
            return "YELLOW_BLACK";
        } else if (i == 4) {
            return "GREEN_BLACK";
        } else {
            throw null;
        }
    }

    /**
     * Unlike themeName, an unknown code returns the text "null" instead of throwing; the next
     * three name tables behave the same way.
     */
    public static String specialEffectStateName(int i) {
        if (i == 1) {
            return "REMOVED";
        } else if (i == 2) {
            return "VISIBLE";
        } else if (i == 3) {
            return "GONE";
        } else if (i == 4) {
            return "INVISIBLE";
        }

        return "null";
    }

    public static String resultName(int i) {
        if (i == 1) {
            return "OK";
        } else if (i == 2) {
            return "TRANSIENT_ERROR";
        } else if (i == 3) {
            return "FATAL_ERROR";
        } else if (i == 4) {
            return "INVALID_PAYLOAD";
        }

                return "null";
    }

    public static String authResultName(int i) {
        if (i == 1) {
            return "OK";
        } else if (i == 2) {
            return "BAD_CONFIG";
        } else if (i == 3) {
            return "AUTH_ERROR";
        }

                return "null";
    }

    public static String setOperationName(int i) {
        if (i == 1) {
            return "MERGE";
        } else if (i == 2) {
            return "ADD";
        } else if (i == 3) {
            return "SUBTRACT";
        } else if (i == 4) {
            return "INTERSECT";
        } else if (i == 5) {
            return "EXCLUDE_INTERSECTIONS";
        }

        return "null";
    }

    /**
     * Matching is exact and case-sensitive, so "black_white" throws IllegalArgumentException and a
     * null name throws NullPointerException.
     */
    public static int themeFromName(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("BLACK_WHITE")) {
            return 1;
        }
        if (str.equals("WHITE_BLACK")) {
            return 2;
        }
        if (str.equals("YELLOW_BLACK")) {
            return 3;
        }
        if (str.equals("GREEN_BLACK")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.lanritia.visualfy.utils.Theme.".concat(str));
    }

    /**
     * Permutes codes 1, 2 and 3 to 3, 1 and 2; any other code throws a NullPointerException.
     */
    public static int mapOrientation(int i) {
        if (i == 1) {
            return 3;
        } else if (i == 2) {
            return 1;
        } else if (i == 3) {
            return 2;
        } else {
            throw null;
        }
    }

    /**
     * Maps 1 to 96, 2 to 384 and 3 to -1; it differs from toDensityDpiMax only for code 2, which
     * gives 512 there. Other codes throw.
     */
    public static int toDensityDpi(int i) {
        if (i == 1) {
            return 96;
        } else if (i == 2) {
            return 384;
        } else if (i == 3) {
            return -1;
        } else {
            throw null;
        }
    }

    /**
     * Passes 1 and 2 through unchanged and rejects every other code with a NullPointerException.
     */
    public static int mapSwitch(int i) {
        if (i == 1) {
            return 1;
        } else if (i != 2) {
            throw null;
        }
        return 2;
    }

    public static int toDensityDpiMax(int i) {
        if (i == 1) {
            return 96;
        } else if (i == 2) {
            return 512;
        } else if (i == 3) {
            return -1;
        } else {
            throw null;
        }
    }

    /**
     * Returns an iterator over one exception pre-handler built for Android. If building it fails,
     * the throwable is rethrown as ServiceConfigurationError, keeping its message and cause.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new kotlinx.coroutines.android.AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    /** Adds the logging interceptor to the client's interceptors; the returned auth interceptor comes next. */
    public static ApiManager.AuthInterceptor attachInterceptor(java.util.List<Interceptor> interceptors, gg.b_2 logging) {
        // This and the next two helpers pass their arguments unchanged to the shared BuildHelpers
        // instance and add no logic of their own.
        return app.dss.compat.BuildHelpers.INSTANCE.addInterceptor(interceptors, logging);
    }

    /** Sets the client's timeout and starts the Retrofit builder for it. */
    public static app.dss.compat.RetrofitBuilderCompat createRetrofitBuilder(tf.w_2.a_2 client, long timeout, TimeUnit unit) {
        return app.dss.compat.BuildHelpers.INSTANCE.createRetrofitBuilder(client, timeout, unit);
    }

    /** Caches the created service under its interface's class; a null service throws with name. */
    public static void cacheService(Class<?> type, Object api, String name, Map<Object, Object> cache, Object value) {
        app.dss.compat.BuildHelpers.INSTANCE.cacheService(type, api, name, cache, value);
    }
}
