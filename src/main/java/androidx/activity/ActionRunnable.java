/*
 * Wraps many small UI, data and event-bus actions in one Runnable. The constructor stores an
 * opcode and a target, and run() casts the target to the type that opcode expects and performs one
 * action on it. Most branches make a single call, such as finishing an activity, posting a value
 * to the default EventBus, saving a notification, showing a toast or unchecking a switch. Opcodes
 * 7 and 11 are the heavy ones. When a session is stored, each builds a user repository from
 * database DAOs, three newly built scopes and a cached API service, then asks it for the profile.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.e1_2;

import api.ApiClient;
import app.alerts2.DeviceVersionChecker;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.database.VisualfyDatabase;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Notification;
import com.lanritia.visualfy.repositories.UserRepository;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.dssconfigurationdetailmovedss.SelsaNoDetailMoveDssActivity;
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity;
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity;
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;
import com.lanritia.visualfy.ui.recordsound.RecordSoundActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

import common.CommonCalls;

import app.dao.DeviceDao;
import app.dao.AlertDao;
import app.dao.BuildingDao;
import app.dao.HueBridgeDao;
import app.dao.HueLightDao;
import app.dao.IncidenceDao;
import app.dao.InvitationDao;
import app.dao.MonitoredAppDao;
import app.dao.TicketDao2;
import app.dao.SoundDao;
import app.dao.UserDao;
import app.dao.TimerDao;

import app.binding.PelteFenDssBinding;
import com.lanritia.visualfy.lite.databinding.ActivityDssRegisterStep1Binding;

import app.api2.UserApi;

import factory.FactoryCalls;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import lf.k0_2;

import app.network.retrofit.a0;

import org.greenrobot.eventbus.EventBus;

import panel.PanelFragment;

import support.SupportCalls;

import app.listeners4.l_2;

import tf.w_2;

import util.BuildEnvironment;
import util.SessionPreferences;
import app.hue.alert.SecurePreferences;

import com.google.gson.Gson;

/**
 * Holds no state beyond the two final fields, so the same instance can be posted more than once
 * and repeats the same action each time.
 */
public final class ActionRunnable implements Runnable {

    // Parameters
    public final int opcode;
    /**
     * No branch checks the type with instanceof before casting, so a target that does not match
     * its opcode throws ClassCastException when run() executes, not when the runnable is built.
     */
    public final Object target;

