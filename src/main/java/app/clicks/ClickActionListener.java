/*
 * Routes button clicks from about ten screens through one View.OnClickListener: each instance is
 * built with an integer action code and a target object, and onClick casts the target to the
 * screen type for that code before acting. Most branches give haptic feedback first, then open
 * another activity, launch an activity-result launcher, show a confirmation dialog, or change view
 * state on the target. The profile branch validates the edited fields, copies them into the view
 * model's user and picks a save path or a confirmation dialog from the old and new NIF values. The
 * remote-record branch starts timers and builds a repository, reusing API objects cached on
 * ApiManager.
 */
package app.clicks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import app.dss.compat.BuildHelpers;

import app.alerts.AlertsFragment;
import app.api2.RemoteApi;
import app.binding.SelsaNoListBinding;
import databinding.RecordInstructionsBinding;
import app.binding.RowBinding;
import app.dss.compat.RetrofitBuilderCompat;
import databinding.CheckAmbianceHelpBinding;
import databinding.CheckAmbianceNoiseBinding;
import com.lanritia.visualfy.lite.databinding.SplashBinding;
import app.binding.DrataRoBinding;
import callbacks.RecordErrorCallback;
import callbacks.RecordWatcherCallback;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.db.model.bean.RemoteRecord;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.lite.databinding.ActivityProfileBinding;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.models.User;
import com.lanritia.visualfy.repositories.RemoteRepository;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.login.LoginActivity;
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity;
import com.lanritia.visualfy.ui.notificationaccesspermission.NotificationAccessPermissionActivity;
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailViewModel;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.profile.ProfileViewModel;
import com.lanritia.visualfy.ui.recordsound.RecordSoundActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity;
import com.lanritia.visualfy.ui.sociallogin.SocialLoginActivity;
import com.lanritia.visualfy.ui.soundrecorded.SoundRecordedActivity;
import com.lanritia.visualfy.ui.splash.SplashScreenActivity;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;
import com.lanritia.visualfy.ui.timers.TimersActivity;

import app.hue.alert.NetworkTimeUtils;
import app.hue.alert.PermissionChecks;
import app.hue.alert.RepeatInterval;

import app.dao.AlertDao;
import app.dao.HueLightDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.TimerDao;

import df.h_2;

import dialogs.DialogHelper;

import app.connect.handlers.DialogClickHandler;

import app.drataro.Helpers;

import retrofit2.Retrofit;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import places2.PlacesFragment;

import app.profile.NifRestoreClickListener;
import app.profile.ProfileDialogClickListener;
import app.profile.ProfileModeClickListener;

import app.alerts2.ApiManager;
import app.alerts2.RecordStatusWatcher;

import runnables.DialogRunnable;

import tf.w_2;

import app.util.AppUtils;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * The action code and target are fixed at construction, so one instance always handles the same
 * screen; the target's runtime type must match the case chosen by the code, or the cast in onClick
 * throws ClassCastException.
 */
