/*
 * Routes clicks from many screens through one View.OnClickListener. The int action given to the
 * constructor picks a branch in onClick, and that branch casts target to the one activity or
 * fragment type it expects. Branches open other screens with intent extras, make sets of buttons
 * behave as radio groups, validate form input, open permission or system settings screens through
 * result launchers, or call repositories with success and error callbacks. Many branches read
 * fields on the target such as binding, launcher, device or deviceUser, and end by throwing while
 * any of them is still null, so the host must set these fields before the listener can be clicked.
 */
package app.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import android.widget.RadioButton;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import app.dss.compat.BuildHelpers;
import app.dss.compat.RetrofitBuilderCompat;
import bindings.ActivityAlertVibrationConfigurationBinding;
import com.lanritia.visualfy.lite.databinding.ActivityAlertDurationConfigurationBinding;
import com.lanritia.visualfy.ui.dssinvitationreceived.DeleteFinishedInvitationAction;
import com.lanritia.visualfy.ui.dssinvitationreceived.ErrorDialogHandler;

import app.alertduration.ui.AlertDurationFragment;
import app.alerts2.ApiManager;
import app.binding.ActivityDssRegisterStep3Binding;
import app.binding.PrivacyPolicyTermsBinding;
import databinding.ClockBinding;
import com.lanritia.visualfy.lite.databinding.DssInvitationReceivedBinding;
import com.lanritia.visualfy.lite.databinding.ActivityDssRegisterStep1Binding;
import app.binding.FlipperViews;
import app.binding.RadioViews;
import app.binding.ScreenBinding;
import kotlin.collections.EmptyList;
import df.ClassRef;
import df.CoroutineHelper;
import dialogs.DialogHelper;
import df.Intrinsics;
import retrofit2.Converter;
import coroutines.DispatcherHolder;
import coroutines.Dispatchers;
import app.dao.HueLightDao;
import app.dao.InvitationDao;
import app.dao.MonitoredAppDao;
import app.dao.SoundDao;
import app.dao.AlertDao;
import app.dao.TimerDao;
import app.obvilia.ObviLiaFragment;
import dialogs.ShowDialogRunnable;
import app.dss.DeviceConnector;
import app.alert.effects.ColorFullscreenAlertActivity;
import app.injected.DialogClickHandler;
import app.drataro.Helpers;
import http.UserUpdateRequest;
import app.api2.InvitationApi;
import jobs.JobHelpers;
import app.logging.JsonConverterFactory;
import app.callbacks.DialogClickListener;
import location.LocationInputHandler;
import gg.b_2;
import retrofit2.Retrofit;
import permissions.PermissionLaunchers;
import privacy.UpdateErrorCallback;
import privacy.UpdateSuccessCallback;
import app.dialog.InputOrDeleteClickListener;
import registration.InvitationErrorDialogHandler;
import app.dialog.MultiuserPetitionAction;
import scheduling.DefaultDispatcherScheduler;
import scheduling.IoScheduler;
import scopes.CoroutineScopeHolder;
import scopes.MainDispatcherHolder;
import app.util.AppUtils;
import app.toolbar.ToolbarActivity;
import app.hue.alert.NetworkTimeUtils;
import app.hue.alert.PermissionChecks;

import com.lanritia.visualfy.VisualfyApplication;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.DeviceUser;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.models.UserDevice;
import com.lanritia.visualfy.models.UserInfo;
import com.lanritia.visualfy.repositories.InvitationRepository;
import com.lanritia.visualfy.services.TimerAlarmManager;
import com.lanritia.visualfy.ui.about.AboutActivity;
import com.lanritia.visualfy.ui.activities.CheckNewPrivacyPolicyTermsActivity;
import com.lanritia.visualfy.ui.activities.DiagnosisActivity;
import com.lanritia.visualfy.ui.activities.TutorialVideoActivity;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.alertconfiguration.AlertConfigurationActivity;
import com.lanritia.visualfy.ui.alertdurationconfiguration.AlertDurationConfigurationActivity;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.connectnotificationpermission.ConnectNotificationPermissionActivity;
import com.lanritia.visualfy.ui.customviews.ClockType;
import com.lanritia.visualfy.ui.customviews.LoadingButton;
import com.lanritia.visualfy.ui.customviews.TextRadioButton;
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity;
import com.lanritia.visualfy.ui.dssconfigurationlist.SelsaNoListActivity;
import com.lanritia.visualfy.ui.dssinvitationreceived.DssInvitationReceivedActivity;
import com.lanritia.visualfy.ui.ixretia.IxreTiaActivity;
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity;
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity;
import com.lanritia.visualfy.ui.dssrecordinstructions.DssRecordInstructionsActivity;
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;
import com.lanritia.visualfy.ui.dssregisterstep2.DssRegisterStep2Activity;
import com.lanritia.visualfy.ui.dssregisterstep3.DssRegisterStep3Activity;
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity;
import com.lanritia.visualfy.ui.dssregisterstep6.DssRegisterStep6Activity;
import com.lanritia.visualfy.ui.solvira.SolviRaActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;
import com.lanritia.visualfy.ui.login.LoginActivity;
import com.lanritia.visualfy.ui.microphonesearch.MicrophoneSearchActivity;
import com.lanritia.visualfy.ui.newalert.NewAlertActivity;
import com.lanritia.visualfy.ui.timers.TimersActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