    /**
    * Create a Runnable that executes an action with a single parameter.
    *
    * @param opcode Selects the action executed when run() is called.
    * @param target The object the action works on; its type depends on opcode.
    */
    public ActionRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }


    /**
     * Every case ends in a return or a throw, so one action runs per call. Any opcode above 16 or
     * below 0 reaches the default branch.
     */
    @Override
    public final void run() {
        // Used only by the Retrofit setup in opcodes 7 and 11, and only when
        // BuildEnvironment.isLocal() is true. Otherwise the remote host literal is passed to
        // buildBaseUrl instead.
        String localUrl = "http://localhost:57695";
        // Only opcode 11 uses this variable. Starting it at null means a Retrofit cache miss, or a
        // cached value of another type, leads into the builder block.
        a0 retrofitClient = null;
        switch (opcode) {
                case 0:
                    h_2.a((h_2) target);
                    return;

                case 1:
                    final e1_2 e1 = (e1_2) target;

                    e1.b(false);
                    return;

                case 2:
                    SupportCalls.requireTarget(target);
                    Intrinsics.checkNotNullParameter(null, "this$0");
                    throw null;

                case 3:
                    final l_2 task = (l_2) target;
                    l_2.f(task);
                    return;

                case 4:
                    {
                        final PanelFragment panelFragment = (PanelFragment) target;
                        panelFragment.close();
                        return;
                    }

                case 5:
                    {
                        final Notification notification = (Notification) target; // $notification

                        CommonCalls.notificationRepository().save(notification);
                        return;
                    }

                case 6:
                    {
                        final Activity alarmClockActivity = (AlarmClockConfigurationActivity) target;

                        alarmClockActivity.finish();
                        return;
                    }

                case 7:
                    {
                        final SelsaNoDetailMoveDssActivity activity = (SelsaNoDetailMoveDssActivity) target;
                        // This Gson instance is used only to build the SessionPreferences that the
                        // check below reads.
                        Gson serializer = new Gson();
                        // Only fetch the profile when a session is stored.
                        if (new SessionPreferences(activity, serializer).getSession() != null) {
                            // The local names do not match the DAO types, for example alertDao
                            // holds a BuildingDao and buildingDao holds a DeviceDao. When changing
                            // the UserRepository arguments, go by the declared types and the
                            // argument order, not the names.
                            Context context = VisualfyApplication.Companion.getContext();
                            AlertDao alarmClockDao = FactoryCalls.alarmClockDao();
                            BuildingDao alertDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).buildingDao();
                            DeviceDao buildingDao = FactoryCalls.buildingDao();
                            HueBridgeDao dssDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).hueBridgeDao();
                            HueLightDao lightDao = SupportCalls.lightDao();
                            IncidenceDao microphoneDao = SupportCalls.microphoneDao();
                            InvitationDao notificationDao = FactoryCalls.notificationDao();
                            MonitoredAppDao placeDao = FactoryCalls.placeDao();
                            SoundDao reminderDao = SupportCalls.reminderDao();
                            TicketDao2 zoneDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).ticketDao();
                            TimerDao soundDao = FactoryCalls.soundDao();
                            UserDao userDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).userDao();
                            // Three scopes are built here. One combines a new job with dispatcher
                            // k0_2.b, one comes from SupportCalls.newScope on that dispatcher, and
                            // one combines another new job with of.k_2.a. newJob() is called again
                            // on every run, so scopes are not shared between runs.
                            lf.e1_2 job = CommonCalls.newJob();
                            qf.b_2 dispatcher = k0_2.b;
                            of.c_2 ioScope = df.g_2.d(job.f(dispatcher));
                            of.c_2 backgroundScope = SupportCalls.newScope(dispatcher);
                            of.c_2 mainScope = df.g_2.d(CommonCalls.newJob().f(of.k_2.a));
                            // Reuse the cached API service; build and cache a Retrofit instance on first use.
                            Object cachedService = ApiClient.serviceCache.get(Reflection.getOrCreateKotlinClass(UserApi.class));
                            // The instanceof test turns both a missing entry and an entry of
                            // another type into null, and null triggers the lookup or rebuild
                            // below.
                            Object service = (UserApi) (!(cachedService instanceof UserApi) ? null : cachedService);
                            if (service == null) {
                                Object cachedRetrofit = ApiClient.retrofitCache.get(Reflection.getOrCreateKotlinClass(UserApi.class));
                                a0 retrofit;
                                // The Retrofit instance is cached under the same Kotlin class key
                                // as the service. The builder block runs only while that cache
                                // holds no a0 for the key.
                                if (cachedRetrofit instanceof a0) {
                                    retrofit = (a0) cachedRetrofit;
                                } else {
                                    retrofit = null;
                                }
                                if (retrofit == null) {
                                    gg.b_2 logging = new gg.b_2();
                                    logging.b = 1;
                                    // The pinner is built with a single sha256 pin and then
                                    // assigned to clientBuilder.r. That assignment replaces any
                                    // value the field held before.
                                    tf.g_2.a_2 pinnerBuilder = new tf.g_2.a_2();
                                    pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=");
                                    tf.g_2 pinner = pinnerBuilder.b();
                                    w_2.a_2 clientBuilder = new w_2.a_2();
                                    ApiClient.HeaderInterceptor headerInterceptor = FactoryCalls.addLoggingInterceptor(clientBuilder.c, logging);
                                    clientBuilder.g = SupportCalls.addInterceptor(clientBuilder.c, headerInterceptor);
                                    Intrinsics.areEqual(pinner, clientBuilder.r);
                                    clientBuilder.r = pinner;
                                    // The timeout value is 5 when BuildEnvironment.isLocal() is
                                    // true and 10 otherwise, and is passed with TimeUnit.SECONDS.
                                    a0.b_2 retrofitBuilder = FactoryCalls.newRetrofitBuilder(clientBuilder, BuildEnvironment.isLocal() ? 5L : 10L, TimeUnit.SECONDS);
                                    // The base URL is the local address or the remote host, chosen
                                    // by the same isLocal() test, followed by "/api/".
                                    // buildBaseUrl also receives both builders.
                                    retrofitBuilder.b = SupportCalls.buildBaseUrl(new StringBuilder(), !BuildEnvironment.isLocal() ? "https://api.app.example" : localUrl,
                                            "/api/", retrofitBuilder, clientBuilder);
                                    retrofit2.Converter.Factory converterFactory = og.a_2.c();
                                    // The adapter factory is built from the builder's existing
                                    // list d and the converter factory from og.a_2.c(). It is then
                                    // appended to that same list.
                                    pg.b_2 adapterFactory = SupportCalls.newAdapterFactory(retrofitBuilder.d, converterFactory);
                                    retrofitBuilder.d.add(adapterFactory);
                                    retrofit = retrofitBuilder.c();
                                    // Only a newly built instance is stored. A reused one was
                                    // already in the cache under this key.
                                    ApiClient.retrofitCache.put(Reflection.getOrCreateKotlinClass(UserApi.class), retrofit);
                                }
                                Class<UserApi> serviceClass = UserApi.class;
                                service = retrofit.b(UserApi.class);
                                // Storing the created service in serviceCache lets later runs take
                                // the early path at the cache lookup and skip this whole block.
                                FactoryCalls.cacheService(serviceClass, service, "api", ApiClient.serviceCache, service);
                            }
                            UserApi userApi = (UserApi) service;
                            Context appContext = VisualfyApplication.Companion.getContext();
                            Gson sessionSerializer = new Gson();
                            // These preferences use the application context, while the session
                            // check above used the activity itself.
                            SecurePreferences preferences = new SecurePreferences(appContext, sessionSerializer);
                            UserRepository repository = new UserRepository(context, alarmClockDao, alertDao, buildingDao, dssDao, lightDao,
                                    microphoneDao, notificationDao, placeDao, reminderDao, zoneDao, soundDao, userDao, ioScope,
                                    backgroundScope, mainScope, userApi, preferences);
                            DeviceVersionChecker handler = new DeviceVersionChecker(activity);
                            // The profile request gets a callback that holds the repository, the
                            // version checker and the activity. The shared NoOpIntStringCallback
                            // instance is passed as the second callback.
                            repository.getProfile(new SelsaNoDetailMoveDssActivity.UserSyncCallback(repository, handler, activity),
                                    SelsaNoDetailMoveDssActivity.NoOpIntStringCallback.INSTANCE);
                        }
                        // This part runs whether or not a session was found, so the progress bar
                        // is refreshed on every call of opcode 7.
                        PelteFenDssBinding binding = activity.binding;
                        // A null binding throws UninitializedPropertyAccessException, naming the
                        // binding property, instead of a NullPointerException.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ProgressBar) binding.progressBar).setProgress((int) (activity.connectionAttempts / 12.0 * 100));
                        return;
                    }

                case 8:
                    {
                        final List buildings = (List) target; // $buildings

                        // EventBus delivers the event by its runtime class, so subscribers to that
                        // list class or its supertypes receive the same list object, not a copy.
                        EventBus.getDefault().post(buildings);
                        return;
                    }

                case 9:
                    {
                        final DssRecordAmbianceActivity.RecordCallback callback = (DssRecordAmbianceActivity.RecordCallback) target;
                        ((ViewFlipper) callback.activity.binding.viewFlipper).setDisplayedChild(1);
                        DssRecordAmbianceActivity activity = callback.activity;
                        activity.setSupportActionBar((Toolbar) activity.binding.toolbar);
                        callback.activity.setupToolbar(null, R.layout.toolbar, null);
                        return;
                    }

                case 10:
                    {
                        final DssRegisterStep1Activity activity = (DssRegisterStep1Activity) target;
                        // The binding is read and null-checked twice. The first check comes before
                        // the flipper moves to child 3, and the second before the toolbar is
                        // installed.
                        ActivityDssRegisterStep1Binding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.viewFlipper.setDisplayedChild(3);
                        ActivityDssRegisterStep1Binding toolbarBinding = activity.binding;
                        if (toolbarBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        activity.setSupportActionBar(toolbarBinding.toolbar);
                        activity.setupToolbar(null, R.layout.toolbar, null);
                        return;
                    }

                case 11:
                    {
                        // This follows the same profile fetch as opcode 7. It differs in using
                        // this activity's UserFetchCallback and a ConnectionStateListener as the
                        // two callbacks, and it has no progress update afterwards.
                        final DssRegisterStep2Activity activity = (DssRegisterStep2Activity) target;
                        Gson serializer = new Gson();
                        // Only fetch the profile when a session is stored.
                        if (new SessionPreferences(activity, serializer).getSession() != null) {
                            Context context = VisualfyApplication.Companion.getContext();
                            AlertDao alarmClockDao = FactoryCalls.alarmClockDao();
                            BuildingDao alertDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).buildingDao();
                            DeviceDao buildingDao = FactoryCalls.buildingDao();
                            HueBridgeDao dssDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).hueBridgeDao();
                            HueLightDao lightDao = SupportCalls.lightDao();
                            IncidenceDao microphoneDao = SupportCalls.microphoneDao();
                            InvitationDao notificationDao = FactoryCalls.notificationDao();
                            MonitoredAppDao placeDao = FactoryCalls.placeDao();
                            SoundDao reminderDao = SupportCalls.reminderDao();
                            TicketDao2 zoneDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).ticketDao();
                            TimerDao soundDao = FactoryCalls.soundDao();
                            UserDao userDao = VisualfyDatabase.DatabaseProvider.getDatabase(VisualfyApplication.Companion.getContext()).userDao();
                            lf.e1_2 job = CommonCalls.newJob();
                            qf.b_2 dispatcher = k0_2.b;
                            of.c_2 ioScope = df.g_2.d(job.f(dispatcher));
                            of.c_2 backgroundScope = SupportCalls.newScope(dispatcher);
                            of.c_2 mainScope = df.g_2.d(CommonCalls.newJob().f(of.k_2.a));
                            // Reuse the cached API service; build and cache a Retrofit instance on first use.
                            Object cachedService = ApiClient.serviceCache.get(Reflection.getOrCreateKotlinClass(UserApi.class));
                            Object service = (UserApi) (!(cachedService instanceof UserApi) ? null : cachedService);
                            if (service == null) {
                                Object cachedRetrofit = ApiClient.retrofitCache.get(Reflection.getOrCreateKotlinClass(UserApi.class));
                                // A cached value of another type leaves retrofitClient at its
                                // initial null, so the builder block below runs just as it would
                                // on an empty cache.
                                if (cachedRetrofit instanceof a0) {
                                    retrofitClient = (a0) cachedRetrofit;
                                }
                                if (retrofitClient == null) {
                                    gg.b_2 logging = new gg.b_2();
                                    logging.b = 1;
                                    tf.g_2.a_2 pinnerBuilder = new tf.g_2.a_2();
                                    pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=");
                                    tf.g_2 pinner = pinnerBuilder.b();
                                    w_2.a_2 clientBuilder = new w_2.a_2();
                                    ApiClient.HeaderInterceptor headerInterceptor = FactoryCalls.addLoggingInterceptor(clientBuilder.c, logging);
                                    clientBuilder.g = SupportCalls.addInterceptor(clientBuilder.c, headerInterceptor);
                                    Intrinsics.areEqual(pinner, clientBuilder.r);
                                    clientBuilder.r = pinner;
                                    a0.b_2 retrofitBuilder = FactoryCalls.newRetrofitBuilder(clientBuilder, BuildEnvironment.isLocal() ? 5L : 10L, TimeUnit.SECONDS);
                                    retrofitBuilder.b = SupportCalls.buildBaseUrl(new StringBuilder(), !BuildEnvironment.isLocal() ? "https://api.app.example" : localUrl,
                                            "/api/", retrofitBuilder, clientBuilder);
                                    retrofit2.Converter.Factory converterFactory = og.a_2.c();
                                    pg.b_2 adapterFactory = SupportCalls.newAdapterFactory(retrofitBuilder.d, converterFactory);
                                    retrofitBuilder.d.add(adapterFactory);
                                    retrofitClient = retrofitBuilder.c();
                                    ApiClient.retrofitCache.put(Reflection.getOrCreateKotlinClass(UserApi.class), retrofitClient);
                                }
                                Class<UserApi> serviceClass = UserApi.class;
                                service = retrofitClient.b(UserApi.class);
                                FactoryCalls.cacheService(serviceClass, service, "api", ApiClient.serviceCache, service);
                            }
                            UserApi userApi = (UserApi) service;
                            Context appContext = VisualfyApplication.Companion.getContext();
                            Gson sessionSerializer = new Gson();
                            SecurePreferences preferences = new SecurePreferences(appContext, sessionSerializer);
                            UserRepository repository = new UserRepository(context, alarmClockDao, alertDao, buildingDao, dssDao, lightDao,
                                    microphoneDao, notificationDao, placeDao, reminderDao, zoneDao, soundDao, userDao, ioScope,
                                    backgroundScope, mainScope, userApi, preferences);
                            DeviceVersionChecker handler = new DeviceVersionChecker(activity);
                            repository.getProfile(new DssRegisterStep2Activity.UserFetchCallback(repository, handler, activity),
                                    new DssRegisterStep2Activity.ConnectionStateListener(activity));
                        }
                        return;
                    }

                case 12:
                    {
                        String errorResponse = (String) target; // $errorResponse

                        // The error string is posted first, then an empty ArrayList. Subscribers
                        // to that list type therefore receive an empty result right after the
                        // error event.
                        EventBus.getDefault().post(errorResponse);
                        EventBus.getDefault().post(new ArrayList<>());
                        return;
                    }

                case 13:
                    {
                        final Activity fullscreenAlertActivity = (FullscreenAlertActivity) target;

                        fullscreenAlertActivity.finish();
                        return;
                    }

                case 14:
                    {
                        final Context context = (RecordSoundActivity) target;

                        // The message comes from a string resource resolved through the same
                        // activity used as the toast's context, and is shown for the short
                        // duration.
                        Toast.makeText(context, context.getString(R.string.cancelled_record_error), Toast.LENGTH_SHORT).show();
                        return;
                    }

                case 15:
                    {
                        final Activity reminderActivity = (ReminderConfigurationActivity) target;

                        reminderActivity.finish();
                        return;
                    }

                case 16:
                    {
                        final Switch thisView_f = (Switch) target;

                        // On the platform Switch, changing the checked state notifies any
                        // checked-change listener with false. Nothing happens if the switch was
                        // already unchecked.
                        thisView_f.setChecked(false);
                        return;
                    }

                default:
                    {
                        // Every opcode outside 0 to 16 lands here, so such a runnable must carry a
                        // target of the type cast on this line.
                        final jc.d_2 handle = (jc.d_2) target;

                        handle.b(false);
                        return;
                    }
        }
    }
}