public final class ClickActionListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 through 9 each name a screen type, and any other value,
     * including negative ones, falls to the default branch that treats the target as an la.f_2.
     */
    public final int action;
    /**
     * The screen or holder the click acts on; it is cast inside onClick, never when the listener
     * is built.
     */
    public final Object target;

    public ClickActionListener(final int action,
                               final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The action code selects which screen's click handling applies to the target.
        switch (action) {
            // Notification access screen: the user tapped accept, so the access is checked again
            // before the settings screen is opened.
            case 0: {
                NotificationAccessPermissionActivity activity = (NotificationAccessPermissionActivity) target;
                h_2.f(activity, "this$0");
                h_2.f(view, "view");
                // The constant 1 matches HapticFeedbackConstants.VIRTUAL_KEY; most branches below
                // pass the same value.
                view.performHapticFeedback(1);
                activity.logScreenView(
                        activity,
                        "NotificationAccessPermissionActivity",
                        "user_accepts"
                );
                PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
                Context context = activity;
                permissionChecks.getClass();
                // If access is already granted, the screen finishes at once with result code 2 and
                // never opens system settings.
                if (PermissionChecks.isNotificationListenerEnabled(context)) {
                    activity.setResult(2);
                    activity.finish();
                } else {
                    ActivityResultLauncher<Intent> launcher = activity.openResultLauncher;
                    if (launcher != null) {
                        // Access is missing, so the system notification listener settings page
                        // opens through the activity's launcher, and the outcome returns to that
                        // launcher's callback.
                        launcher.launch(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                    } else {
                        h_2.m("launcher");
                        throw null;
                    }
                }
                return;
            }
            case 1: {
                PlacesFragment fragment = (PlacesFragment) target;
                h_2.f(fragment, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                // Opens the new-place screen through the fragment's launcher instead of
                // startActivity, so the new screen's result is delivered back to the fragment.
                Intent intent = new Intent(fragment.getActivity(), NewPlacesActivity.class);
                ActivityResultLauncher<Intent> launcher = fragment.newPlacesLauncher;
                if (launcher != null) {
                    launcher.launch(intent);
                } else {
                    h_2.m("newPlacesLauncher");
                    throw null;
                }
                return;
            }
            case 2: {
                AlertsFragment fragment = (AlertsFragment) target;
                h_2.f(fragment, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                PlacesDetailViewModel viewModel = fragment.getViewModel();
                // Setting true and then false leaves the value false after each click, so every
                // press yields a fresh true for observers instead of a value stuck at true that
                // later clicks could not change.
                viewModel.clickEvent.setValue(Boolean.TRUE);
                viewModel.clickEvent.setValue(Boolean.FALSE);
                return;
            }
            case 3: {
                // Profile save: the trimmed first and last names must both be non-empty; otherwise
                // control falls past the nested ifs to the mandatory-fields dialog at the end of
                // this case.
                ProfileActivity activity = (ProfileActivity) target;
                h_2.f(activity, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                ActivityProfileBinding activityProfileBinding = activity.binding;
                if (activityProfileBinding == null) {
                    h_2.m("binding");
                    throw null;
                }
                String name = NetworkTimeUtils.getTrimmedText(activityProfileBinding.editUserName);
                ActivityProfileBinding activityProfileBinding2 = activity.binding;
                if (activityProfileBinding2 == null) {
                    h_2.m("binding");
                    throw null;
                }
                String lastName = NetworkTimeUtils.getTrimmedText(activityProfileBinding2.editLastName);
                // The old NIF is read before setNif copies the edited field into the same user
                // object; reading it later would make old and new always equal and skip every NIF
                // dialog. A null NIF counts as empty.
                String oldNif = activity.getViewModel().getUser().getNif();
                if (oldNif == null) {
                    oldNif = "";
                }
                h_2.e(name, "name");
                if (name.length() > 0) {
                    h_2.e(lastName, "lastName");
                    if (lastName.length() > 0) {
                        // From here every edited profile field is trimmed and written into the
                        // view model's user before any save or dialog, so a dialog's callbacks see
                        // the new values already on the user.
                        activity.getViewModel().getUser().setFirstName(name);
                        activity.getViewModel().getUser().setLastName(lastName);
                        User user2 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding3 = activity.binding;
                        if (activityProfileBinding3 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user2.setCountry(NetworkTimeUtils.getTrimmedText(activityProfileBinding3.editUserCountry));
                        User user3 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding4 = activity.binding;
                        if (activityProfileBinding4 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user3.setZipCode(NetworkTimeUtils.getTrimmedText(activityProfileBinding4.editUserPostcode));
                        User user4 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding5 = activity.binding;
                        if (activityProfileBinding5 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user4.setCity(NetworkTimeUtils.getTrimmedText(activityProfileBinding5.editUserCity));
                        User user5 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding6 = activity.binding;
                        if (activityProfileBinding6 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user5.setState(NetworkTimeUtils.getTrimmedText(activityProfileBinding6.editUserState));
                        User user6 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding7 = activity.binding;
                        if (activityProfileBinding7 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user6.setPhone(NetworkTimeUtils.getTrimmedText(activityProfileBinding7.editUserPhone));
                        User user7 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding8 = activity.binding;
                        if (activityProfileBinding8 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user7.setNif(NetworkTimeUtils.getTrimmedText(activityProfileBinding8.editUserNif));
                        User user8 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding9 = activity.binding;
                        if (activityProfileBinding9 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user8.setVatAddress(NetworkTimeUtils.getTrimmedText(activityProfileBinding9.editUserBillingAddress));
                        User user9 = activity.getViewModel().getUser();
                        ActivityProfileBinding activityProfileBinding10 = activity.binding;
                        if (activityProfileBinding10 == null) {
                            h_2.m("binding");
                            throw null;
                        }
                        user9.setAddress(NetworkTimeUtils.getTrimmedText(activityProfileBinding10.editUserShippingAddress));
                        // When the repository has no buildings from
                        // getBuildingsWithGaldeVoTypeDni, the NIF checks are skipped and the user
                        // is saved at once.
                        if (activity.getViewModel().buildingRepository.getBuildingsWithGaldeVoTypeDni().isEmpty()) {
                            ProfileViewModel viewModel = activity.getViewModel();
                            User user10 = activity.getViewModel().getUser();
                            viewModel.getClass();
                            h_2.f(user10, "user");
                            viewModel.updateUser(user10, false, false, false, true);
                            return;
                        }
                        // A null new NIF counts as empty, just like the old one, so the
                        // comparisons below only deal with empty or non-empty strings.
                        String newNif = activity.getViewModel().getUser().getNif();
                        if (newNif == null) {
                            newNif = "";
                        }
                        // Removing a shared NIF asks for confirmation; other changes are handled below.
                        if (!(oldNif.length() > 0) || !(newNif.length() == 0) || !(!activity.getViewModel().buildingRepository.getBuildingsWithIdShared().isEmpty())) {
                            // Adding a NIF where there was none is checked first and needs no
                            // shared buildings; an old and a new value that are both empty fail
                            // this test and reach the direct save below, since they are equal.
                            boolean nifWasEmpty = oldNif.length() == 0;
                            if (nifWasEmpty && newNif.length() > 0) {
                                String title = activity.getString(R.string.title_confirmation_nif_addition);
                                h_2.e(title, "getString(R.string.title\u2026onfirmation_nif_addition)");
                                String message = activity.getString(R.string.message_confirmation_nif_addition);
                                h_2.e(message, "getString(R.string.messa\u2026onfirmation_nif_addition)");
                                // The addition dialog is built here with share and cancel buttons
                                // and passed to DialogRunnable, not shown through
                                // showConfirmDialog like the other NIF dialogs.
                                AlertDialog dialog = DialogHelper.createDialog(activity, title, message, activity.getString(R.string.share), null, activity.getString(R.string.cancel), new DialogClickHandler(9, activity), null, new ProfileDialogClickListener(activity, 1), 0, null, null, Boolean.FALSE);
                                // Posting to the main looper makes DialogRunnable run only after
                                // this click handler has returned, not inside it.
                                new Handler(Looper.getMainLooper()).post(new DialogRunnable(activity, 9, dialog));
                                return;
                            }
                            // Reached with a non-empty old NIF; an unchanged value, or a change
                            // with no shared buildings, needs no confirmation and the user is
                            // saved directly.
                            if ((h_2.a(oldNif, newNif) ? 0 : 1) == 0 || !(!activity.getViewModel().buildingRepository.getBuildingsWithIdShared().isEmpty())) {
                                ProfileViewModel viewModel2 = activity.getViewModel();
                                User user11 = activity.getViewModel().getUser();
                                viewModel2.getClass();
                                h_2.f(user11, "user");
                                viewModel2.updateUser(user11, false, false, false, true);
                                return;
                            }
                            String title = activity.getString(R.string.title_confirmation_nif_modification);
                            h_2.e(title, "getString(R.string.title\u2026rmation_nif_modification)");
                            String message = activity.getString(R.string.message_confirmation_nif_modification);
                            h_2.e(message, "getString(R.string.messa\u2026rmation_nif_modification)");
                            // Modification confirm: the accept listener gets mode 1, and the
                            // cancel listener gets the NIF captured before editing, so it can act
                            // on the value the user replaced.
                            DialogHelper.showConfirmDialog(activity, title, message, activity.getString(R.string.accept), activity.getString(R.string.cancel), new ProfileModeClickListener(activity, 1), new NifRestoreClickListener(activity, oldNif, 1), 128);
                            return;
                        }
                        String title = activity.getString(R.string.title_confirmation_nif_deletion);
                        h_2.e(title, "getString(R.string.title\u2026onfirmation_nif_deletion)");
                        String message = activity.getString(R.string.message_confirmation_nif_deletion);
                        h_2.e(message, "getString(R.string.messa\u2026onfirmation_nif_deletion)");
                        // Deletion confirm, reached only when a non-empty NIF was cleared while
                        // shared buildings exist; the same listener types are used with mode 0.
                        DialogHelper.showConfirmDialog(activity, title, message, activity.getString(R.string.accept), activity.getString(R.string.cancel), new ProfileModeClickListener(activity, 0), new NifRestoreClickListener(activity, oldNif, 0), 128);
                        return;
                    }
                }
                String title = activity.getString(R.string.no_internet_error);
                h_2.e(title, "getString(R.string.no_internet_error)");
                String message = activity.getString(R.string.mandatory_fields);
                h_2.e(message, "getString(R.string.mandatory_fields)");
                // Shown whenever the first name or last name is empty after trimming; nothing is
                // copied into the user in that case.
                DialogHelper.showConfirmDialog(activity, title, message, null, null, null, null, 248);
                return;
            }
            case 4: {
                RegisterActivity activity = (RegisterActivity) target;
                h_2.f(activity, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                // Opens the policy address from a string resource with ACTION_VIEW, leaving the
                // choice of handler app to the system.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.url_policy))));
                return;
            }
            case 5: {
                RemoteRecordActivity activity = (RemoteRecordActivity) target;
                h_2.f(activity, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                // Remote recording screen: the clicked view is compared by identity with one
                // button from each of three step bindings, in this order, and each binding must be
                // non-null even when an earlier button is not the one clicked.
                CheckAmbianceHelpBinding rowBinding = activity.checkAmbianceHelpBinding;
                if (rowBinding == null) {
                    h_2.m("checkAmbianceHelpBinding");
                    throw null;
                }
                if (view == rowBinding.checkButton) {
                    // Ambiance check: the activity moves to step 1, starts the check for the
                    // current alert, then restarts the animation timer.
                    activity.showStep(1);
                    Alert<Sound> alert = activity.alert;
                    if (alert == null) {
                        h_2.m("alert");
                        throw null;
                    }
                    activity.startAmbianceCheck(activity, alert);
                    RemoteRecordActivity.GifTimerTask gifTimerTask = activity.new GifTimerTask();
                    Timer timer = activity.gifTimer;
                    if (timer != null) {
                        // The old timer is cancelled before it is replaced; without this a second
                        // tap would leave the earlier timer running alongside the new one, firing
                        // its own task on its own thread.
                        timer.cancel();
                    }
                    Timer newTimer = new Timer("GIF_TIMER");
                    activity.gifTimer = newTimer;
                    // First run after 10000 ms, then every 2000 ms, so the task fires at 10 s, 12
                    // s, 14 s and so on after the tap.
                    newTimer.scheduleAtFixedRate(gifTimerTask, 10000L, 2000L);
                    return;
                }
                RecordInstructionsBinding recordInstructionsBinding = activity.recordInstructionsBinding;
                if (recordInstructionsBinding == null) {
                    h_2.m("recordInstructionsBinding");
                    throw null;
                }
                if (view == recordInstructionsBinding.startButton) {
                    // Recording start: the activity moves to step 4, a one-second timer starts,
                    // and a repository call is sent with a watcher for the record's status.
                    activity.showStep(4);
                    RemoteRecordActivity.RecordSoundTimerTask recordSoundTimerTask = activity.new RecordSoundTimerTask();
                    Timer timer = activity.recordSoundTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    Timer newTimer = new Timer("TIMER_RECORD_SOUND");
                    activity.recordSoundTimer = newTimer;
                    // No initial delay, then every 1000 ms, so the task first runs at once and
                    // then once per second.
                    newTimer.scheduleAtFixedRate(recordSoundTimerTask, 0L, 1000L);
                    Alert<Sound> alert2 = activity.alert;
                    if (alert2 == null) {
                        h_2.m("alert");
                        throw null;
                    }
                    // The microphone serial comes from the alert's first microphone and is passed
                    // both to the status watcher and to the recordAmbiance call.
                    String nserial = alert2.getFirstMicrophone().getNserial();
                    RemoteRecord remoteRecord = activity.remoteRecord;
                    h_2.c(remoteRecord);
                    RecordStatusWatcher recordStatusWatcher = new RecordStatusWatcher(activity, remoteRecord, nserial);
                    Context appContext = VisualfyApplication.AppHelper.getAppContext();
                    AlertDao alertDao = Helpers.getTimerDao();
                    HueLightDao hueLightDao = AppUtils.getFirstDao();
                    MonitoredAppDao monitoredAppDao = Helpers.getSettingsDao();
                    SoundDao soundDao = AppUtils.getFourthDao();
                    TimerDao timerDao = Helpers.getTagDao();
                    // A SupervisorJob keeps a failing child coroutine from cancelling its
                    // siblings; this scope runs on the IO dispatcher, and the third scope below
                    // uses its own supervisor on the main dispatcher.
                    kotlinx.coroutines.CompletableJob job = kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
                    kotlinx.coroutines.CoroutineDispatcher backgroundContext = Dispatchers.getIO();
                    CoroutineScope localScope = df.g_2.d(job.plus(backgroundContext));
                    CoroutineScope remoteScope = AppUtils.createComponent(backgroundContext);
                    CoroutineScope scopeBindingFactory = df.g_2.d(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
                    // Reuse the cached API service; build and cache the client on first use.
                    Object cachedApi = ApiManager.pendingCache.get(df.p.a(RemoteApi.class));
                    Object api = (RemoteApi) (!(cachedApi instanceof RemoteApi) ? null : cachedApi);
                    if (api == null) {
                        Retrofit retrofit = null;
                        Object cachedRetrofit = ApiManager.sessionCache.get(df.p.a(RemoteApi.class));
                        if (cachedRetrofit instanceof Retrofit) {
                            retrofit = (Retrofit) cachedRetrofit;
                        }
                        if (retrofit == null) {
                            // Runs only when neither cache holds an entry, so the client,
                            // certificate pinner and interceptors are built at most once while
                            // sessionCache keeps its entry.
                            gg.b_2 baseInterceptor = new gg.b_2();
                            baseInterceptor.b = 1;
                            tf.g_2.a_2 pinnerBuilder = new tf.g_2.a_2();
                            // Adds one sha256 pin to the pinner builder; the client is meant to
                            // accept only servers whose certificate chain matches a pinned key.
                            pinnerBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=");
                            tf.g_2 certificatePinner = pinnerBuilder.b();
                            w_2.a_2 clientBuilder = new w_2.a_2();
                            ApiManager.AuthInterceptor authInterceptor = BuildHelpers.INSTANCE.addInterceptor(clientBuilder.c, baseInterceptor);
                            clientBuilder.g = BuildHelpers.INSTANCE.addInterceptor(clientBuilder.c, authInterceptor);
                            h_2.a(certificatePinner, clientBuilder.r);
                            clientBuilder.r = certificatePinner;
                            // The number passed with TimeUnit.SECONDS is 5 in a test environment
                            // and 10 otherwise; the base address also switches to a local port for
                            // tests.
                            RetrofitBuilderCompat retrofitBuilder = BuildHelpers.INSTANCE.timeoutBuilder(clientBuilder, NetworkTimeUtils.isTestEnvironment() ? 5L : 10L, TimeUnit.SECONDS);
                            retrofitBuilder.b = BuildHelpers.INSTANCE.appendAndCallback(new StringBuilder(), NetworkTimeUtils.isTestEnvironment() ? "http://localhost:57695" : "https://api.service.example", "/api/", retrofitBuilder, clientBuilder);
                            retrofit2.Converter.Factory converterFactory = og.a_2.c();
                            retrofit2.Converter.Factory converterEntry = BuildHelpers.INSTANCE.addConverterFactory(retrofitBuilder.d, converterFactory);
                            retrofitBuilder.d.add(converterEntry);
                            retrofit = retrofitBuilder.c();
                            // Stores the newly built Retrofit so later clicks skip the client
                            // setup even if the service entry is missing.
                            ApiManager.sessionCache.put(df.p.a(RemoteApi.class), retrofit);
                        }
                        Class<RemoteApi> apiClass = RemoteApi.class;
                        api = retrofit.create(RemoteApi.class);
                        // The created service is recorded in pendingCache through putBinding, so
                        // the first cache lookup above succeeds on later clicks.
                        BuildHelpers.INSTANCE.putBinding(apiClass, api, "api", ApiManager.pendingCache, api);
                    }
                    RemoteApi remoteApi = (RemoteApi) api;
                    // A new repository is built on every start tap, with the five DAOs, the three
                    // scopes and the shared API service.
                    RemoteRepository remoteRepository = new RemoteRepository(appContext, alertDao, hueLightDao, monitoredAppDao, soundDao, timerDao, localScope, remoteScope, scopeBindingFactory, remoteApi);
                    Alert<Sound> alert3 = activity.alert;
                    if (alert3 == null) {
                        h_2.m("alert");
                        throw null;
                    }
                    String soundName = alert3.getSound().getName();
                    Alert<Sound> alert4 = activity.alert;
                    if (alert4 == null) {
                        h_2.m("alert");
                        throw null;
                    }
                    // The alert serial and the remote record are asserted non-null before use; the
                    // record's code names the recording request sent to the server.
                    String serialNumber = alert4.getSerial();
                    h_2.c(serialNumber);
                    RemoteRecord remoteRecord2 = activity.remoteRecord;
                    h_2.c(remoteRecord2);
                    String code = remoteRecord2.getCode();
                    h_2.e(code, "remoteRecord!!.code");
                    // Progress goes to RecordWatcherCallback wrapping the status watcher, and
                    // failures go to RecordErrorCallback holding the activity.
                    remoteRepository.recordAmbiance(soundName, nserial, serialNumber, code, new RecordWatcherCallback(recordStatusWatcher), new RecordErrorCallback(activity));
                    return;
                }
                CheckAmbianceNoiseBinding selsaNoListBinding = activity.checkAmbianceNoiseBinding;
                if (selsaNoListBinding == null) {
                    h_2.m("checkAmbianceNoiseBinding");
                    throw null;
                }
                // The cancel button on the noise step closes the screen; a click on any other view
                // in this case does nothing.
                if (view == selsaNoListBinding.cancelButton) {
                    activity.finish();
                    return;
                }
                return;
            }
            case 6: {
                // Unlike most branches, this one makes no checks on the target or view before
                // using them.
                SoundRecordedActivity activity = (SoundRecordedActivity) target;
                activity.getClass();
                view.performHapticFeedback(1);
                Intent intent;
                // The sound's bell-down flag picks the remote recording screen; any other sound is
                // recorded locally.
                if (activity.alert.getSound().isBellDown()) {
                    intent = new Intent(activity, RemoteRecordActivity.class);
                } else {
                    intent = new Intent(activity, RecordSoundActivity.class);
                }
                intent.putExtra("alert", activity.alert);
                activity.startActivity(intent);
                // The activity finishes after starting the next one, so back navigation skips this
                // screen.
                activity.finish();
                return;
            }
            case 7: {
                SplashScreenActivity activity = (SplashScreenActivity) target;
                h_2.f(activity, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                SplashBinding splashScreenBinding = activity.binding;
                if (splashScreenBinding == null) {
                    h_2.m("binding");
                    throw null;
                }
                // Splash screen: the clicked view is compared with four buttons in turn, and the
                // first match decides the action.
                boolean googleClicked = h_2.a(view, splashScreenBinding.signInButton);
                if (googleClicked) {
                    // Both social sign-ins check the network first; with none, a dialog with an
                    // empty title shows the no-internet text and no activity opens.
                    if (NetworkTimeUtils.isNetworkAvailable(activity)) {
                        Intent intent = new Intent(activity, SocialLoginActivity.class);
                        // SOCIAL_MODE 0 goes with this button and 1 with the next one;
                        // SocialLoginActivity reads the extra to tell them apart.
                        intent.putExtra("SOCIAL_MODE", 0);
                        ActivityResultLauncher<Intent> launcher = activity.getLoginLauncher();
                        if (launcher != null) {
                            launcher.launch(intent);
                            return;
                        } else {
                            h_2.m("loginLauncher");
                            throw null;
                        }
                    } else {
                        String message = activity.getString(R.string.no_internet_error_text);
                        h_2.e(message, "getString(R.string.no_internet_error_text)");
                        DialogHelper.showConfirmDialog(activity, "", message, null, null, null, null, 248);
                        return;
                    }
                }
                SplashBinding splashScreenBinding2 = activity.binding;
                if (splashScreenBinding2 == null) {
                    h_2.m("binding");
                    throw null;
                }
                if (h_2.a(view, splashScreenBinding2.facebookLogin)) {
                    if (NetworkTimeUtils.isNetworkAvailable(activity)) {
                        Intent intent = new Intent(activity, SocialLoginActivity.class);
                        intent.putExtra("SOCIAL_MODE", 1);
                        ActivityResultLauncher<Intent> launcher = activity.getLoginLauncher();
                        if (launcher != null) {
                            launcher.launch(intent);
                            return;
                        } else {
                            h_2.m("loginLauncher");
                            throw null;
                        }
                    } else {
                        String message = activity.getString(R.string.no_internet_error_text);
                        h_2.e(message, "getString(R.string.no_internet_error_text)");
                        DialogHelper.showConfirmDialog(activity, "", message, null, null, null, null, 248);
                        return;
                    }
                }
                SplashBinding splashScreenBinding3 = activity.binding;
                if (splashScreenBinding3 == null) {
                    h_2.m("binding");
                    throw null;
                }
                if (h_2.a(view, splashScreenBinding3.splashLogin)) {
                    // The email login is started without a network check and through the same
                    // login launcher, so its result comes back to the splash screen.
                    Intent intent = new Intent(activity, LoginActivity.class);
                    ActivityResultLauncher<Intent> launcher = activity.getLoginLauncher();
                    if (launcher != null) {
                        launcher.launch(intent);
                        return;
                    } else {
                        h_2.m("loginLauncher");
                        throw null;
                    }
                }
                SplashBinding splashScreenBinding4 = activity.binding;
                if (splashScreenBinding4 == null) {
                    h_2.m("binding");
                    throw null;
                }
                if (h_2.a(view, splashScreenBinding4.splashRegister)) {
                    // Registration uses plain startActivity, so no result comes back to the splash
                    // screen.
                    activity.startActivity(new Intent(activity, RegisterActivity.class));
                    return;
                }
                return;
            }
            case 8: {
                // Repeat-interval screen: selects weekly by clearing the other five radio buttons
                // and checking weekly, so exactly one stays checked whatever was set before.
                DrataRoConfigurationActivity activity = (DrataRoConfigurationActivity) target;
                h_2.f(activity, "this$0");
                h_2.f(view, "view");
                view.performHapticFeedback(1);
                DrataRoBinding drataRoBinding = activity.binding;
                if (drataRoBinding == null) {
                    h_2.m("binding");
                    throw null;
                }
                drataRoBinding.dailyRadio.setChecked(false);
                DrataRoBinding drataRoBinding2 = activity.binding;
                if (drataRoBinding2 == null) {
                    h_2.m("binding");
                    throw null;
                }
                drataRoBinding2.hourlyRadio.setChecked(false);
                DrataRoBinding drataRoBinding3 = activity.binding;
                if (drataRoBinding3 == null) {
                    h_2.m("binding");
                    throw null;
                }
                drataRoBinding3.weeklyRadio.setChecked(true);
                DrataRoBinding drataRoBinding4 = activity.binding;
                if (drataRoBinding4 == null) {
                    h_2.m("binding");
                    throw null;
                }
                drataRoBinding4.monthlyRadio.setChecked(false);
                DrataRoBinding drataRoBinding5 = activity.binding;
                if (drataRoBinding5 == null) {
                    h_2.m("binding");
                    throw null;
                }
                drataRoBinding5.yearlyRadio.setChecked(false);
                DrataRoBinding drataRoBinding6 = activity.binding;
                if (drataRoBinding6 == null) {
                    h_2.m("binding");
                    throw null;
                }
                drataRoBinding6.customRadio.setChecked(false);
                // Views are refreshed first; then the alert's sound, which must be a Timer model
                // or the cast throws ClassCastException, gets WEEKLY as its recurrence period.
                activity.refreshViews();
                ((com.lanritia.visualfy.models.Timer) activity.getAlertHolder().getAlert().getSound()).getRecurrence().setPeriod(RepeatInterval.WEEKLY);
                return;
            }
            case 9: {
                TimersActivity activity = (TimersActivity) target;
                h_2.f(activity, "this$0");
                view.performHapticFeedback(1);
                // The timers screen stays open underneath, so back returns to it.
                activity.startActivity(new Intent(activity, PrilaTraMobileActivity.class));
                return;
            }
            default: {
                // Any action code outside 0 through 9 ends here; the text is cleared in place, and
                // q() runs only when the holder's edit text is non-null.
                la.f_2 clearableEditHolder = (la.f_2) target;
                EditText editText = clearableEditHolder.e;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableEditHolder.q();
                }
                return;
            }
        }
    }
}