/**
 * One instance is built per clickable view, from an action index and the screen that owns the
 * view. The same class can then serve every screen without a separate listener type for each. The
 * screen's state stays on the screen object, and this class only holds the pair.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Screen the chosen branch acts on. It is typed as Object, so its real type is checked only by
     * the cast in onClick. A target that does not match the branch picked by action fails there
     * with ClassCastException on the first click.
     */
    public final Object target;
    /**
     * Branch selector for the switch in onClick. The values 0 to 28 each map to one screen. Any
     * other value falls to the default branch, which treats target as a NewAlertActivity.
     */
    public final int action;
    /**
     * Stores the pair without validation. A wrong action for a given target only shows up when the
     * view is clicked.
     */
    public ClickDispatcher(int i, Object obj) {
        action = i;
        target = obj;
    }
    // The action index selects which screen's click handling runs on the target.
    @Override
    public final void onClick(View view) {
        // Every branch ends in a return or a throw, so no case falls through into the next one. A
        // new case must keep that shape.
        switch (action) {
            case 0:
                // Opens the legal page, whose address comes from a string resource, with an
                // ACTION_VIEW intent. If no app on the device can handle the intent, startActivity
                // throws ActivityNotFoundException.
                AboutActivity activity = (AboutActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                view.performHapticFeedback(1);
                Uri uri = Uri.parse(activity.getString(R.string.url_legal));
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                activity.startActivity(intent);
                return;
            case 1:
                CheckNewPrivacyPolicyTermsActivity activity2 = (CheckNewPrivacyPolicyTermsActivity) target;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Records acceptance of the new terms. The current date in server format goes into
                // the conditions field, and the communications checkbox goes in as the string true
                // or false. Both are sent for the stored email. UpdateSuccessCallback also
                // receives the same date string that was sent, so whatever it stores matches the
                // request.
                String email = activity2.userRepository.getUserEmail();
                String dateInServerFormat = NetworkTimeUtils.getDateInServerFormat();
                Intrinsics.checkNotNullExpressionValue(dateInServerFormat, "getDateInServerFormat()");
                UserUpdateRequest.Builder formBodyBuilder = new UserUpdateRequest.Builder(0);
                formBodyBuilder.add("conditions", dateInServerFormat);
                PrivacyPolicyTermsBinding binding = activity2.binding;
                // The conditions field is already on the builder at this point. If binding is
                // null, no request is built or sent and the branch throws.
                if (binding != null) {
                    formBodyBuilder.add("communications", String.valueOf(binding.communications.isChecked()));
                    UserUpdateRequest userUpdateRequest = formBodyBuilder.build();
                    activity2.userRepository.updateUser(email, userUpdateRequest, new UpdateSuccessCallback(activity2, dateInServerFormat), new UpdateErrorCallback(activity2));
                    return;
                }
                // throwUninitializedPropertyAccessException names the missing field. If it ever
                // returned, the throw null that follows would still raise a NullPointerException,
                // so execution never continues past a null field. The same pattern repeats in
                // every branch below.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                // Closes the diagnosis screen. Unlike most branches there is no haptic feedback,
                // and nothing here sets a result before finishing.
                Activity activity3 = (DiagnosisActivity) target;
                int i2 = DiagnosisActivity.REQUEST_CODE;
                activity3.finish();
                return;
            case 3:
                AlarmClockConfigurationActivity this$0 = (AlarmClockConfigurationActivity) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // save is called on the view model before the next screen starts. The next screen
                // receives only the alert id, so it has to load the alert data through that id and
                // not from this screen.
                this$0.getViewModel().save();
                Intent intent2 = new Intent(this$0, ZalveMexMobileActivity.class);
                intent2.putExtra("alertId", this$0.getAlert().getId());
                this$0.startActivity(intent2);
                return;
            case 4:
                AlertDurationConfigurationActivity activity4 = (AlertDurationConfigurationActivity) target;
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                ActivityAlertDurationConfigurationBinding binding2 = activity4.binding;
                if (binding2 != null) {
                    // Makes the five duration buttons act as one radio group: each is checked
                    // exactly when it is the clicked view. Clicking threeSeconds leaves only
                    // threeSeconds checked. A click coming from any other view unchecks all five.
                    RadioButton textRadioButton = binding2.twoSeconds;
                    textRadioButton.setChecked(Intrinsics.areEqual(view, textRadioButton));
                    ActivityAlertDurationConfigurationBinding radioViews2 = activity4.binding;
                    if (radioViews2 != null) {
                        RadioButton textRadioButton2 = radioViews2.threeSeconds;
                        textRadioButton2.setChecked(Intrinsics.areEqual(view, textRadioButton2));
                        ActivityAlertDurationConfigurationBinding radioViews4 = activity4.binding;
                        if (radioViews4 != null) {
                            RadioButton textRadioButton3 = radioViews4.fiveSeconds;
                            textRadioButton3.setChecked(Intrinsics.areEqual(view, textRadioButton3));
                            ActivityAlertDurationConfigurationBinding radioViews6 = activity4.binding;
                            if (radioViews6 != null) {
                                RadioButton textRadioButton4 = radioViews6.tenSeconds;
                                textRadioButton4.setChecked(Intrinsics.areEqual(view, textRadioButton4));
                                ActivityAlertDurationConfigurationBinding radioViews8 = activity4.binding;
                                if (radioViews8 != null) {
                                    RadioButton textRadioButton5 = radioViews8.twentySeconds;
                                    textRadioButton5.setChecked(Intrinsics.areEqual(view, textRadioButton5));
                                    // binding is read and null-checked again before each access. A
                                    // null read throws with the earlier setChecked calls already
                                    // applied, and selectedDuration stays unchanged.
                                    ActivityAlertDurationConfigurationBinding radioViews10 = activity4.binding;
                                    if (radioViews10 != null) {
                                        // Maps the checked button to seconds, testing in the order
                                        // 2, 3, 5, 10, 20. For example, clicking tenSeconds gives
                                        // false, false, false, true, so i3 becomes 10. If no
                                        // button is checked, the result is -1.
                                        int i3 = 2;
                                        if (radioViews10.twoSeconds.isChecked()) {
                                            i3 = 2;
                                        } else {
                                            ActivityAlertDurationConfigurationBinding radioViews11 = activity4.binding;
                                            if (radioViews11 != null) {
                                                if (radioViews11.threeSeconds.isChecked()) {
                                                    i3 = 3;
                                                } else {
                                                    ActivityAlertDurationConfigurationBinding radioViews13 = activity4.binding;
                                                    if (radioViews13 != null) {
                                                        if (radioViews13.fiveSeconds.isChecked()) {
                                                            i3 = 5;
                                                        } else {
                                                            ActivityAlertDurationConfigurationBinding radioViews15 = activity4.binding;
                                                            if (radioViews15 != null) {
                                                                if (radioViews15.tenSeconds.isChecked()) {
                                                                    i3 = 10;
                                                                } else {
                                                                    ActivityAlertDurationConfigurationBinding radioViews17 = activity4.binding;
                                                                    if (radioViews17 != null) {
                                                                        if (radioViews17.twentySeconds.isChecked()) {
                                                                            i3 = 20;
                                                                        } else {
                                                                            i3 = -1;
                                                                        }
                                                                    } else {
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                }
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                        }
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                }
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        }

                                        // The value is only stored on the activity. Nothing here
                                        // saves it, so whatever code reads selectedDuration later
                                        // sees -1 when the click came from a view outside the
                                        // group.
                                        activity4.selectedDuration = i3;
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                AlertVibrationConfigurationActivity this$02 = (AlertVibrationConfigurationActivity) target;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                ActivityAlertVibrationConfigurationBinding binding3 = this$02.binding;
                if (binding3 != null) {
                    // Shows the flipper's second child and switches the screen to toolbarOne.
                    // setToolbar runs before setupActionBar, and setViewState(0) runs last, after
                    // the new view is visible. Keep that order when changing this branch.
                    binding3.flipperTwo.setDisplayedChild(1);
                    ActivityAlertVibrationConfigurationBinding binding5 = this$02.binding;
                    if (binding5 != null) {
                        this$02.setToolbar(binding5.toolbarOne);
                        this$02.setupActionBar(null, R.layout.toolbar, null);
                        this$02.setViewState(0);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 6:
                // Closes the screen after haptic feedback. Nothing is saved here.
                GaldeVoConfigurationActivity this$03 = (GaldeVoConfigurationActivity) target;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                this$03.finish();
                return;
            case 7:
                ConnectActivity this$04 = (ConnectActivity) target;
                int marker6 = ConnectActivity.placeholderId;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Asks before using location. The dialog has accept and not-now buttons, and its
                // clicks go to a DialogClickListener built with this activity. The title and body
                // are non-null resource strings, while the button labels are passed without
                // checks.
                String string = this$04.getString(R.string.visualfy_connect_location_dialog_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.visua…ct_location_dialog_title)");
                String string2 = this$04.getString(R.string.visualfy_connect_location_dialog);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.visua…_connect_location_dialog)");
                String string3 = this$04.getString(R.string.accept);
                String string4 = this$04.getString(R.string.not_now);
                DialogHelper.showDialog(this$04, string, string2, string3, string4, new DialogClickListener(4, this$04), null, 192);
                return;
            case 8:
                ConnectNotificationPermissionActivity this$05 = (ConnectNotificationPermissionActivity) target;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Opens the system settings page for notification policy access through the
                // registered result launcher, so the activity gets a result callback when the user
                // comes back. A null launcher means none was registered, and the click throws.
                ActivityResultLauncher<Intent> dVar = this$05.getLauncher();
                if (dVar != null) {
                    dVar.launch(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("launcher");
                throw null;
            case 9:
                SelsaNoDetailActivity selsaNoDetailActivity = (SelsaNoDetailActivity) target;
                Intrinsics.checkNotNullParameter(selsaNoDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // The connecting dialog is shown before the search starts. If deviceSerial is
                // null, the click throws while that dialog is already on screen. Otherwise the
                // search runs by serial without a local IP, and SearchNavigationListener receives
                // the outcome.
                ToolbarActivity.showConnectingDialog(selsaNoDetailActivity);
                String connectorTag = DeviceConnector.TAG;
                String str2 = selsaNoDetailActivity.deviceSerial;
                if (str2 != null) {
                    DeviceConnector.Launcher.startWithoutLocalIp(selsaNoDetailActivity, str2, new SelsaNoDetailActivity.SearchNavigationListener(selsaNoDetailActivity));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("deviceSerial");
                throw null;
            case 10:
                SelsaNoListActivity this$06 = (SelsaNoListActivity) target;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Only informs the user. The dialog shows a title and a detail text about missing
                // authorization and is given no click listeners.
                String string5 = this$06.getString(R.string.no_authorization_dialog);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(\n             …log\n                    )");
                String string6 = this$06.getString(R.string.no_authorization_dialog_detail);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.no_authorization_dialog_detail)");
                DialogHelper.showDialog(this$06, string5, string6, null, null, null, null, 248);
                return;
            case 11:
                DssInvitationReceivedActivity dssInvitationReceivedActivity = (DssInvitationReceivedActivity) target;
                Intrinsics.checkNotNullParameter(dssInvitationReceivedActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                DssInvitationReceivedBinding dssInvitationReceivedBinding = dssInvitationReceivedActivity.binding;
                if (dssInvitationReceivedBinding != null) {
                    // The clicked button decides the status sent: the accept button gives approved
                    // and the reject button gives rejected. The views are compared by identity, so
                    // any other view sends null as the status.
                    String str3 = view == ((Button) dssInvitationReceivedBinding.accept) ? "approved" : view == ((Button) dssInvitationReceivedBinding.reject) ? "rejected" : null;
                    androidx.lifecycle.MutableLiveData<Boolean> refreshUser = VisualfyApplication.refreshUser;
                    Context appContext = VisualfyApplication.AppHelper.getAppContext();
                    // Builds a new InvitationRepository on each click. It gets the app context,
                    // six DAOs from the helpers, an IO scope, another IO-backed component, a
                    // main-dispatcher scope, and the InvitationApi service resolved below.
                    AlertDao r7 = Helpers.getTimerDao();
                    HueLightDao r8 = AppUtils.getFirstDao();
                    InvitationDao r9 = Helpers.getAlarmDao();
                    MonitoredAppDao r10 = Helpers.getSettingsDao();
                    SoundDao r11 = AppUtils.getFourthDao();
                    TimerDao tagDao = Helpers.getTagDao();
                    DispatcherHolder dispatcherHolder = JobHelpers.getDispatcherHolder();
                    IoScheduler ioScheduler = Dispatchers.IO;
                    CoroutineScopeHolder IO_SCOPE = CoroutineHelper.createScope(dispatcherHolder.withDispatcher(ioScheduler));
                    kotlinx.coroutines.CoroutineScope io$flavor_fullRelease = AppUtils.createComponent(ioScheduler);
                    CoroutineScopeHolder io$flavor_fullRelease2 = CoroutineHelper.createScope(JobHelpers.getDispatcherHolder().withDispatcher(MainDispatcherHolder.dispatcher));
                    // Reuse the cached API service; build and cache the Retrofit client on first use.
                    Object cachedService = ApiManager.services.get(ClassRef.of(InvitationApi.class));
                    // Looks up a cached service for InvitationApi. An entry of any other type is
                    // treated as a miss, exactly like a missing entry.
                    Object service = (InvitationApi) (!(cachedService instanceof InvitationApi) ? null : cachedService);
                    if (service == null) {
                        // On a service miss, a Retrofit client already cached under the same class
                        // key is reused. If no client is cached, one is built below.
                        Object cachedClient = ApiManager.clients.get(ClassRef.of(InvitationApi.class));
                        Retrofit retrofit;
                        if (cachedClient instanceof Retrofit) {
                            retrofit = (Retrofit) cachedClient;
                        } else {
                            retrofit = null;
                        }
                        // A client is built only when none is cached. The timeout is 5 seconds
                        // against the local server and 10 seconds otherwise. The base URL is the
                        // local or remote host followed by /api/. A wrapped JSON converter factory
                        // is appended. The finished client is stored in ApiManager.clients, so
                        // later clicks skip this block.
                        if (retrofit == null) {
                            b_2 loggingInterceptor = new b_2();
                            loggingInterceptor.b = 1;
                            tf.g_2.a_2 pinsBuilder = new tf.g_2.a_2();
                            pinsBuilder.a("sha256/x/jt4IT64lH7CYRSPnElhYlAEpNYGLWuQ6Hw1Fxv4IY=");
                            tf.g_2 certificatePins = pinsBuilder.b();
                            tf.w_2.a_2 clientBuilder = new tf.w_2.a_2();
                            ApiManager.AuthInterceptor requestInterceptor = BuildHelpers.INSTANCE.addInterceptor(clientBuilder.c, loggingInterceptor);
                            clientBuilder.g = BuildHelpers.INSTANCE.attachInterceptor(clientBuilder.c, requestInterceptor);
                            Intrinsics.areEqual(certificatePins, clientBuilder.r);
                            clientBuilder.r = certificatePins;
                            RetrofitBuilderCompat retrofitBuilder = BuildHelpers.INSTANCE.createRetrofitBuilder(clientBuilder, NetworkTimeUtils.useLocalServer() ? 5L : 10L, TimeUnit.SECONDS);
                            retrofitBuilder.b = BuildHelpers.INSTANCE.buildBaseUrl(new StringBuilder(),
                                    NetworkTimeUtils.useLocalServer() ? "http://localhost:57695" : "https://api.soundapp.example", "/api/", retrofitBuilder, clientBuilder);
                            JsonConverterFactory jsonConverterFactory = JsonConverterFactory.create();
                            Converter.Factory converterFactory = BuildHelpers.INSTANCE.wrapConverterFactory(retrofitBuilder.converterFactories, jsonConverterFactory);
                            retrofitBuilder.converterFactories.add(converterFactory);
                            retrofit = retrofitBuilder.build();
                            ApiManager.clients.put(ClassRef.of(InvitationApi.class), retrofit);
                        }
                        Class<InvitationApi> serviceClass = InvitationApi.class;
                        // The service is created from the resolved client, then passed with the
                        // services map to cacheService. Later lookups read from that same map.
                        service = retrofit.create(InvitationApi.class);
                        BuildHelpers.INSTANCE.cacheService(serviceClass, service, "api", ApiManager.services, service);
                    }
                    InvitationApi serviceProxy = (InvitationApi) service;
                    InvitationRepository invitationRepository = new InvitationRepository(appContext, r7, r8, r9, r10, r11, tagDao, IO_SCOPE, io$flavor_fullRelease, io$flavor_fullRelease2, serviceProxy);
                    // The serial and the email both come from deviceUser, which is null-checked on
                    // each read. A missing deviceUser throws before any invitation call is made.
                    DeviceUser deviceUser = dssInvitationReceivedActivity.deviceUser;
                    if (deviceUser == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceUser");
                        throw null;
                    }
                    String serial = deviceUser.getSerial();
                    DeviceUser deviceUser2 = dssInvitationReceivedActivity.deviceUser;
                    if (deviceUser2 != null) {
                        // On success, DeleteFinishedInvitationAction receives this same repository
                        // and the activity. On failure, ErrorDialogHandler receives the activity.
                        invitationRepository.setInvitation(serial, deviceUser2.getEmail(), str3, new DeleteFinishedInvitationAction(invitationRepository, dssInvitationReceivedActivity), new ErrorDialogHandler(dssInvitationReceivedActivity));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("deviceUser");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 12:
                // Shows the flipper child at index 3, which is the fourth child. It then switches
                // the toolbar and moves to the CONNECT_DSS_FIXED2 state. binding is used here
                // without a null check.
                IxreTiaActivity this$07 = (IxreTiaActivity) target;
                int i6 = IxreTiaActivity.REQUEST_CODE;
                Intrinsics.checkNotNull(this$07);
                view.performHapticFeedback(1);
                this$07.binding.viewFlipper.setDisplayedChild(3);
                this$07.setToolbar(this$07.binding.toolbar);
                this$07.showState("CONNECT_DSS_FIXED2");
                return;
            case 13:
                ZalreLorActivity this$08 = (ZalreLorActivity) target;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                String string7;
                // Picks the confirmation text. When the current user is selected, a fixed
                // self-deletion text is used. Otherwise the delete-user template is filled with
                // the selected user's first name, and checkNotNull requires selectedUser to be
                // set.
                if (this$08.isCurrentUserSelected()) {
                    string7 = this$08.getString(R.string.delete_self_dialog_text);
                } else {
                    String dialogTextFormat = this$08.getString(R.string.delete_user_dialog_text);
                    Intrinsics.checkNotNullExpressionValue(dialogTextFormat, "getString(\n             …og_text\n                )");
                    Object[] formatArgs = new Object[1];
                    DeviceUser selectedUser = this$08.selectedUser;
                    Intrinsics.checkNotNull(selectedUser);
                    formatArgs[0] = selectedUser.getFirstName();
                    string7 = Helpers.formatWithArgs(formatArgs, 1, dialogTextFormat, "format(format, *args)");
                }
                Intrinsics.checkNotNullExpressionValue(string7, "if (currentUserIsNotOwne…!.firstName\n            )");
                String string8 = this$08.getString(R.string.delete_user_dialog_title);
                Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.delete_user_dialog_title)");
                String string9 = this$08.getString(R.string.delete);
                String string10 = this$08.getString(R.string.cancel);
                // Builds the confirmation dialog with delete and cancel labels and no neutral
                // button. The dialog is tagged DELETE_USER, and its clicks are handled by a
                // DialogClickHandler built with this activity.
                androidx.appcompat.app.AlertDialog dialog3 = DialogHelper.createDialog(this$08, string8, string7, string9, null, string10, new DialogClickHandler(3, this$08), null, null, 0, null, "DELETE_USER", Boolean.FALSE);
                // Showing the dialog is posted to the main looper and not done inline, so it
                // happens after this click callback has returned.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(new ShowDialogRunnable(this$08, 9, dialog3));
                return;
            case 14:
                // Closes the screen after haptic feedback.
                Activity activity5 = (DssRecordAmbianceActivity) target;
                Intrinsics.checkNotNull(activity5);
                view.performHapticFeedback(1);
                activity5.finish();
                return;
            case 15:
                DssRecordInstructionsActivity this$09 = (DssRecordInstructionsActivity) target;
                Intrinsics.checkNotNull(this$09);
                view.performHapticFeedback(1);
                // The two clock options form a pair with at most one checked. Clicking an
                // unchecked option checks it, unchecks the other and enables continue. Clicking
                // the checked option unchecks it and disables continue, leaving neither checked. A
                // click from any other view changes nothing.
                ClockBinding clockBinding = this$09.clockBinding;
                ClockType clockType = clockBinding.clockTypeOption;
                if (view == clockType) {
                    if (clockType.checked) {
                        clockType.setChecked(false);
                        this$09.clockBinding.continueButton.setEnabled(false);
                    } else {
                        clockType.setChecked(true);
                        this$09.clockBinding.alternateClockTypeOption.setChecked(false);
                        this$09.clockBinding.continueButton.setEnabled(true);
                    }
                } else {
                    ClockType clockType2 = clockBinding.alternateClockTypeOption;
                    if (view == clockType2) {
                        if (clockType2.checked) {
                            clockType2.setChecked(false);
                            this$09.clockBinding.continueButton.setEnabled(false);
                        } else {
                            clockType2.setChecked(true);
                            this$09.clockBinding.clockTypeOption.setChecked(false);
                            this$09.clockBinding.continueButton.setEnabled(true);
                        }
                    }
                }
                return;
            case 16:
                DssRegisterStep1Activity step1Activity = (DssRegisterStep1Activity) target;
                Intrinsics.checkNotNullParameter(step1Activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                ActivityDssRegisterStep1Binding dssRegisterStep1Binding = step1Activity.binding;
                if (dssRegisterStep1Binding != null) {
                    // Manual code entry. The same new EditText is given both to the dialog and to
                    // InputOrDeleteClickListener, so the listener can read what the user typed.
                    if (view == dssRegisterStep1Binding.writeCodeDown) {
                        EditText editText = new EditText(step1Activity);
                        String string11 = step1Activity.getString(R.string.write_code_body);
                        Intrinsics.checkNotNullExpressionValue(string11, "getString(R.string.write_code_body)");
                        DialogHelper.showInputDialog(step1Activity, string11, new InputOrDeleteClickListener(step1Activity, editText, 0), editText);
                    } else if (view == dssRegisterStep1Binding.newDssOption) {
                        // Registering a new device needs Wi-Fi. With Wi-Fi, the window theme is
                        // applied, owner registration starts and the scan instructions appear.
                        // Without it, only the no-internet dialog is shown.
                        Boolean wifiConnected = NetworkTimeUtils.checkWifiConnection(step1Activity);
                        Intrinsics.checkNotNullExpressionValue(wifiConnected, "checkWifiConnection(this)");
                        if (wifiConnected) {
                            step1Activity.applyWindowTheme(false);
                            step1Activity.startOwnerRegistration();
                            step1Activity.showScanInstructions();
                        } else {
                            String string12 = step1Activity.getString(R.string.installation_no_internet_title);
                            Intrinsics.checkNotNullExpressionValue(string12, "getString(R.string.installation_no_internet_title)");
                            String string13 = step1Activity.getString(R.string.installation_no_internet);
                            Intrinsics.checkNotNullExpressionValue(string13, "getString(R.string.installation_no_internet)");
                            DialogHelper.showDialog(step1Activity, string12, string13, null, null, null, null, 248);
                        }
                    } else if (view == dssRegisterStep1Binding.linkToDssOption) {
                        // Linking to an existing device skips the Wi-Fi check. It differs from the
                        // new-device path only in setting pendingAction to 102 in place of calling
                        // startOwnerRegistration. Both paths then show the same scan instructions.
                        step1Activity.applyWindowTheme(false);
                        step1Activity.pendingAction = 102;
                        step1Activity.showScanInstructions();
                    } else if (view == dssRegisterStep1Binding.continueToScanButton) {
                        PermissionChecks.INSTANCE.getClass();
                        // Without camera permission, this click only requests it and does not
                        // start the scanner. A null camera launcher throws.
                        if (!PermissionChecks.hasCameraPermission(step1Activity)) {
                            ActivityResultLauncher<String> dVar2 = (ActivityResultLauncher<String>) step1Activity.cameraPermissionLauncher;
                            if (dVar2 != null) {
                                PermissionLaunchers.requestCameraPermission(dVar2);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("cameraLauncher");
                                throw null;
                            }
                        } else {
                            step1Activity.startScanner();
                        }
                    } else if (view == dssRegisterStep1Binding.instructionsRead) {
                        PermissionChecks.INSTANCE.getClass();
                        // If showing alerts over the lock screen is not allowed, the permission
                        // request is launched. The activity then finishes in both cases, directly
                        // after any launch.
                        if (!PermissionChecks.canShowAlertOverLockscreen(step1Activity)) {
                            ActivityResultLauncher<Intent> dVar3 = (ActivityResultLauncher<Intent>) step1Activity.scanResultLauncher;
                            if (dVar3 != null) {
                                PermissionLaunchers.requestOverlayPermission(dVar3, step1Activity);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                                throw null;
                            }
                        }
                        // This finish runs whether or not a permission request was launched just
                        // above.
                        step1Activity.finish();
                    } else if (view == dssRegisterStep1Binding.sendInvitation) {
                        // Sends a request for the last scanned code with the user's email. The
                        // progress dialog is shown before the code is checked, so a null code
                        // throws while that dialog is visible. MultiuserPetitionAction handles
                        // success and InvitationErrorDialogHandler handles failure.
                        String str4 = step1Activity.lastScannedCode;
                        String email2 = step1Activity.userRepository.getUserEmail();
                        step1Activity.showProgressDialog(step1Activity.getString(R.string.sending));
                        InvitationRepository invitationRepository2 = step1Activity.invitationRepository;
                        Intrinsics.checkNotNull(str4);
                        invitationRepository2.sendInvitation(str4, email2, new MultiuserPetitionAction(step1Activity), new InvitationErrorDialogHandler(step1Activity));
                    } else if (view == dssRegisterStep1Binding.okButton) {
                        // Moves to step 2 with the scanned serial as an extra. This screen is
                        // finished so it is removed from the back stack.
                        Intent intent3 = new Intent(step1Activity, DssRegisterStep2Activity.class);
                        intent3.putExtra("serial", step1Activity.lastScannedCode);
                        step1Activity.startActivity(intent3);
                        step1Activity.finish();
                    }
                    // A view matching none of the handled buttons does nothing.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 17:
                DssRegisterStep3Activity this$010 = (DssRegisterStep3Activity) target;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding = this$010.binding;
                if (activityDssRegisterStep3Binding != null) {
                    String str5 = null;
                    // Maps the clicked room button to a location key: hall, living, kitchen,
                    // main_room, sec_room, main_bath or sec_bath. binding is read again before
                    // each comparison, and a null read throws.
                    if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding.hallButton)) {
                        str5 = "hall";
                    } else {
                        ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding3 = this$010.binding;
                        if (activityDssRegisterStep3Binding3 != null) {
                            if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding3.livingButton)) {
                                str5 = "living";
                            } else {
                                ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding5 = this$010.binding;
                                if (activityDssRegisterStep3Binding5 != null) {
                                    if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding5.kitchenButton)) {
                                        str5 = "kitchen";
                                    } else {
                                        ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding7 = this$010.binding;
                                        if (activityDssRegisterStep3Binding7 != null) {
                                            if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding7.mainRoomButton)) {
                                                str5 = "main_room";
                                            } else {
                                                ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding9 = this$010.binding;
                                                if (activityDssRegisterStep3Binding9 != null) {
                                                    if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding9.secondRoomButton)) {
                                                        str5 = "sec_room";
                                                    } else {
                                                        ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding11 = this$010.binding;
                                                        if (activityDssRegisterStep3Binding11 != null) {
                                                            if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding11.mainBathButton)) {
                                                                str5 = "main_bath";
                                                            } else {
                                                                ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding13 = this$010.binding;
                                                                if (activityDssRegisterStep3Binding13 != null) {
                                                                    if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding13.secondBathButton)) {
                                                                        str5 = "sec_bath";
                                                                    } else {
                                                                        ActivityDssRegisterStep3Binding activityDssRegisterStep3Binding15 = this$010.binding;
                                                                        if (activityDssRegisterStep3Binding15 == null) {
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        } else if (Intrinsics.areEqual(view, activityDssRegisterStep3Binding15.otherButton)) {
                                                                            // A custom location is entered in a dialog; no location is chosen here.
                                                                            String str = this$010.helpText;
                                                                            // helpText must be set, because checkNotNull throws
                                                                            // before the dialog opens. micSerial, serial and the
                                                                            // hinted EditText are handed to LocationInputHandler
                                                                            // without checks.
                                                                            String micSerial0 = this$010.micSerial;
                                                                            String serial2 = this$010.serial;
                                                                            EditText editText2 = new EditText(this$010);
                                                                            editText2.setHint(this$010.getString(R.string.hint_other_location));
                                                                            Intrinsics.checkNotNull(str);
                                                                            DialogHelper.showInputDialog(this$010, str, new LocationInputHandler(micSerial0, this$010, serial2, editText2, 1), editText2);
                                                                        }
                                                                    }
                                                                } else {
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                            }
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // The device is looked up even when no key was chosen. A missing device or a
                    // null microphone list becomes an empty list, so every key then counts as
                    // unused.
                    Device device = this$010.repository.getDevice(this$010.serial);
                    Iterable microphones;
                    if (device == null || (microphones = device.getMicrophones()) == null) {
                        microphones = EmptyList.INSTANCE;
                    }
                    // A null key ends the click here with nothing saved. The key is null after the
                    // other button, which opened the input dialog, or after a click from an
                    // unmatched view.
                    if (str5 != null) {
                        Object usedMicrophone = null;
                        // Finds the first microphone that has a name equal to the key. Microphones
                        // without a name never block a location.
                        for (Object item : microphones) {
                            Microphone microphone = (Microphone) item;
                            if (microphone.hasName() && Intrinsics.areEqual(microphone.getName(), str5)) {
                                usedMicrophone = item;
                                break;
                            }
                        }
                        // An unused key is saved. A micSerial of "1" goes through addMicrophone,
                        // and any other value through setMicrophone. For example, kitchen with no
                        // microphone named kitchen and a micSerial of "2" calls
                        // setMicrophone(serial, "2", "kitchen").
                        if (usedMicrophone == null) {
                            if (Intrinsics.areEqual(this$010.micSerial, "1")) {
                                String serial3 = this$010.serial;
                                String micSerial = this$010.micSerial;
                                Intrinsics.checkNotNull(micSerial);
                                this$010.addMicrophone(serial3, micSerial, str5);
                                return;
                            }
                            String serial4 = this$010.serial;
                            // setMicrophone is reached only after checkNotNull on both serial and
                            // micSerial. Either one being null throws instead of saving.
                            Intrinsics.checkNotNull(serial4);
                            String micSerial2 = this$010.micSerial;
                            Intrinsics.checkNotNull(micSerial2);
                            this$010.setMicrophone(serial4, micSerial2, str5);
                            return;
                        }
                        // The key is already taken by a named microphone, so only the
                        // loc_already_used toast appears and nothing is saved.
                        Toast.makeText(this$010, R.string.loc_already_used, 0).show();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 18:
                DssRegisterStep5Activity this$011 = (DssRegisterStep5Activity) target;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Returns to step 3 for the new microphone, passing the device serial,
                // newMicSerial and calledFromSettings, then finishes. device must already be
                // loaded, or the click throws before any navigation.
                Intent intent4 = new Intent(this$011, DssRegisterStep3Activity.class);
                Device device2 = this$011.device;
                if (device2 != null) {
                    String serial5 = device2.getSerial();
                    intent4.putExtra("serial", serial5);
                    intent4.putExtra("micSerial", this$011.newMicSerial);
                    intent4.putExtra("calledFromSettings", this$011.calledFromSettings);
                    this$011.startActivity(intent4);
                    this$011.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("device");
                throw null;
            case 19:
                DssRegisterStep6Activity this$012 = (DssRegisterStep6Activity) target;
                Intrinsics.checkNotNull(this$012);
                view.performHapticFeedback(1);
                // Opens the tutorial video screen with a fixed url extra and the device serial,
                // then finishes step 6. Back navigation therefore skips step 6.
                Intent intent5 = new Intent(this$012, TutorialVideoActivity.class);
                intent5.putExtra("url", "lSgymgu9X38");
                intent5.putExtra("serial", this$012.serial);
                this$012.startActivity(intent5);
                this$012.finish();
                return;
            case 20:
                ColorFullscreenAlertActivity colorFullscreenAlertActivity = (ColorFullscreenAlertActivity) target;
                Intrinsics.checkNotNullParameter(colorFullscreenAlertActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Dismisses the fullscreen alert as COMPLETED, passing the activity stored on the
                // alert screen and the alert id. If alert is not set yet, the click throws and
                // nothing is dismissed.
                TimerAlarmManager.TimerAction timerAction = TimerAlarmManager.TimerAction.COMPLETED;
                Activity activity6 = colorFullscreenAlertActivity.activity;
                Alert alert = colorFullscreenAlertActivity.alert;
                if (alert != null) {
                    colorFullscreenAlertActivity.dismissAlert(timerAction, activity6, alert.getId());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("alert");
                throw null;
            case 21:
                SolviRaActivity this$013 = (SolviRaActivity) target;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                view.performHapticFeedback(1);
                // Opens the system screen for drawing over other apps. A package: URI built from
                // this app's package name points that screen at this app. It goes through the
                // launcher so the result returns to the activity, and a null launcher throws.
                ActivityResultLauncher<Intent> dVar4 = this$013.overlayPermissionLauncher;
                if (dVar4 != null) {
                    String packageName2 = this$013.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(packageName2, "packageName");
                    Uri uri3 = Uri.parse("package:" + packageName2);
                    dVar4.launch(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri3));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                throw null;
            case 22:
                ObviLiaFragment this$014 = (ObviLiaFragment) target;
                String obviLiaTag = ObviLiaFragment.TAG;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                PermissionChecks permissionChecks = PermissionChecks.INSTANCE;
                Context fragmentContext = this$014.requireContext();
                permissionChecks.getClass();
                // Creating an alert needs permission to show alerts over the lock screen. Without
                // it, the click only launches the permission request, and a null launcher throws.
                if (!PermissionChecks.canShowAlertOverLockscreen(fragmentContext)) {
                    ActivityResultLauncher<Intent> dVar5 = this$014.fullscreenPermissionLauncher;
                    if (dVar5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                    PermissionLaunchers.requestOverlayPermission(dVar5, this$014.requireContext());
                } else {
                    // Starts NewAlertActivity with the device of the view model's selected
                    // UserDevice as its extra. checkNotNull throws when nothing is selected.
                    FragmentActivity fragmentActivity = this$014.getActivity();
                    Intent intent6 = new Intent(fragmentActivity, NewAlertActivity.class);
                    UserDevice value = this$014.getViewModel().getSelectedDevice();
                    Intrinsics.checkNotNull(value);
                    intent6.putExtra("device", value.getDevice());
                    this$014.startActivity(intent6);
                }
                return;
            case 23:
                PrilaTraMobileActivity this$015 = (PrilaTraMobileActivity) target;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                // Opens a fixed web page through a chooser. The chooser title and the subject
                // extra both use the browser string.
                Uri uri5 = Uri.parse("https://www.philips-hue.com/es-es");
                Intent intent7 = new Intent("android.intent.action.VIEW", uri5);
                intent7.putExtra("android.intent.extra.SUBJECT", this$015.getString(R.string.browser));
                this$015.startActivity(Intent.createChooser(intent7, this$015.getString(R.string.browser)));
                return;
            case 24:
                ZalveMexHomeActivity this$016 = (ZalveMexHomeActivity) target;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Same chooser and page as the previous branch, for the home screen. A change to
                // the page has to be made in all three copies.
                Uri uri6 = Uri.parse("https://www.philips-hue.com/es-es");
                Intent intent8 = new Intent("android.intent.action.VIEW", uri6);
                intent8.putExtra("android.intent.extra.SUBJECT", this$016.getString(R.string.browser));
                this$016.startActivity(Intent.createChooser(intent8, this$016.getString(R.string.browser)));
                return;
            case 25:
                ZalveMexMobileActivity this$017 = (ZalveMexMobileActivity) target;
                Intrinsics.checkNotNullParameter(this$017, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                // Third copy of the same chooser and page. It must stay in step with the two
                // branches above.
                Uri uri7 = Uri.parse("https://www.philips-hue.com/es-es");
                Intent intent9 = new Intent("android.intent.action.VIEW", uri7);
                intent9.putExtra("android.intent.extra.SUBJECT", this$017.getString(R.string.browser));
                this$017.startActivity(Intent.createChooser(intent9, this$017.getString(R.string.browser)));
                return;
            case 26:
                LoginActivity this$018 = (LoginActivity) target;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Both fields are checked on every click, so both errors can show at once. An
                // empty email shows mandatory_field. A non-empty email is checked by isValidEmail,
                // which either clears the error or shows bad_email.
                String trimmedText = NetworkTimeUtils.getTrimmedText((TextInputEditText) this$018.getBinding().emailInput);
                String trimmedText2 = NetworkTimeUtils.getTrimmedText((TextInputEditText) this$018.getBinding().passwordInput);
                Intrinsics.checkNotNullExpressionValue(trimmedText, "email");
                boolean hasError;
                if (trimmedText.length() == 0) {
                    ((TextInputLayout) this$018.getBinding().emailLayout).setError(this$018.getString(R.string.mandatory_field));
                    hasError = true;
                } else {
                    if (DialogHelper.isValidEmail(trimmedText)) {
                        ((TextInputLayout) this$018.getBinding().emailLayout).setErrorEnabled(false);
                        hasError = false;
                    } else {
                        ((TextInputLayout) this$018.getBinding().emailLayout).setError(this$018.getString(R.string.bad_email));
                        hasError = true;
                    }
                }
                Intrinsics.checkNotNullExpressionValue(trimmedText2, "password");
                // An empty password sets hasError even when the email passed. For example, a valid
                // email with an empty password clears the email error, marks the password as
                // mandatory and sends nothing.
                if (trimmedText2.length() == 0) {
                    ((TextInputLayout) this$018.getBinding().passwordLayout).setError(this$018.getString(R.string.mandatory_field));
                    hasError = true;
                } else {
                    ((TextInputLayout) this$018.getBinding().passwordLayout).setErrorEnabled(false);
                }
                // Only when there are no errors does the button switch to loading and loadUserInfo
                // start. The typed values are not passed on here, and UserInfoTokenListener
                // receives only the activity.
                if (!hasError) {
                    ((LoadingButton) this$018.getBinding().loginButton).setLoading(true);
                    UserInfo.Companion.loadUserInfo(this$018, new LoginActivity.UserInfoTokenListener(this$018));
                    return;
                }
                return;
            case 27:
                MicrophoneSearchActivity microphoneSearchActivity = (MicrophoneSearchActivity) target;
                Intrinsics.checkNotNullParameter(microphoneSearchActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                ScreenBinding screenBinding = microphoneSearchActivity.binding;
                if (screenBinding != null) {
                    // The primary button starts a search. It shows the flipper's second child,
                    // switches to the footer toolbar, stores the status command, shows the
                    // connecting dialog and launches FindMicrophoneCoroutine.
                    if (view == ((Button) screenBinding.primaryButton)) {
                        ((ViewFlipper) screenBinding.body).setDisplayedChild(1);
                        ScreenBinding screenBinding3 = microphoneSearchActivity.binding;
                        if (screenBinding3 != null) {
                            microphoneSearchActivity.setToolbar((Toolbar) screenBinding3.footer);
                            microphoneSearchActivity.setupActionBar(null, R.layout.toolbar, null);
                            // apply writes to disk asynchronously, but readers of the same
                            // DSSCOMMAND preferences see @get_status in memory right away, before
                            // the search coroutine starts.
                            SharedPreferences.Editor edit = microphoneSearchActivity.getSharedPreferences("DSSCOMMAND", 0).edit();
                            edit.putString("command", "@get_status");
                            edit.apply();
                            ToolbarActivity.showConnectingDialog(microphoneSearchActivity);
                            // The coroutine runs in the activity's lifecycle scope on the main
                            // dispatcher, so it is cancelled when the activity is destroyed. The
                            // Default dispatcher read just below is not passed to launch.
                            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(microphoneSearchActivity);
                            DefaultDispatcherScheduler defaultDispatcher = Dispatchers.Default;
                            CoroutineHelper.launch(lifecycleScope, MainDispatcherHolder.dispatcher, new MicrophoneSearchActivity.FindMicrophoneCoroutine(microphoneSearchActivity, null), 2);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (view == ((Button) screenBinding.secondaryButton)) {
                        ((ViewFlipper) screenBinding.body).setDisplayedChild(0);
                        // After the flip back to the first child, the main toolbar is restored
                        // with the MICRO_ILLUMINATE setup. A running search timer is then
                        // cancelled.
                        ScreenBinding screenBinding5 = microphoneSearchActivity.binding;
                        if (screenBinding5 != null) {
                            microphoneSearchActivity.setToolbar((Toolbar) screenBinding5.toolbar);
                            microphoneSearchActivity.setupActionBar("MICRO_ILLUMINATE", R.layout.toolbar, null);
                            // searchTimer may never have been started. A null timer is skipped,
                            // and both paths return the same way.
                            Timer timer = microphoneSearchActivity.searchTimer;
                            if (timer != null) {
                                timer.cancel();
                                return;
                            }
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        // Clicks from any other view are ignored.
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 28:
                // Opens the timers screen with timerName set to REMINDER. getActivity supplies the
                // context for the intent.
                Fragment alertDurationFragment = (AlertDurationFragment) target;
                String i13 = AlertDurationFragment.TAG;
                Intrinsics.checkNotNullParameter(alertDurationFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                FragmentActivity fragmentActivity2 = alertDurationFragment.getActivity();
                Intent intent10 = new Intent(fragmentActivity2, TimersActivity.class);
                intent10.putExtra("timerName", "REMINDER");
                alertDurationFragment.startActivity(intent10);
                return;
            default:
                // Any action not matched by a case above lands here, so target must be a
                // NewAlertActivity whose alert is set. It opens AlertConfigurationActivity for
                // that alert's id, then finishes the new-alert screen.
                NewAlertActivity newAlertActivity = (NewAlertActivity) target;
                Intrinsics.checkNotNullParameter(newAlertActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                Intent intent11 = new Intent(newAlertActivity, AlertConfigurationActivity.class);
                Alert<Sound> alert2 = newAlertActivity.alert;
                Intrinsics.checkNotNull(alert2);
                intent11.putExtra("alertId", alert2.getId());
                newAlertActivity.startActivity(intent11);
                newAlertActivity.finish();
                return;
        }
    }
}
