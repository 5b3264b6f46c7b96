/*
 * Sends clicks from many screens through one View.OnClickListener: each instance pairs an integer
 * selector with the object that owns the response, and onClick switches on the selector, casts the
 * stored owner to the type that branch expects, and runs that screen's reaction. Most branches
 * give haptic feedback and then start an activity, change views on the owner, or pass work to a
 * repository, view model, dialog helper or coroutine. Where one selector serves several views, the
 * branch compares the clicked view by identity with the owner's bound views. The selector and
 * owner type must match, or the first click fails with a ClassCastException. Branch 4 can also
 * build HTTP API clients and store them in ApiManager's two shared caches, which later lookups
 * reuse.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.models.Vibration;
import com.lanritia.visualfy.repositories.DeviceRepository;
import com.lanritia.visualfy.ui.about.AboutActivity;
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity;
import com.lanritia.visualfy.ui.activities.ClockAlarmAppNotificationChannelActivity;
import com.lanritia.visualfy.ui.activities.DiagnosisActivity;
import com.lanritia.visualfy.ui.activities.TutorialVideoActivity;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.alertcolorconfiguration.AlertColorConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity.VibrationProgressTimer;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationViewModel;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.connectnotificationpermission.ConnectNotificationPermissionActivity;
import com.lanritia.visualfy.ui.customviews.ActionBarPaddedFrameLayout;
import com.lanritia.visualfy.ui.customviews.AlertColorIcon;
import com.lanritia.visualfy.ui.customviews.LoadingButton;
import com.lanritia.visualfy.ui.customviews.RecordVibView;
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity;
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity.ChangeLocationListener;
import com.lanritia.visualfy.ui.ixretia.IxreTiaActivity;
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity;
import com.lanritia.visualfy.ui.dssrecordinstructions.DssRecordInstructionsActivity;
import com.lanritia.visualfy.ui.dssregisterstep4.DssRegisterStep4Activity;
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity;
import com.lanritia.visualfy.ui.mivofen.MivoFenActivity;
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity.LinkCoroutine;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity.ShowHelpPageCoroutine;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity.HelpClickDelayCoroutine;
import com.lanritia.visualfy.ui.newalert.NewAlertActivity;
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionViewModel;
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity;
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity;
import com.lanritia.visualfy.ui.recordsound.RecordSoundActivity;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import alerts.AlertsAdapter;
import androidx.activity.b_2;

import app.alerts.AlertViewHolder;
import app.alerts2.AlertHideHandler;
import app.alerts2.ApiManager;
import app.alert.effects.SoundFullscreenAlertActivity;
import app.alertduration.ui.AlertDurationFragment;
import app.api2.DeviceApi;
import app.api2.GraphQlApi;
import app.channel.ResultChannel;
import df.CoroutineHelper;
import df.DialogHelper;
import app.connect.handlers.DialogClickHandler;
import app.controls.BubbleFilterItemBinding;
import app.converter.LoggingInterceptor;
import app.coroutines.CoroutineDispatchers;
import app.coroutines.DispatcherHolder;
import app.obvilia.HomeFragment;
import app.dss.DeviceConnector;
import app.dssregister.ErrorCallback;
import app.dssregister.SuccessCallback;
import app.entries.InterceptorEntry;
import app.errors.WrappedRemoteException;
import app.http.CertificatePins;
import app.http.HttpClient;
import app.hue.alert.NetworkTimeUtils;
import app.hue.alert.PermissionChecks;
import app.hue.alert.SecurePreferences;
import app.listeners.DialogClickListener2;
import app.listeners3.AlertSoundListener;
import app.logging.LoggingFactory;
import app.logs.Logger2;
import app.network.retrofit.RetrofitClient;
import app.newplaces.BuildingFetchAction;
import app.newplaces.ErrorStateHandler;
import app.notification.base.NotificationListAdapter;
import app.notification.ui.BubbleFilterItemView;
import app.res.ResourceLoader;
import app.results.ResultKt;
import app.runnables.ShowDialogRunnable;
import app.scheduling.IoDispatcher;
import scopes.CoroutineScopeHolder;
import app.scopes.MainDispatcher;
import app.toolbar.ToolbarActivity;
import app.ui.callbacks.TutorialVideoRunnable;
import app.callbacks.outlined.AppUtils;
import app.callbacks.outlined.Helpers;
import app.binding.CustomVibrationBinding;
import app.binding.LayoutBinding;
import app.binding.TutorialVideoBinding;
import app.binding.OwnerBinding;
import app.binding.PrivacyPolicyTermsBinding;
import app.binding.ToolbarViews;
import app.dao.AlertDao;
import app.dao.DeviceDao;
import app.dao.HueLightDao;
import app.dao.IncidenceDao;
import app.dao.InvitationDao;
import app.dao.MicrophoneDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import java.util.List;
import java.util.Timer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Holds no state beyond the two final fields set at construction, so one instance can be attached
 * to several views of the same owner and the branch tells them apart itself.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the switch branch: 0 to 28 name their own cases, and any other value falls to the
     * default branch, which casts the owner to PlacesDetailActivity.
     */
    public final int actionId;
    /**
     * Owner whose type is fixed by actionId, for example HomeFragment for 0 and 18, AboutActivity
     * for 1 and AlertsAdapter for 8; it is cast on every click, never when the listener is built.
     */
    public final Object target;

    /**
     * Stores the pair as given and checks nothing, so a wrong pairing shows up only when a click
     * reaches onClick.
     */
    public ClickDispatcher(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    /**
     * Runs on the thread that delivers the click and returns after one branch; no branch falls
     * through into the next, because each one ends in return or leaves the switch by break.
     */
    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        // Shared counter: branch 7 uses it as the loop index when copying touch times, and branch
        // 26 relies on it still being 0 as the false value of its ternary.
        int index = 0;
        // Stays null unless branch 27 finds a selected filter view, in which case it carries that
        // view's tag into loadNotifications.
        String tag = null;
        // Null in branch 4, where it is the value used when the pending cache slot holds no
        // DeviceApi; branch 27 overwrites it with the filter tag.
        Object fallback = null;
        switch (actionId) {
            // Reloads the home fragment's content; unlike most branches there is no haptic
            // feedback here.
            case 0: {
                HomeFragment target = (HomeFragment) this.target;
                String fragmentTag = HomeFragment.TAG;
                // Throws a NullPointerException naming the owner if it is null, before any side
                // effect such as feedback or navigation takes place.
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.refresh();
                return;
            }
            // Opens the open-source licenses menu with the app's licenses string as its title.
            case 1: {
                Context target = (AboutActivity) this.target;
                int constant = AboutActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                // Constant 1 is HapticFeedbackConstants.VIRTUAL_KEY, the short key-press tick most
                // branches here start with.
                view.performHapticFeedback(1);
                // The title is set both statically on the menu activity class and as the "title"
                // extra, so both carry the same localized string before the activity starts.
                OssLicensesMenuActivity.setActivityTitle(target.getString(R.string.av_appLicenses));
                Intent intent = new Intent(target, OssLicensesMenuActivity.class);
                intent.putExtra("title", target.getString(R.string.av_appLicenses));
                target.startActivity(intent);
                return;
            }
            // Opens the privacy policy web page, but only when the tapped view is the terms text;
            // any other view bound to this listener gets feedback and nothing else.
            case 2: {
                CheckNewPrivacyPolicyTermsActivity target = (CheckNewPrivacyPolicyTermsActivity) this.target;
                int constant = CheckNewPrivacyPolicyTermsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                PrivacyPolicyTermsBinding policyBinding = target.binding;
                // The binding is assigned later in the activity's lifecycle; reading it before
                // then throws UninitializedPropertyAccessException, and the following throw is
                // never reached.
                if (policyBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Identity comparison against the bound view, so a view with equal content but a
                // different instance does not match.
                if (view == policyBinding.termsConditionsText) {
                    Uri uri = Uri.parse(target.getString(R.string.url_policy));
                    target.startActivity(new Intent("android.intent.action.VIEW", uri));
                }
                return;
            }
            // Two buttons share this branch: the fullscreen button just closes the screen, the
            // action view opens the system settings page for one notification channel, and other
            // views do nothing beyond feedback.
            case 3: {
                ClockAlarmAppNotificationChannelActivity target = (ClockAlarmAppNotificationChannelActivity) this.target;
                int constant = ClockAlarmAppNotificationChannelActivity.DEFAULT_VALUE;
                // getClass serves only to throw NullPointerException when the owner is null, in
                // place of the named parameter check the other branches use.
                target.getClass();
                view.performHapticFeedback(1);
                ToolbarViews views = target.binding;
                if (view == (Button) views.fullscreenButton) {
                    target.finish();
                } else if (view == (Button) views.actionView) {
                    // The package and channel id extras aim the settings page at the "Upcoming
                    // Alarms" channel of the clock app package rather than at this app's own
                    // channels.
                    Intent intent = new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", "com.google.android.deskclock");
                    intent.putExtra("android.provider.extra.CHANNEL_ID", "Upcoming Alarms");
                    target.startActivity(intent);
                }
                return;
            }
            // Tutorial video screen: one listener serves the volume icon, start text, close icon,
            // continue button and watch button, each found by identity comparison in that order.
            case 4: {
                TutorialVideoActivity target = (TutorialVideoActivity) this.target;
                int constant = TutorialVideoActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                BubbleFilterItemBinding controls = target.controls;
                Intrinsics.checkNotNull(controls);
                // Volume toggle: a non-zero music volume is muted, otherwise volume is restored,
                // and the icon is swapped to match the new state.
                if (view == (AppCompatImageView) controls.volumeIcon) {
                    AudioManager audio = target.audioManager;
                    // With no AudioManager, break leaves the switch and onClick ends without
                    // changing the volume or icon.
                    if (audio == null) break;
                    // Stream 3 is AudioManager.STREAM_MUSIC, the stream video playback uses; flag
                    // 0 changes the level without showing the system volume panel.
                    if (audio.getStreamVolume(3) > 0) {
                        AudioManager audioManager = target.audioManager;
                        Intrinsics.checkNotNull(audioManager);
                        audioManager.setStreamVolume(3, 0, 0);
                        Drawable drawable = ResourceLoader.getDrawable(target, R.drawable.ic_volume_off_white_24px);
                        BubbleFilterItemBinding controls1 = target.controls;
                        Intrinsics.checkNotNull(controls1);
                        ((AppCompatImageView) controls1.volumeIcon).setImageDrawable(drawable);
                    } else {
                        // Restores the saved level when it is positive, else falls back to 5; for
                        // example savedVolume 0 unmutes to level 5, while savedVolume 7 unmutes to
                        // 7.
                        if (target.savedVolume > 0) {
                            AudioManager manager = target.audioManager;
                            Intrinsics.checkNotNull(manager);
                            manager.setStreamVolume(3, target.savedVolume, 0);
                        } else {
                            AudioManager manager = target.audioManager;
                            Intrinsics.checkNotNull(manager);
                            manager.setStreamVolume(3, 5, 0);
                        }
                        Drawable drawable = ResourceLoader.getDrawable(target, R.drawable.ic_volume_up_white_24px);
                        BubbleFilterItemBinding controls1 = target.controls;
                        Intrinsics.checkNotNull(controls1);
                        ((AppCompatImageView) controls1.volumeIcon).setImageDrawable(drawable);
                    }
                } else {
                    BubbleFilterItemBinding controls1 = target.controls;
                    Intrinsics.checkNotNull(controls1);
                    // Start text: plays the video, then posts a follow-up runnable to the main
                    // looper so it runs after this click handler returns.
                    if (view == (TextView) controls1.startText) {
                        try {
                            target.playVideo();
                            Looper mainLooper = Looper.getMainLooper();
                            new Handler(mainLooper).post(new TutorialVideoRunnable(target, 0));
                        } catch (IllegalStateException exception) {
                            Logger2.logError(exception.getClass().getName() + "-clickListener", "Unexpected error", exception);
                            target.playVideo();
                        }
                    } else {
                        BubbleFilterItemBinding controls2 = target.controls;
                        Intrinsics.checkNotNull(controls2);
                        // Close icon: cancels the position timer first so its task stops firing,
                        // then finishes the activity.
                        if (view == (AppCompatImageView) controls2.closeIcon) {
                            Timer timer = target.timer;
                            if (timer != null) timer.cancel();
                            target.finish();
                        } else {
                            TutorialVideoBinding layout = target.binding;
                            if (layout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Continue button: stops the position timer, loads the user's device
                            // when a serial is known, and closes the screen either way.
                            if (view == (Button) layout.continueButton) {
                                Timer timer = target.timer;
                                if (timer != null) timer.cancel();
                                // Without a device serial the whole repository setup is skipped
                                // and only finish runs.
                                if (target.deviceSerial != null) {
                                    ResultChannel resultChannel = ResultKt.createResultChannel();
                                    androidx.lifecycle.MutableLiveData<Boolean> refreshUser = VisualfyApplication.refreshUser;
                                    Context appContext = VisualfyApplication.AppHelper.getAppContext();
                                    // The nine DAOs are fetched from the AppUtils and Helpers
                                    // getters; their declared types fix which constructor slot of
                                    // DeviceRepository each fills.
                                    AlertDao alertDao = Helpers.getTimerDao();
                                    DeviceDao deviceDao = Helpers.getSoundDao();
                                    HueLightDao hueLightDao = AppUtils.getHueLightDao();
                                    IncidenceDao incidenceDao = AppUtils.getIncidenceDao();
                                    InvitationDao invitationDao = Helpers.getAlarmDao();
                                    MicrophoneDao microphoneDao = AppUtils.getMicrophoneDao();
                                    MonitoredAppDao monitoredAppDao = Helpers.getSettingsDao();
                                    SoundDao soundDao = AppUtils.getSoundDao();
                                    TimerDao timerDao = Helpers.getTagDao();
                                    // Three scopes are prepared: one on the dispatcher holder's IO
                                    // dispatcher, one built by AppUtils from the same IO
                                    // dispatcher, and one on the main dispatcher.
                                    DispatcherHolder dispatcherHolder = ResultKt.getDispatcherHolder();
                                    IoDispatcher ioDispatcher = CoroutineDispatchers.IO;
                                    CoroutineScopeHolder dispatcherScope = CoroutineHelper.createScope(dispatcherHolder.get(ioDispatcher));
                                    CoroutineScopeHolder ioScope = AppUtils.createComponent(ioDispatcher);
                                    CoroutineScopeHolder mainScope = CoroutineHelper.createScope(ResultKt.getDispatcherHolder().get(MainDispatcher.INSTANCE));
                                    // Reuse a cached API instance, or build a pinned client and cache it
                                    Object pendingDeviceApi = ApiManager.pendingCache.get(Reflection.getOrCreateKotlinClass(DeviceApi.class));
                                    // pendingCache maps a Kotlin class to a finished API object; a
                                    // missing entry, or one of another type, counts as absent and
                                    // leads to the build path.
                                    Object deviceApiObject = (DeviceApi) (pendingDeviceApi instanceof DeviceApi ? pendingDeviceApi : fallback);
                                    if (deviceApiObject == null) {
                                        // sessionCache keeps the built RetrofitClient for each API
                                        // class, so an existing client is reused and only the API
                                        // object is recreated from it.
                                        Object sessionDeviceApi = ApiManager.sessionCache.get(Reflection.getOrCreateKotlinClass(DeviceApi.class));
                                        RetrofitClient retrofit;
                                        if (sessionDeviceApi instanceof RetrofitClient) {
                                            retrofit = (RetrofitClient) sessionDeviceApi;
                                        } else {
                                            retrofit = null;
                                        }
                                        // No cached client: build one with logging, an auth
                                        // interceptor, one sha256 certificate pin, timeouts, a
                                        // base URL and a logging interceptor, then cache it.
                                        if (retrofit == null) {
                                            LoggingFactory loggingFactory = new LoggingFactory();
                                            // The factory's mode is set to 1 before it goes into
                                            // the interceptor chain through addAndCreateBuilder.
                                            loggingFactory.mode = 1;
                                            CertificatePins.Builder clientBuilder = new CertificatePins.Builder();
                                            clientBuilder.add("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=");
                                            CertificatePins client = clientBuilder.build();
                                            HttpClient.HttpRequestBuilder requestBuilder = new HttpClient.HttpRequestBuilder();
                                            // The logging factory is added to the request
                                            // builder's interceptors, and the auth interceptor
                                            // that step returns is added again to produce the
                                            // builder's authenticator, so this order must be kept.
                                            ApiManager.AuthInterceptor authInterceptor = Helpers.addAndCreateBuilder(requestBuilder.interceptors, loggingFactory);
                                            requestBuilder.authenticator = AppUtils.addAndCreateBuilder(requestBuilder.interceptors, authInterceptor);
                                            Intrinsics.areEqual(client, requestBuilder.client);
                                            // The single-pin CertificatePins built just above
                                            // becomes the client of the request builder that the
                                            // Retrofit builder is made from.
                                            requestBuilder.client = client;
                                            // Timeout is 5 seconds in the test environment and 10
                                            // seconds otherwise, both given in TimeUnit.SECONDS.
                                            RetrofitClient.Builder builder = Helpers.timeoutBuilder(requestBuilder, NetworkTimeUtils.isTestEnvironment() ? 5L : 10L, TimeUnit.SECONDS);
                                            // Base URL is a local test server in the test
                                            // environment and the remote API host otherwise, each
                                            // with "/api/" appended.
                                            builder.baseUrl = AppUtils.appendAndCallback(new StringBuilder(), NetworkTimeUtils.isTestEnvironment() ? "http://localhost:57695" : "https://api.service.example", "/api/", builder, requestBuilder);
                                            LoggingInterceptor loggingInterceptor = LoggingInterceptor.create();
                                            InterceptorEntry interceptorEntry = AppUtils.addAndReturnBuilder(builder.interceptors, loggingInterceptor);
                                            builder.interceptors.add(interceptorEntry);
                                            // Building then storing in sessionCache means a later
                                            // click finds this client through the RetrofitClient
                                            // check above instead of building another.
                                            retrofit = builder.build();
                                            ApiManager.sessionCache.put(Reflection.getOrCreateKotlinClass(DeviceApi.class), retrofit);
                                        }
                                        Class<DeviceApi> apiClass = DeviceApi.class;
                                        // Creates the DeviceApi from the client and records it in
                                        // pendingCache under the "api" binding, so the next lookup
                                        // returns it from the first cache check.
                                        deviceApiObject = retrofit.create(DeviceApi.class);
                                        Helpers.putBinding(apiClass, deviceApiObject, "api", ApiManager.pendingCache, deviceApiObject);
                                    }
                                    DeviceApi deviceApi = (DeviceApi) deviceApiObject;
                                    // GraphQlApi is resolved by the same two-level lookup as
                                    // DeviceApi: pendingCache for a ready object, then
                                    // sessionCache for a client, then a fresh build.
                                    Object pendingGraphQlApi = ApiManager.pendingCache.get(Reflection.getOrCreateKotlinClass(GraphQlApi.class));
                                    Object graphQlApiObject = (GraphQlApi) (!(pendingGraphQlApi instanceof GraphQlApi) ? null : pendingGraphQlApi);
                                    if (graphQlApiObject == null) {
                                        Object sessionGraphQlApi = ApiManager.sessionCache.get(Reflection.getOrCreateKotlinClass(GraphQlApi.class));
                                        RetrofitClient retrofit;
                                        if (sessionGraphQlApi instanceof RetrofitClient) {
                                            retrofit = (RetrofitClient) sessionGraphQlApi;
                                        } else {
                                            retrofit = null;
                                        }
                                        // Same construction as for DeviceApi, with an identical
                                        // pin, timeouts and base URL; a change to one block has to
                                        // be repeated in the other to keep both clients alike.
                                        if (retrofit == null) {
                                            LoggingFactory loggingFactory = new LoggingFactory();
                                            loggingFactory.mode = 1;
                                            CertificatePins.Builder clientBuilder = new CertificatePins.Builder();
                                            clientBuilder.add("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=");
                                            CertificatePins client = clientBuilder.build();
                                            HttpClient.HttpRequestBuilder requestBuilder = new HttpClient.HttpRequestBuilder();
                                            ApiManager.AuthInterceptor authInterceptor = Helpers.addAndCreateBuilder(requestBuilder.interceptors, loggingFactory);
                                            requestBuilder.authenticator = AppUtils.addAndCreateBuilder(requestBuilder.interceptors, authInterceptor);
                                            Intrinsics.areEqual(client, requestBuilder.client);
                                            requestBuilder.client = client;
                                            RetrofitClient.Builder builder = Helpers.timeoutBuilder(requestBuilder, NetworkTimeUtils.isTestEnvironment() ? 5L : 10L, TimeUnit.SECONDS);
                                            builder.baseUrl = AppUtils.appendAndCallback(new StringBuilder(), NetworkTimeUtils.isTestEnvironment() ? "http://localhost:57695" : "https://api.service.example", "/api/", builder, requestBuilder);
                                            LoggingInterceptor loggingInterceptor = LoggingInterceptor.create();
                                            InterceptorEntry interceptorEntry = AppUtils.addAndReturnBuilder(builder.interceptors, loggingInterceptor);
                                            builder.interceptors.add(interceptorEntry);
                                            retrofit = builder.build();
                                            ApiManager.sessionCache.put(Reflection.getOrCreateKotlinClass(GraphQlApi.class), retrofit);
                                        }
                                        Class<GraphQlApi> graphQlClass = GraphQlApi.class;
                                        graphQlApiObject = retrofit.create(GraphQlApi.class);
                                        // Records the new GraphQlApi in pendingCache so later
                                        // clicks skip client lookup for this class.
                                        Helpers.putBinding(graphQlClass, graphQlApiObject, "api", ApiManager.pendingCache, graphQlApiObject);
                                    }
                                    GraphQlApi graphQlApi = (GraphQlApi) graphQlApiObject;
                                    Context prefContext = VisualfyApplication.AppHelper.getAppContext();
                                    com.google.gson.Gson config = new com.google.gson.Gson();
                                    // Preferences are built from the application context with a
                                    // new Gson instance that serves as their config.
                                    SecurePreferences prefs = new SecurePreferences(prefContext, config);
                                    // Argument order follows the repository constructor: context,
                                    // the nine DAOs, the three scopes, both APIs, then
                                    // preferences.
                                    DeviceRepository repository = new DeviceRepository(appContext, alertDao, deviceDao, hueLightDao, incidenceDao, invitationDao, microphoneDao, monitoredAppDao, soundDao, timerDao, dispatcherScope, ioScope, mainScope, deviceApi, graphQlApi, prefs);
                                    String serial = target.deviceSerial;
                                    Intrinsics.checkNotNull(serial);
                                    // The result of getUserDevice for the stored serial is placed
                                    // into the freshly created result channel; the serial was
                                    // checked non-null above and is checked again here.
                                    resultChannel.setValue(repository.getUserDevice(serial));
                                }
                                // Runs whether or not a serial was present, so this button closes
                                // the tutorial in every case that reaches it.
                                target.finish();
                            } else if (view == layout.watchButton) {
                                layout.introLayout.setVisibility(8);
                                BubbleFilterItemBinding controls3 = target.controls;
                                Intrinsics.checkNotNull(controls3);
                                ((TextView) controls3.startText).setVisibility(0);
                                BubbleFilterItemBinding controls5 = target.controls;
                                Intrinsics.checkNotNull(controls5);
                                ((AppCompatImageView) controls5.volumeIcon).setVisibility(0);
                                BubbleFilterItemBinding controls6 = target.controls;
                                Intrinsics.checkNotNull(controls6);
                                ((AppCompatImageView) controls6.closeIcon).setVisibility(0);
                                TutorialVideoBinding layout1 = target.binding;
                                if (layout1 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ((ActionBarPaddedFrameLayout) layout1.actionBarFrame).setActionBar(target.getActionBar());
                                // new Handler() uses the looper of the current thread, which is
                                // the click thread; the posted task runs 200 ms later.
                                new Handler().postDelayed(new b_2(10, target), 200L);
                                // The player is checked non-null here, so tapping watch before the
                                // player is ready throws a NullPointerException.
                                com.google.android.youtube.player.YouTubePlayer youTubePlayer = target.youTubePlayer;
                                Intrinsics.checkNotNull(youTubePlayer);
                                String videoId = target.videoId;
                                try {
                                    if (false)
                                        throw (RemoteException) null;
                                    // cueVideo loads the video by id without starting playback; a
                                    // RemoteException would be rethrown as the unchecked
                                    // WrappedRemoteException.
                                    youTubePlayer.cueVideo(videoId);
                                } catch (RemoteException remoteException) {
                                    throw new WrappedRemoteException(remoteException);
                                }
                                // Any earlier timer is cancelled before the new one is stored, so
                                // at most one position timer runs; PositionTask fires first after
                                // 500 ms and then every 500 ms on the thread named
                                // "YOUTUBE_TIMER".
                                TutorialVideoActivity.PositionTask positionTask = target.new PositionTask();
                                Timer timer = target.timer;
                                if (timer != null) timer.cancel();
                                (target.timer = new Timer("YOUTUBE_TIMER")).scheduleAtFixedRate(positionTask, 500L, 500L);
                            }
                        }
                    }
                }
                return;
            }
            // Diagnosis button: tells the view model about the click, then either requests the
            // over-lockscreen permission or opens the diagnosis screen with the current alert.
            case 5: {
                AlarmClockConfigurationActivity target = (AlarmClockConfigurationActivity) this.target;
                int constant = AlarmClockConfigurationActivity.DEFAULT_ALERT_ID;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                target.getViewModel().onDiagnosisClick();
                PermissionChecks.INSTANCE.getClass();
                // When alerts cannot be shown over the lock screen, the permission launcher runs
                // and the diagnosis screen is not opened on this click.
                if (!PermissionChecks.canShowAlertOverLockscreen(target)) {
                    androidx.activity.result.ActivityResultLauncher launcher = target.fullscreenPermissionLauncher;
                    if (launcher == null) {
                        // The launcher is assigned later in the activity's lifecycle; clicking
                        // before that throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException(
                                "fullscreenPermissionLauncher");
                        throw null;
                    }
                    Logger2.launchPermission(launcher, target);
                } else {
                    Intent intent = new Intent(target, DiagnosisActivity.class);
                    intent.putExtra("alert", target.getAlert());
                    target.startActivity(intent);
                }
                return;
            }
            // Single choice among color icons: the previously selected icon is cleared and the
            // tapped one marked, so at most one icon reads as selected at a time.
            case 6: {
                AlertColorConfigurationActivity target = (AlertColorConfigurationActivity) this.target;
                int constant = AlertColorConfigurationActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "userSelection");
                view.performHapticFeedback(1);
                // Views of any other type get feedback only, and the stored selection stays
                // unchanged.
                if (view instanceof AlertColorIcon) {
                    AlertColorIcon icon = target.selectedIcon;
                    // On the first pick selectedIcon is still null, so there is nothing to clear.
                    if (icon != null) icon.setSelected(false);
                    target.selectedIcon = (AlertColorIcon) view;
                    view.setSelected(true);
                }
                return;
            }
            // Custom vibration editor: the record view, play, save, back and cancel buttons share
            // this listener and are matched in that order with areEqual.
            case 7: {
                AlertVibrationConfigurationActivity target = (AlertVibrationConfigurationActivity) this.target;
                int constant = AlertVibrationConfigurationActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                CustomVibrationBinding customBinding = target.custom;
                if (customBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("custom");
                    throw null;
                }
                if (Intrinsics.areEqual(view, customBinding.recordView)) {
                    CustomVibrationBinding binding1 = target.custom;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("custom");
                        throw null;
                    }
                    // Recording starts only when the record view's enabled flag is false; tapping
                    // it while the flag is set does nothing.
                    if (!binding1.recordView.enabled) {
                        // Clears the duration bar waves and resets the record view's touch list
                        // and press state, with releaseTime stamped at the current time in
                        // milliseconds, before setting enabled.
                        binding1.durationBar.waves.clear();
                        CustomVibrationBinding binding3 = target.custom;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("custom");
                            throw null;
                        }
                        RecordVibView recordView = binding3.recordView;
                        recordView.pressed = true;
                        recordView.released = true;
                        recordView.touches.clear();
                        recordView.pressTime = 0L;
                        recordView.releaseTime = System.currentTimeMillis();
                        recordView.enabled = true;
                        // The progress timer starts after the reset, and the view state is set to
                        // 0 and then to 1 in that order.
                        target.progressTimer.start();
                        target.setViewState(0);
                        target.setViewState(1);
                    }
                } else {
                    CustomVibrationBinding binding1 = target.custom;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("custom");
                        throw null;
                    }
                    if (Intrinsics.areEqual(view, binding1.playButton)) {
                        CustomVibrationBinding binding3 = target.custom;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("custom");
                            throw null;
                        }
                        // Playback is refused while the record view is enabled; otherwise the view
                        // state becomes 3 and the recorded pattern is played.
                        if (!binding3.recordView.enabled) {
                            target.setViewState(3);
                            CustomVibrationBinding binding4 = target.custom;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("custom");
                                throw null;
                            }
                            List<Long> touches = binding4.recordView.getTouches();
                            // Unboxes the touch list into a long[], checking each element
                            // non-null; for touches [0, 200, 100] the array is {0, 200, 100}.
                            long[] ls = new long[touches.size()];
                            int size = touches.size();
                            for (; index < size; index++) {
                                Long l1 = touches.get(index);
                                Intrinsics.checkNotNullExpressionValue(l1, "l");
                                ls[index] = l1;
                            }
                            AlertVibrationConfigurationViewModel model = target.getViewModel();
                            model.getClass();
                            // Vibrator.vibrate(long[], int) reads the array as alternating off and
                            // on durations in ms, and repeat -1 plays it once; {0, 200, 100} waits
                            // 0 ms, vibrates 200 ms, then pauses 100 ms.
                            model.vibrator.vibrate(ls, -1);
                            CustomVibrationBinding binding5 = target.custom;
                            if (binding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("custom");
                                throw null;
                            }
                            int progress = binding5.durationBar.getProgress();
                            // Starts the progress timer from the duration bar's current progress,
                            // passed as both constructor arguments.
                            new VibrationProgressTimer(target, progress, progress).start();
                        }
                    } else {
                        CustomVibrationBinding binding3 = target.custom;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("custom");
                            throw null;
                        }
                        // Save: joins the touch times with commas into the alert's vibration
                        // pattern, flags patternsChanged, then leaves and toggles recording.
                        if (Intrinsics.areEqual(view, binding3.saveButton)) {
                            StringBuilder builder = new StringBuilder();
                            CustomVibrationBinding binding4 = target.custom;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("custom");
                                throw null;
                            }
                            for (Long l1 : binding4.recordView.getTouches()) {
                                // A comma goes before every value except the first, so [0, 200,
                                // 100] becomes "0,200,100", an empty list becomes "", and one
                                // touch of 150 becomes "150".
                                if ((builder.length() > 0 ? 1 : 0) != 0) builder.append(",");
                                Intrinsics.checkNotNullExpressionValue(l1, "l");
                                builder.append(l1.longValue());
                            }
                            Vibration vibration = target.getViewModel().getAlert().getVibration();
                            String pattern = builder.toString();
                            Intrinsics.checkNotNullExpressionValue(pattern, "sbfPattern.toString()");
                            vibration.setPattern(pattern);
                            target.patternsChanged = true;
                            // onBackPressed runs before toggleRecording, the same order the back
                            // button uses.
                            target.onBackPressed();
                            target.toggleRecording();
                        } else {
                            CustomVibrationBinding binding4 = target.custom;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("custom");
                                throw null;
                            }
                            // Back: same exit as save but the pattern is left unchanged and
                            // patternsChanged is not set.
                            if (Intrinsics.areEqual(view, binding4.backButton)) {
                                target.onBackPressed();
                                target.toggleRecording();
                            } else {
                                CustomVibrationBinding binding5 = target.custom;
                                if (binding5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("custom");
                                    throw null;
                                }
                                // Cancel only toggles recording, staying on the screen and keeping
                                // the pattern unchanged.
                                if (Intrinsics.areEqual(view, binding5.cancelButton)) {
                                    target.toggleRecording();
                                }
                            }
                        }
                    }
                }
                return;
            }
            // Alert list row: opens the alert configuration screen for the row's alert, found by
            // the position stored in the view's tag.
            case 8: {
                AlertsAdapter target = (AlertsAdapter) this.target;
                target.getClass();
                view.performHapticFeedback(1);
                Activity activity = target.activity;
                Intent intent = new Intent(activity, AlertConfigurationActivity.class);
                // The tag must be an Integer inside the list's range; a null tag throws
                // NullPointerException, another type throws ClassCastException, and an index past
                // the end throws IndexOutOfBoundsException.
                intent.putExtra("alertId", target.alerts.get(((Integer) view.getTag()).intValue()).id);
                target.activity.startActivity(intent);
                return;
            }
            // Shows the connecting dialog first, then starts a device connection for this serial
            // without a local IP; ChangeLocationListener receives the outcome.
            case 9: {
                SelsaNoDetailActivity target = (SelsaNoDetailActivity) this.target;
                int constant = SelsaNoDetailActivity.UNSET_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                ToolbarActivity.showConnectingDialog(target);
                String connectorTag = DeviceConnector.TAG;
                String serial = target.deviceSerial;
                // deviceSerial is assigned later in the activity's lifecycle; if it is still unset
                // the exception is thrown after the dialog has already appeared.
                if (serial == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("deviceSerial");
                    throw null;
                }
                DeviceConnector.Launcher.startWithoutLocalIp(target, serial,
                        new ChangeLocationListener(target));
                return;
            }
            // Moves the flipper to its second child, gives that page's toolbar to the activity,
            // and logs the screen name "CONNECT_DSS_BLINK".
            case 10: {
                IxreTiaActivity target = (IxreTiaActivity) this.target;
                int constant = IxreTiaActivity.DEFAULT_VALUE;
                target.getClass();
                view.performHapticFeedback(1);
                // The binding is read directly, so a null binding throws NullPointerException
                // rather than the uninitialized-property error used elsewhere.
                target.binding.flipper.setDisplayedChild(1);
                target.setToolbar(target.binding.toolbarView);
                target.logScreen("CONNECT_DSS_BLINK");
                return;
            }
            // Same page switch as branch 10, with null checks on the binding, and logs the
            // "ADD_USER" event, passing R.layout.toolbar as its integer argument.
            case 11: {
                ZalreLorActivity target = (ZalreLorActivity) this.target;
                int constant = ZalreLorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                OwnerBinding binding = target.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.flipper.setDisplayedChild(1);
                OwnerBinding binding1 = target.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                target.setToolbar(binding1.toolbarView);
                target.logEvent("ADD_USER", R.layout.toolbar, null);
                return;
            }
            // Opens the sound recording screen with the same alert, then finishes so the back key
            // does not return to these instructions.
            case 12: {
                DssRecordInstructionsActivity target = (DssRecordInstructionsActivity) this.target;
                int constant = DssRecordInstructionsActivity.DEFAULT_STATE;
                target.getClass();
                view.performHapticFeedback(1);
                Intent intent = new Intent(target, RecordSoundActivity.class);
                intent.putExtra("alert", target.alert);
                target.startActivity(intent);
                target.finish();
                return;
            }
            // Device naming step: trims trailing whitespace from the typed name, and if anything
            // is left, sends it to the repository while the continue button shows a loading state.
            case 13: {
                DssRegisterStep4Activity target = (DssRegisterStep4Activity) this.target;
                int constant = DssRegisterStep4Activity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                LayoutBinding binding = target.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String input = ((EditText) binding.nameInput).getText().toString();
                // "\\s++$" removes only trailing whitespace: "Kitchen  " becomes "Kitchen", "
                // Hall" keeps its leading space, and "   " becomes "", which is rejected below.
                Pattern pattern = Pattern.compile("\\s++$");
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                Intrinsics.checkNotNullParameter(input, "input");
                String trimmed = pattern.matcher(input).replaceFirst("");
                Intrinsics.checkNotNullExpressionValue(trimmed, "nativePattern.matcher(in…replaceFirst(replacement)");
                if ((trimmed.length() > 0 ? 1 : 0) != 0) {
                    LayoutBinding binding1 = target.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((LoadingButton) binding1.continueButton).setLoading(true);
                    DeviceRepository repository = target.deviceRepository;
                    String serial = target.serial;
                    if (serial == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("serial");
                        throw null;
                    }
                    repository.setDeviceData(serial, trimmed, new SuccessCallback(target),
                            new ErrorCallback(target));
                } else {
                    // An empty trimmed name shows a short toast (duration 0 is LENGTH_SHORT) and
                    // sends nothing.
                    Toast.makeText(target, target.getString(R.string.dss_name_longer), 0).show();
                }
                return;
            }
            // Shows a one-button information dialog; its accept action is handled by
            // DialogClickListener2 with selector 4 bound to this activity.
            case 14: {
                DssRegisterStep5Activity target = (DssRegisterStep5Activity) this.target;
                int constant = DssRegisterStep5Activity.DEFAULT_STEP;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                String string = target.getString(R.string.no_more_mics);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_more_mics)");
                String string1 = target.getString(R.string.no_more_mics_dialog_help);
                Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.no_more_mics_dialog_help)");
                DialogHelper.showDialog(target, string, string1, target.getString(R.string.accept),
                        new DialogClickListener2(4, target));
                return;
            }
            // Returns result code 200 to the caller and closes the screen; the caller has to check
            // for 200 specifically, not RESULT_OK.
            case 15: {
                Activity target = (MivoFenActivity) this.target;
                int constant = MivoFenActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                target.setResult(200);
                target.finish();
                return;
            }
            // Dismisses the fullscreen alert the same way the system back key does.
            case 16: {
                FullscreenAlertActivity target = (FullscreenAlertActivity) this.target;
                int constant = FullscreenAlertActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                target.onBackPressed();
                return;
            }
            // Hides the alert for a period chosen by the tapped panel button, after collapsing the
            // sliding panel.
            case 17: {
                SoundFullscreenAlertActivity target = (SoundFullscreenAlertActivity) this.target;
                int constant = SoundFullscreenAlertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Hide period in seconds for the tapped option
                long snoozeSeconds = Intrinsics.areEqual(view, target.panelBinding.tenMinutesButton) ? 600L :
                        Intrinsics.areEqual(view, target.panelBinding.oneHourButton) ? 3600L :
                                Intrinsics.areEqual(view, target.panelBinding.oneDayButton) ? 86400L : Intrinsics.areEqual(view, target.panelBinding.oneYearButton) ? 31536000L : 0L;
                target.panelBinding.panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                // Hide-until is a unix time in seconds as a string; at a current time of 1000 the
                // one-hour button gives "4600".
                String snoozeUntil = String.valueOf(
                        NetworkTimeUtils.currentUnixTime() + snoozeSeconds);
                Context applicationContext = target.activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
                Alert<Sound> alert = target.alert;
                // alert is assigned later in the activity's lifecycle; if still unset, this throws
                // after the panel has already collapsed.
                if (alert == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alert");
                    throw null;
                }
                new AlertHideHandler(null, applicationContext, alert, snoozeUntil).hide();
                return;
            }
            // Opens the app's website, read from a string resource, in whatever handles
            // ACTION_VIEW.
            case 18: {
                androidx.fragment.app.Fragment target = (HomeFragment) this.target;
                String fragmentTag = HomeFragment.TAG;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                Uri uri = Uri.parse(target.getString(R.string.visualfy_url));
                target.startActivity(new Intent("android.intent.action.VIEW", uri));
                return;
            }
            // Opens a fixed web page through a chooser titled with the browser string, which is
            // also passed as the subject extra.
            case 19: {
                Context target = (PrilaTraHomeActivity) this.target;
                int constant = PrilaTraHomeActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                Uri uri = Uri.parse("https://www.philips-hue.com/es-es");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.putExtra("android.intent.extra.SUBJECT", target.getString(R.string.browser));
                target.startActivity(Intent.createChooser(intent, target.getString(R.string.browser)));
                return;
            }
            // Launches LinkCoroutine in the activity's coroutine scope; the click returns at once
            // and the coroutine does the work.
            case 20: {
                PrilaTraMobileActivity target = (PrilaTraMobileActivity) this.target;
                int constant = PrilaTraMobileActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                CoroutineHelper.launch(CoroutineHelper.getScope(target), null,
                        new LinkCoroutine(target, null), 3);
                return;
            }
            // Launches ShowHelpPageCoroutine in the activity's scope, following the same pattern
            // as branch 20.
            case 21: {
                ZalveMexHomeActivity target = (ZalveMexHomeActivity) this.target;
                int constant = ZalveMexHomeActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                CoroutineHelper.launch(CoroutineHelper.getScope(target), null,
                        new ShowHelpPageCoroutine(target, null), 3);
                return;
            }
            // Launches HelpClickDelayCoroutine in the activity's scope, following the same pattern
            // as branch 20.
            case 22: {
                ZalveMexMobileActivity target = (ZalveMexMobileActivity) this.target;
                int constant = ZalveMexMobileActivity.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                CoroutineHelper.launch(CoroutineHelper.getScope(target), null,
                        new HelpClickDelayCoroutine(target, null), 3);
                return;
            }
            // Without Do Not Disturb access the user goes to the notification permission screen
            // first; with it, straight to the connect screen.
            case 23: {
                androidx.fragment.app.Fragment target = (AlertDurationFragment) this.target;
                String fragmentTag = AlertDurationFragment.TAG;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
                // getContext and getActivity may return null when the fragment is detached, and
                // both results are passed on as they are.
                Context context = target.getContext();
                permissionChecks.getClass();
                if (!PermissionChecks.hasDoNotDisturbAccess(context)) {
                    androidx.fragment.app.FragmentActivity activity = target.getActivity();
                    target.startActivity(new Intent(activity,
                            ConnectNotificationPermissionActivity.class));
                } else {
                    androidx.fragment.app.FragmentActivity activity = target.getActivity();
                    target.startActivity(new Intent(activity, ConnectActivity.class));
                }
                return;
            }
            // Warns that the new alert has no location, offering to go to configuration or cancel;
            // the dialog carries the "SOUND_NO_MIC" tag.
            case 24: {
                NewAlertActivity target = (NewAlertActivity) this.target;
                int constant = NewAlertActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                String string = target.getString(R.string.new_alert_added_no_location_dialog_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.new_a…no_location_dialog_title)");
                String string1 = target.getString(R.string.new_alert_added_no_location_dialog_body);
                Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.new_a…_no_location_dialog_body)");
                androidx.appcompat.app.AlertDialog dialog = DialogHelper.createDialog(target, string, string1,
                        target.getString(R.string.go_configuration), null, target.getString(R.string.cancel),
                        new DialogClickHandler(3, target), null, null, 0, null, "SOUND_NO_MIC",
                        Boolean.FALSE);
                // Showing is posted to the main looper through ShowDialogRunnable with selector 9,
                // so it happens after this click handler returns.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new ShowDialogRunnable(target, 9, dialog));
                return;
            }
            // Returns RESULT_OK (-1) to the caller and closes the screen.
            case 25: {
                Activity target = (NewPlacesActivity) this.target;
                int constant = NewPlacesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                target.setResult(-1);
                target.finish();
                return;
            }
            // Subscribes to the current building unless the user already has it, in which case an
            // "already added" dialog is shown.
            case 26: {
                NewPlacesSubscriptionActivity target = (NewPlacesSubscriptionActivity) this.target;
                int constant = NewPlacesSubscriptionActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                NewPlacesSubscriptionViewModel model = target.getViewModel();
                // A non-null user building selects the dialog; index is still 0 here and acts as
                // the false value of the ternary.
                if ((model.buildingRepository.getUserBuilding(model.serial) != null ? 1 : index) != 0) {
                    String string = target.getString(R.string.no_internet_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet_error)");
                    String string1 = target.getString(R.string.generic_already_added);
                    Intrinsics.checkNotNullExpressionValue(string1, "getString(R.string.generic_already_added)");
                    DialogHelper.showDialog(target, string, string1, target.getString(R.string.accept),
                            new DialogClickListener(6, target));
                } else {
                    NewPlacesSubscriptionViewModel model1 = target.getViewModel();
                    // alertsEnabled is set true before the subscribe call, which runs with the
                    // user's email, false, the serial, and handlers for the fetched building and
                    // for errors.
                    model1.alertsEnabled.setValue(Boolean.TRUE);
                    model1.buildingRepository.subscribeToBuilding(model1.userRepository.getEmail(),
                            false, model1.serial, new BuildingFetchAction(model1),
                            new ErrorStateHandler(model1));
                }
                return;
            }
            // Notification list footer: sets footerStatus to 2 and redraws the list, then reloads
            // only if no refresh is running.
            case 27: {
                NotificationCenterActivity target = (NotificationCenterActivity) this.target;
                int constant = NotificationCenterActivity.INITIAL_PAGE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                NotificationListAdapter adapter = target.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                AppUtils.checkNotNull(2, "footerStatus");
                adapter.footerStatus = 2;
                adapter.notifyDataSetChanged();
                // Reloads only when isRefreshing holds exactly FALSE; a null value counts as
                // running, so the reload is skipped.
                if (Intrinsics.areEqual(target.getViewModel().isRefreshing().getValue(), Boolean.FALSE)) {
                    target.invalidateOptionsMenu();
                    BubbleFilterItemView selectedFilterView = target.selectedFilter;
                    // With no selected filter the tag stays null and loadNotifications gets null.
                    if (selectedFilterView != null) {
                        tag = selectedFilterView.getTag();
                        fallback = tag;
                    }
                    target.loadNotifications(tag);
                }
                return;
            }
            // Alert row silence action: forwards to the listener captured when the row was bound.
            case 28: {
                AlertSoundListener target = (AlertSoundListener) this.target;
                int constant = AlertViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(target, "$onAlertClickListener");
                view.performHapticFeedback(1);
                target.onAlertSilenced();
                return;
            }
            // Every actionId outside 0 to 28 reaches this branch, which shares two fixed strings
            // as plain text through a chooser titled with the share string.
            default: {
                Context target = (PlacesDetailActivity) this.target;
                int constant = PlacesDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(target, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // ACTION_SEND with type "text/plain" puts the subject and body strings in the
                // standard extras, so apps that accept plain text show up in the chooser.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", target.getString(R.string.share_text_1));
                intent.putExtra("android.intent.extra.TEXT", target.getString(R.string.share_text_2));
                target.startActivity(Intent.createChooser(intent, target.getString(R.string.share)));
                return;
            }
        }
    }
}
