/*
 * Routes clicks from many screens through one View.OnClickListener. Each instance pairs an integer
 * action with a target object, and onClick casts the target to the type that action expects, then
 * runs that screen's handling. Most branches give haptic feedback first, then open a screen or
 * link, show a dialog, start a coroutine, or pass form data to a view model's repository with
 * success and error callbacks. Several branches check a permission first. When it is missing, they
 * launch the target's stored ActivityResultLauncher instead of going on. Where Kotlin Intrinsics
 * checks are used, an unset binding, launcher, alert or view model makes the click throw instead
 * of continuing.
 */
package app.listeners4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.lite.databinding.ActivityGaldeVoConfigurationBinding;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.models.User;
import com.lanritia.visualfy.repositories.AlertLogRepository;
import com.lanritia.visualfy.services.TimerAlarmManager;
import com.lanritia.visualfy.ui.about.AboutActivity;
import com.lanritia.visualfy.ui.activities.DiagnosisActivity;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.alertvibrationconfiguration.AlertVibrationConfigurationActivity;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationActivity;
import com.lanritia.visualfy.ui.appointmentalertconfiguration.GaldeVoConfigurationViewModel;
import com.lanritia.visualfy.ui.connect.ConnectActivity;
import com.lanritia.visualfy.ui.customviews.LoadingButton;
import com.lanritia.visualfy.ui.dssfound.DssFoundActivity;
import com.lanritia.visualfy.ui.ixretia.IxreTiaActivity;
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity;
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity;
import com.lanritia.visualfy.ui.dssrecordinstructions.DssRecordInstructionsActivity;
import com.lanritia.visualfy.ui.dssregisterstep5.DssRegisterStep5Activity;
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity;
import com.lanritia.visualfy.ui.fullscreenalert.FullscreenAlertViewModel;
import com.lanritia.visualfy.ui.solvira.SolviRaActivity;
import com.lanritia.visualfy.ui.solvira.SolviRaViewModel;
import com.lanritia.visualfy.ui.prilatra.PrilaTraHomeActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexHomeActivity;
import com.lanritia.visualfy.ui.zalvemex.ZalveMexMobileActivity;
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity;
import com.lanritia.visualfy.ui.placesdetail.PlacesDetailActivity;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.register.RegisterViewModel;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;
import com.lanritia.visualfy.ui.thirdpartyapps.ThirdPartyAppsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

import alerts.AlertsAdapter;
import app.alert.effects.ColorFullscreenAlertActivity;
import app.alert.effects.SoundFullscreenAlertActivity;
import app.alertduration.ui.AlertDurationFragment;
import app.alerts.AlertViewHolder;
import app.galdevo.flows.ShareIdAction;
import app.galdevo.flows.ShareIdErrorHandler;
import app.galdevo.flows.UpdateUserErrorCallback;
import app.galdevo.flows.UpdateUserSuccessCallback;
import app.binding.PelteFenDssBinding;
import app.binding.RegisterBinding;
import app.connect.handlers.DialogClickHandler;
import df.CoroutineHelper;
import dialogs.DialogHelper;
import dialogs.ShowDialogRunnable;
import app.dss.DeviceConnector;
import app.dss.MicrophoneStatusCallback;
import app.hue.alert.NetworkTimeUtils;
import app.hue.alert.PermissionChecks;
import app.listeners.DialogClickListener;
import app.listeners3.AlertSoundListener;
import app.logging.Logger2;
import app.profile.ProfileDialogClickListener;
import app.requests.UserUpdateRequest;
import app.ui.RegisterErrorCallback;
import app.ui.RegisterSuccessCallback;
import app.util.AppUtils;
import places2.PlacesFragment;

/**
 * Shared click listener; {@code action} selects which screen's click handling runs on {@code target}.
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Values 0 to 28 each have their own case. Any other value,
     * negatives included, falls to the default branch, which treats target as a
     * ReminderConfigurationActivity.
     */
    public final int action;
    /**
     * The object the chosen branch works on. Its runtime type must match the cast in that action's
     * case, or the first click throws ClassCastException. Nothing is checked when the listener is
     * built.
     */
    public final Object target;

    /**
     * Stores the pair with no checks, so a mismatched action and target fails only when the view
     * is clicked. Example: new ViewClickListener(7, dssFoundActivity) makes a click cancel that
     * activity's pending timeout and close it with a fade.
     */
    public ViewClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    /**
     * Dispatches on action. Every branch ends in a return or a throw, so no case falls through
     * into the next one.
     */
    @Override
    public final void onClick(View view) {
        // A shared flag that starts false on every click. Case 4 sets it when the entered id is
        // non-empty. Case 28 sets it when the trimmed password passes the length rule.
        boolean z = false;
        switch (action) {
            // Cancels the dialog the listener belongs to. This branch gives no haptic feedback and
            // touches no other state.
            case 0:
                CancelableDialog cancelableDialog = (CancelableDialog) target;
                Intrinsics.checkNotNullParameter(cancelableDialog, "this$0");
                cancelableDialog.cancel();
                return;
            case 1:
                Context context = (AboutActivity) target;
                int i = AboutActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(context, "this$0");
                view.performHapticFeedback(1);
                // Opens the policy URL from string resources with an ACTION_VIEW intent, so the
                // system picks the app that shows it. If no installed app handles the intent,
                // startActivity throws ActivityNotFoundException.
                Uri parse = Uri.parse(context.getString(R.string.url_policy));
                context.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            case 2:
                DiagnosisActivity diagnosisActivity = (DiagnosisActivity) target;
                int defaultCode = DiagnosisActivity.DEFAULT_CODE;
                // Opens the support URL in an external viewer and then finishes DiagnosisActivity.
                // Going back from that viewer therefore does not return to the diagnosis screen.
                Uri parse2 = Uri.parse(diagnosisActivity.getString(R.string.support_url));
                diagnosisActivity.startActivity(new Intent("android.intent.action.VIEW", parse2));
                diagnosisActivity.finish();
                return;
            case 3:
                AlarmClockConfigurationActivity alarmClockConfigurationActivity = (AlarmClockConfigurationActivity) target;
                int defaultAlertId = AlarmClockConfigurationActivity.DEFAULT_ALERT_ID;
                Intrinsics.checkNotNullParameter(alarmClockConfigurationActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Records the click through the view model before any permission check, so it is
                // tracked even when the permission flow takes over.
                alarmClockConfigurationActivity.getViewModel().trackClick();
                PermissionChecks.INSTANCE.getClass();
                // Without permission to show alerts over the lock screen, the alert goes into a
                // Bundle under the key "alert" and the permission flow starts through
                // fullscreenPermissionLauncher. The vibration screen is not opened on that click.
                if (!PermissionChecks.canShowAlertOverLockscreen(alarmClockConfigurationActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("alert", alarmClockConfigurationActivity.getAlert());
                    ActivityResultLauncher<Intent> activityResultLauncher = alarmClockConfigurationActivity.fullscreenPermissionLauncher;
                    // The launcher is a late-initialised property. If it is null here, the Kotlin
                    // helper throws, and the throw null after it is never reached.
                    if (activityResultLauncher != null) {
                        Logger2.launchWithBundle(activityResultLauncher, alarmClockConfigurationActivity, bundle);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                }
                // With the permission granted, opens AlertVibrationConfigurationActivity and
                // passes only the alert's id as the "alertId" extra. The permission path passes
                // the whole alert object instead.
                Intent intent = new Intent(alarmClockConfigurationActivity, AlertVibrationConfigurationActivity.class);
                intent.putExtra("alertId", alarmClockConfigurationActivity.getAlert().getId());
                alarmClockConfigurationActivity.startActivity(intent);
                return;
            case 4:
                GaldeVoConfigurationActivity galdeVoConfigurationActivity = (GaldeVoConfigurationActivity) target;
                int i2 = GaldeVoConfigurationActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(galdeVoConfigurationActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Every read of binding is checked, so a click that arrives before binding is set
                // throws instead of reading a null layout.
                ActivityGaldeVoConfigurationBinding activityGaldeVoConfigurationBinding = galdeVoConfigurationActivity.binding;
                if (activityGaldeVoConfigurationBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (activityGaldeVoConfigurationBinding.shareIdLayout.getVisibility() == 0) {
                    ActivityGaldeVoConfigurationBinding activityGaldeVoConfigurationBinding2 = galdeVoConfigurationActivity.binding;
                    if (activityGaldeVoConfigurationBinding2 != null) {
                        // The id is the trimmed text. Input made only of spaces therefore counts
                        // as empty and gets the mandatory-fields error.
                        String id = NetworkTimeUtils.getTrimmedText(activityGaldeVoConfigurationBinding2.shareIdEditText);
                        Intrinsics.checkNotNullExpressionValue(id, "id");
                        if (id.length() > 0) {
                            z = true;
                        }
                        if (z) {
                            GaldeVoConfigurationViewModel viewModel = galdeVoConfigurationActivity.getViewModel();
                            viewModel.getClass();
                            User user = viewModel.getUser();
                            // The entered id is written into the view model's User object before
                            // the request is sent. That same object is then handed to the success
                            // callback.
                            user.setNif(id);
                            // Builds the full profile form, not just the new id. Each field falls
                            // back to an empty string when null, except firstName, which falls
                            // back to "Unknown". Example: a user with no first name and no city
                            // sends firstName="Unknown" and city="".
                            UserUpdateRequest.FormBodyBuilder formBodyBuilder = new UserUpdateRequest.FormBodyBuilder(0);
                            String firstName = viewModel.getUser().getFirstName();
                            if (firstName == null) {
                                firstName = "Unknown";
                            }
                            formBodyBuilder.add("firstName", firstName);
                            String lastName = viewModel.getUser().getLastName();
                            if (lastName == null) {
                                lastName = "";
                            }
                            formBodyBuilder.add("lastName", lastName);
                            String country = viewModel.getUser().getCountry();
                            if (country == null) {
                                country = "";
                            }
                            formBodyBuilder.add("country", country);
                            String address = viewModel.getUser().getAddress();
                            if (address == null) {
                                address = "";
                            }
                            formBodyBuilder.add("address", address);
                            String vatAddress = viewModel.getUser().getVatAddress();
                            if (vatAddress == null) {
                                vatAddress = "";
                            }
                            formBodyBuilder.add("vatAddress", vatAddress);
                            String zipCode = viewModel.getUser().getZipCode();
                            if (zipCode == null) {
                                zipCode = "";
                            }
                            formBodyBuilder.add("zipCode", zipCode);
                            String city = viewModel.getUser().getCity();
                            if (city == null) {
                                city = "";
                            }
                            formBodyBuilder.add("city", city);
                            String state = viewModel.getUser().getState();
                            if (state == null) {
                                state = "";
                            }
                            formBodyBuilder.add("state", state);
                            String phone = viewModel.getUser().getPhone();
                            if (phone == null) {
                                phone = "";
                            }
                            formBodyBuilder.add("phone", phone);
                            // nif is taken from the freshly entered id, the same value just set on
                            // the user.
                            formBodyBuilder.add("nif", id);
                            UserUpdateRequest build = formBodyBuilder.build();
                            // subscribedState becomes TRUE before the network call starts. The
                            // success callback receives the view model and the updated user; the
                            // error callback receives only the view model.
                            viewModel.subscribedState.setValue(Boolean.TRUE);
                            viewModel.userRepository.updateUser(user.getEmail(), build, new UpdateUserSuccessCallback(viewModel, user), new UpdateUserErrorCallback(viewModel));
                            return;
                        }
                        // Empty id: shows the mandatory-fields error on shareIdLayout and sends
                        // nothing to the repository.
                        ActivityGaldeVoConfigurationBinding activityGaldeVoConfigurationBinding3 = galdeVoConfigurationActivity.binding;
                        if (activityGaldeVoConfigurationBinding3 != null) {
                            activityGaldeVoConfigurationBinding3.shareIdLayout.setError(galdeVoConfigurationActivity.getString(R.string.mandatory_fields));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Share-id layout not shown: shares the view model's serial through
                    // buildingRepository without asking for input. As in the other path,
                    // subscribedState becomes TRUE first.
                    GaldeVoConfigurationViewModel viewModel2 = galdeVoConfigurationActivity.getViewModel();
                    viewModel2.subscribedState.setValue(Boolean.TRUE);
                    viewModel2.buildingRepository.shareId(viewModel2.serial, new ShareIdAction(viewModel2), new ShareIdErrorHandler(viewModel2));
                    return;
                }
            case 5:
                ConnectActivity connectActivity = (ConnectActivity) target;
                int i3 = ConnectActivity.placeholderId;
                Intrinsics.checkNotNullParameter(connectActivity, "this$0");
                view.performHapticFeedback(1);
                // Tracks the click and hides the text input before toggling, so the input is
                // closed whichever way the toggle goes.
                connectActivity.getViewModel().trackClick();
                connectActivity.hideTextInput();
                // The view model's isRecording decides the direction. A recording in progress is
                // stopped and reset; otherwise a new one starts. recordingEnabled is updated
                // before resetRecording or startRecording runs.
                if (connectActivity.getViewModel().isRecording) {
                    connectActivity.getViewModel().recordingEnabled = false;
                    connectActivity.resetRecording();
                    return;
                }
                connectActivity.getViewModel().recordingEnabled = true;
                connectActivity.startRecording();
                return;
            case 6:
                AlertsAdapter alertsAdapter = (AlertsAdapter) target;
                alertsAdapter.getClass();
                view.performHapticFeedback(1);
                // Opens ZalreLorActivity from the adapter's activity and passes the adapter's
                // device serial as the "serial" extra.
                Intent intent2 = new Intent(alertsAdapter.activity, ZalreLorActivity.class);
                intent2.putExtra("serial", alertsAdapter.device.getSerial());
                alertsAdapter.activity.startActivity(intent2);
                return;
            case 7:
                DssFoundActivity dssFoundActivity = (DssFoundActivity) target;
                // Removes the pending timeoutRunnable before finishing, so it cannot fire after
                // this click has closed the screen. The activity then closes with no enter
                // animation (0) and a fade-out exit.
                dssFoundActivity.handler.removeCallbacks(dssFoundActivity.timeoutRunnable);
                dssFoundActivity.finish();
                dssFoundActivity.overridePendingTransition(0, R.anim.fade_out);
                return;
            case 8:
                IxreTiaActivity ixreTiaActivity = (IxreTiaActivity) target;
                int defaultFlag = IxreTiaActivity.DEFAULT_FLAG;
                ixreTiaActivity.getClass();
                view.performHapticFeedback(1);
                // Switches the view flipper to child index 2, shows the retry button inside
                // retryView, and logs CONNECT_DSS_FIXED as a tracked event.
                ixreTiaActivity.binding.viewFlipper.setDisplayedChild(2);
                ixreTiaActivity.showRetryButton(ixreTiaActivity.binding.retryView);
                ixreTiaActivity.trackEvent("CONNECT_DSS_FIXED");
                return;
            case 9:
                Context context2 = (ZalreLorActivity) target;
                int defaultValue = ZalreLorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(context2, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Shares a plain-text invitation, with subject and body from string resources,
                // through a chooser titled with R.string.invite. The user picks the sending app
                // each time.
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("text/plain");
                intent3.putExtra("android.intent.extra.SUBJECT", context2.getString(R.string.dss_invitation_subject));
                intent3.putExtra("android.intent.extra.TEXT", context2.getString(R.string.dss_invitation_text));
                context2.startActivity(Intent.createChooser(intent3, context2.getString(R.string.invite)));
                return;
            case 10:
                DssRecordAmbianceActivity dssRecordAmbianceActivity = (DssRecordAmbianceActivity) target;
                int i4 = DssRecordAmbianceActivity.MAX_READINGS;
                // The clicked view's parent is cast to LoadingButton and set to loading. The cast
                // throws if the listener is attached to a view with a parent of another type. This
                // branch does not clear the loading state itself.
                dssRecordAmbianceActivity.getClass();
                ((LoadingButton) view.getParent()).setLoading(true);
                Microphone microphone = dssRecordAmbianceActivity.alert.getFirstMicrophone();
                String microphoneSerial = microphone.getSerial();
                MicrophoneStatusCallback microphoneStatusCallback = new MicrophoneStatusCallback(dssRecordAmbianceActivity, microphone);
                String str = DeviceConnector.TAG;
                // Sends "get_status" to the alert's first microphone through DeviceConnector.
                // MicrophoneStatusCallback holds both the activity and that microphone to handle
                // the reply.
                DeviceConnector.Launcher.startDefault(dssRecordAmbianceActivity, microphoneSerial, "get_status", microphoneStatusCallback);
                return;
            case 11:
                DssRecordInstructionsActivity dssRecordInstructionsActivity = (DssRecordInstructionsActivity) target;
                int defaultState = DssRecordInstructionsActivity.DEFAULT_VALUE;
                // Builds the help dialog with a title, a body, one button labelled from resource
                // id 17039370 and the recording-alarm image, with the other options null. The
                // dialog is stored in the activity's dialog field before show(), so the activity
                // keeps a reference to it while it is on screen.
                dssRecordInstructionsActivity.dialog = DialogHelper.createDialog(dssRecordInstructionsActivity, dssRecordInstructionsActivity.getString(R.string.recording_instructions_alarm_dialog_title), dssRecordInstructionsActivity.getString(R.string.recording_instructions_alarm_dialog_body), dssRecordInstructionsActivity.getString(17039370), null, null, null, null, null, Integer.valueOf(R.drawable.recording_alarm_help), null, null, Boolean.TRUE);
                dssRecordInstructionsActivity.dialog.show();
                return;
            case 12:
                DssRegisterStep5Activity dssRegisterStep5Activity = (DssRegisterStep5Activity) target;
                int defaultStep = DssRegisterStep5Activity.DEFAULT_STEP;
                Intrinsics.checkNotNullParameter(dssRegisterStep5Activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Moves the registration flow on to the microphone configuration step shown by the
                // activity.
                dssRegisterStep5Activity.showMicConfigStep();
                return;
            case 13:
                DssUpdateActivity dssUpdateActivity = (DssUpdateActivity) target;
                int i5 = DssUpdateActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(dssUpdateActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                PelteFenDssBinding pelteFenDssBinding = dssUpdateActivity.binding;
                if (pelteFenDssBinding != null) {
                    // One listener serves three buttons on the update screen. The clicked view is
                    // compared by identity with each binding button, and a click on any other view
                    // does nothing.
                    if (view == pelteFenDssBinding.updateOkButton) {
                        // On the OK button, a hot update sets result -1 and closes the activity.
                        // Otherwise the flow goes on to registration step 4.
                        if (dssUpdateActivity.isHotUpdate) {
                            dssUpdateActivity.setResult(-1);
                            dssUpdateActivity.finish();
                            return;
                        }
                        dssUpdateActivity.openRegisterStep4();
                        return;
                    } else if (view == pelteFenDssBinding.updateErrorButton) {
                        // The error button sends the update command again instead of leaving the
                        // screen.
                        dssUpdateActivity.sendUpdateCommand();
                        return;
                    } else if (view == pelteFenDssBinding.exitUpdate) {
                        // exitUpdate closes with the same -1 result that the hot-update path uses.
                        dssUpdateActivity.setResult(-1);
                        dssUpdateActivity.finish();
                        return;
                    } else {
                        return;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 14:
                ColorFullscreenAlertActivity colorFullscreenAlertActivity = (ColorFullscreenAlertActivity) target;
                int defaultIndex = ColorFullscreenAlertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(colorFullscreenAlertActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Dismisses the alert with the DELAYED timer action for its id. If the colour
                // blink is still running, a notification with code 3 is also sent for the same
                // alert id.
                TimerAlarmManager.TimerAction delayed = TimerAlarmManager.TimerAction.DELAYED;
                Activity activity = colorFullscreenAlertActivity.activity;
                Alert alert = colorFullscreenAlertActivity.alert;
                // alert is a late-initialised property. With it unset, the click throws before
                // anything is dismissed.
                if (alert != null) {
                    colorFullscreenAlertActivity.dismissAlert(delayed, activity, alert.getId());
                    if (colorFullscreenAlertActivity.blinkRunning) {
                        Activity activity2 = colorFullscreenAlertActivity.activity;
                        Alert alert2 = colorFullscreenAlertActivity.alert;
                        if (alert2 != null) {
                            ColorFullscreenAlertActivity.AlarmClockBroadcaster.sendNotification(3, activity2, alert2.getId());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("alert");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("alert");
                throw null;
            case 15:
                SoundFullscreenAlertActivity soundFullscreenAlertActivity = (SoundFullscreenAlertActivity) target;
                int defaultIndex2 = SoundFullscreenAlertActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(soundFullscreenAlertActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Analytics event name and feedback value: 1 = ok, 0 = ko, -1 = neither button
                String str2;
                int i7;
                // The clicked view is compared with the two panel buttons to build the event name
                // from the alert's sound name. Example: for a sound named "doorbell", buttonOne
                // yields NOTIFICATION_DOORBELL_OK and buttonTwo yields NOTIFICATION_DOORBELL_KO.
                if (Intrinsics.areEqual(view, soundFullscreenAlertActivity.binding.buttonOne)) {
                    StringBuilder newBuilder = AppUtils.newBuilder("NOTIFICATION_");
                    Alert<Sound> alert3 = soundFullscreenAlertActivity.alert;
                    if (alert3 != null) {
                        String name = alert3.getSound().getName();
                        // Uppercasing uses the device's default locale, so the sound-name part of
                        // the event follows that locale's case rules.
                        Locale locale = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                        String upperCase = name.toUpperCase(locale);
                        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
                        str2 = newBuilder.append(upperCase).append("_OK").toString();
                        i7 = 1;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alert");
                        throw null;
                    }
                } else if (Intrinsics.areEqual(view, soundFullscreenAlertActivity.binding.buttonTwo)) {
                    StringBuilder newBuilder2 = AppUtils.newBuilder("NOTIFICATION_");
                    Alert<Sound> alert4 = soundFullscreenAlertActivity.alert;
                    if (alert4 != null) {
                        String name2 = alert4.getSound().getName();
                        Locale locale2 = Locale.getDefault();
                        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
                        String upperCase2 = name2.toUpperCase(locale2);
                        Intrinsics.checkNotNullExpressionValue(upperCase2, "this as java.lang.String).toUpperCase(locale)");
                        str2 = newBuilder2.append(upperCase2).append("_KO").toString();
                        i7 = 0;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("alert");
                        throw null;
                    }
                } else {
                    // Any other view still collapses the panel and records feedback, but no
                    // analytics event is logged because str2 stays null.
                    i7 = -1;
                    str2 = null;
                }
                // The sliding panel collapses on every click in this branch, before feedback is
                // recorded.
                soundFullscreenAlertActivity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                FullscreenAlertViewModel fullscreenAlertViewModel = soundFullscreenAlertActivity.viewModel;
                if (fullscreenAlertViewModel != null) {
                    Alert<Sound> alert5 = soundFullscreenAlertActivity.alert;
                    if (alert5 != null) {
                        AlertLogRepository alertLogRepository = fullscreenAlertViewModel.alertLogRepository;
                        // The alert's serial, or an empty string when it is null, fills both of
                        // the first two arguments of alertFeedback.
                        String serial = alert5.getSerial();
                        if (serial == null) {
                            serial = "";
                        }
                        String serial2 = alert5.getSerial();
                        if (serial2 == null) {
                            serial2 = "";
                        }
                        // hide is passed as a boolean, so any non-zero value counts as true. The
                        // feedback value worked out above goes last.
                        alertLogRepository.alertFeedback(serial, serial2, alert5.getMicrophoneSerialsAsString(), alert5.getId(), alert5.getSound().getName(), alert5.getHide() != 0, i7);
                        if (str2 != null) {
                            FirebaseAnalytics.getInstance(soundFullscreenAlertActivity.activity).logEvent(str2, new Bundle());
                        }
                        // dismissed is set only after feedback and any analytics event have been
                        // sent. If the alert or viewModel is unset, the throw leaves it unchanged.
                        soundFullscreenAlertActivity.dismissed = true;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("alert");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            case 16:
                SolviRaActivity solviRaActivity = (SolviRaActivity) target;
                int defaultFlag2 = SolviRaActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(solviRaActivity, "this$0");
                view.performHapticFeedback(1);
                PermissionChecks.INSTANCE.getClass();
                // Without Do Not Disturb policy access, the system settings screen for that access
                // opens through notificationPolicyLauncher, and nothing else happens on this
                // click.
                if (!PermissionChecks.hasDoNotDisturbAccess(solviRaActivity)) {
                    ActivityResultLauncher<Intent> activityResultLauncher2 = solviRaActivity.notificationPolicyLauncher;
                    if (activityResultLauncher2 != null) {
                        activityResultLauncher2.launch(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("doNotDisturbAccessPermissionLauncher");
                        throw null;
                    }
                }
                SolviRaViewModel viewModel3 = solviRaActivity.getViewModel();
                // With access granted, sets the interruption filter to 1 through the view model's
                // NotificationManager, publishes TRUE on doNotDisturbMutable, then lets the
                // activity check its state and finish.
                viewModel3.notificationManager.setInterruptionFilter(1);
                viewModel3.doNotDisturbMutable.setValue(Boolean.TRUE);
                solviRaActivity.checkAndFinish();
                return;
            case 17:
                PrilaTraHomeActivity prilaTraHomeActivity = (PrilaTraHomeActivity) target;
                int i9 = PrilaTraHomeActivity.STATE_IDLE;
                Intrinsics.checkNotNullParameter(prilaTraHomeActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // The help action runs as a coroutine in the activity's scope, so the click
                // handler returns at once and the work goes on in that scope.
                CoroutineHelper.launch$default(CoroutineHelper.getScope(prilaTraHomeActivity), null, new PrilaTraHomeActivity.HelpClickCoroutine(prilaTraHomeActivity, null), 3);
                return;
            case 18:
                PrilaTraMobileActivity prilaTraMobileActivity = (PrilaTraMobileActivity) target;
                int i10 = PrilaTraMobileActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(prilaTraMobileActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                // Starts the search in a coroutine on the activity's scope instead of blocking the
                // click handler.
                CoroutineHelper.launch$default(CoroutineHelper.getScope(prilaTraMobileActivity), null, new PrilaTraMobileActivity.SearchCoroutine(prilaTraMobileActivity, null), 3);
                return;
            case 19:
                ZalveMexHomeActivity zalveMexHomeActivity = (ZalveMexHomeActivity) target;
                int i11 = ZalveMexHomeActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(zalveMexHomeActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Retries the lights in a coroutine on the activity's scope. The click only starts
                // that coroutine.
                CoroutineHelper.launch$default(CoroutineHelper.getScope(zalveMexHomeActivity), null, new ZalveMexHomeActivity.RetryLightsCoroutine(zalveMexHomeActivity, null), 3);
                return;
            case 20:
                ZalveMexMobileActivity zalveMexMobileActivity = (ZalveMexMobileActivity) target;
                int i12 = ZalveMexMobileActivity.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(zalveMexMobileActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                view.performHapticFeedback(1);
                // Starts the no-bulbs retry coroutine, which takes the activity, on the activity's
                // scope.
                CoroutineHelper.launch$default(CoroutineHelper.getScope(zalveMexMobileActivity), null, new ZalveMexMobileActivity.NoBulbsRetryDelayCoroutine(zalveMexMobileActivity, null), 3);
                return;
            case 21:
                AlertDurationFragment alertDurationFragment = (AlertDurationFragment) target;
                String str3 = AlertDurationFragment.TAG;
                Intrinsics.checkNotNullParameter(alertDurationFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Opens ThirdPartyAppsActivity from the fragment, using getContext() at click time
                // as the intent's package context.
                alertDurationFragment.startActivity(new Intent(alertDurationFragment.getContext(), ThirdPartyAppsActivity.class));
                return;
            case 22:
                NewPlacesActivity newPlacesActivity = (NewPlacesActivity) target;
                int defaultValue2 = NewPlacesActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(newPlacesActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // A new EditText is made on every click. The same field goes to the input dialog
                // and to DialogClickListener (mode 3), so the listener reads exactly what the user
                // typed into it.
                EditText editText = new EditText(newPlacesActivity);
                String string = newPlacesActivity.getString(R.string.write_code_body_places);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.write_code_body_places)");
                DialogHelper.showTextInputDialog(newPlacesActivity, string, new DialogClickListener(newPlacesActivity, editText, 3), editText);
                return;
            case 23:
                NewPlacesSubscriptionActivity newPlacesSubscriptionActivity = (NewPlacesSubscriptionActivity) target;
                int i13 = NewPlacesSubscriptionActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(newPlacesSubscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                Intent intent4 = new Intent();
                // Returns the view model's serial under "serial" with result code 1, then
                // finishes, so the caller receives that serial.
                intent4.putExtra("serial", newPlacesSubscriptionActivity.getViewModel().serial);
                newPlacesSubscriptionActivity.setResult(1, intent4);
                newPlacesSubscriptionActivity.finish();
                return;
            case 24:
                PlacesFragment placesFragment = (PlacesFragment) target;
                String str4 = PlacesFragment.TAG;
                Intrinsics.checkNotNullParameter(placesFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Opens the for-entities URL from the fragment's string resources with an
                // ACTION_VIEW intent.
                Uri parse3 = Uri.parse(placesFragment.getString(R.string.for_entities_url));
                placesFragment.startActivity(new Intent("android.intent.action.VIEW", parse3));
                return;
            case 25:
                AlertSoundListener onAlertClickListener = (AlertSoundListener) target;
                int viewType = AlertViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(onAlertClickListener, "$onAlertClickListener");
                view.performHapticFeedback(1);
                // target here is the alert click listener. This click only reports the dismissal
                // to it, after haptic feedback.
                onAlertClickListener.onAlertDismissed();
                return;
            case 26:
                PlacesDetailActivity placesDetailActivity = (PlacesDetailActivity) target;
                int defaultFlag3 = PlacesDetailActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(placesDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                String string2 = placesDetailActivity.getString(R.string.delete_building_info);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.delete_building_info)");
                // Confirmation dialog for removing the place. The title is a single space, the
                // confirm and cancel labels come from resources, and DialogClickHandler(8,
                // activity) handles the buttons.
                AlertDialog createDialog = DialogHelper.createDialog(placesDetailActivity, " ", string2, placesDetailActivity.getString(R.string.yes_no_more_notifications), null, placesDetailActivity.getString(R.string.cancel), new DialogClickHandler(8, placesDetailActivity), null, null, Integer.valueOf(R.drawable.places_yellow_check), null, null, Boolean.TRUE);
                // The dialog is shown by posting ShowDialogRunnable (mode 9) to the main looper
                // instead of calling show() here. It therefore runs after the current click has
                // returned.
                new Handler(Looper.getMainLooper()).post(new ShowDialogRunnable(placesDetailActivity, 9, createDialog));
                return;
            case 27:
                ProfileActivity profileActivity = (ProfileActivity) target;
                int none = ProfileActivity.NONE;
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                String string3 = profileActivity.getString(R.string.title_confirmation_account_deletion);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.title…rmation_account_deletion)");
                String string4 = profileActivity.getString(R.string.message_confirmation_account_deletion);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.messa…rmation_account_deletion)");
                // Asks for confirmation before deleting the account. ProfileDialogClickListener in
                // mode 0 handles the chosen button.
                DialogHelper.showConfirmationDialog(profileActivity, string3, string4, profileActivity.getString(R.string.delete_account), profileActivity.getString(R.string.cancel), new ProfileDialogClickListener(profileActivity, 0), null, 192);
                return;
            case 28:
                boolean z2;
                RegisterActivity registerActivity = (RegisterActivity) target;
                int defaultFlag4 = RegisterActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                RegisterBinding registerBinding = registerActivity.binding;
                if (registerBinding != null) {
                    // Validation reads the trimmed text, so the password must be 8 or more
                    // characters after trimming. Example: "  abc1234  " trims to 7 characters and
                    // fails, while "abcd1234" passes.
                    String trimmedText2 = NetworkTimeUtils.getTrimmedText(registerBinding.passwordEdit);
                    RegisterBinding registerBinding2 = registerActivity.binding;
                    if (registerBinding2 != null) {
                        String trimmedText3 = NetworkTimeUtils.getTrimmedText(registerBinding2.confirmPasswordEdit);
                        // Password must be longer than 7 characters
                        if (!(trimmedText2 == null || trimmedText2.length() <= 0 || trimmedText2.length() <= 7)) {
                            z = true;
                        }
                        // A too-short password shows the length error on passwordLayout and clears
                        // any confirm-field error. The two fields are not compared in that case.
                        if (!z) {
                            RegisterBinding registerBinding3 = registerActivity.binding;
                            if (registerBinding3 != null) {
                                registerBinding3.passwordLayout.setError(registerActivity.getString(R.string.password_length_error));
                                RegisterBinding registerBinding4 = registerActivity.binding;
                                if (registerBinding4 != null) {
                                    registerBinding4.confirmPasswordLayout.setErrorEnabled(false);
                                    z2 = false;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else if (Intrinsics.areEqual(trimmedText2, trimmedText3)) {
                            RegisterBinding registerBinding5 = registerActivity.binding;
                            if (registerBinding5 != null) {
                                registerBinding5.passwordLayout.setErrorEnabled(false);
                                RegisterBinding registerBinding6 = registerActivity.binding;
                                if (registerBinding6 != null) {
                                    registerBinding6.confirmPasswordLayout.setErrorEnabled(false);
                                    z2 = true;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            // On a mismatch, the error goes on confirmPasswordLayout and
                            // passwordLayout's error is cleared, so only one field shows an error
                            // at a time.
                            RegisterBinding registerBinding7 = registerActivity.binding;
                            if (registerBinding7 != null) {
                                registerBinding7.confirmPasswordLayout.setError(registerActivity.getString(R.string.same_passwords));
                                RegisterBinding registerBinding8 = registerActivity.binding;
                                if (registerBinding8 != null) {
                                    registerBinding8.passwordLayout.setErrorEnabled(false);
                                    z2 = false;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        if (z2) {
                            RegisterViewModel viewModel4 = registerActivity.getViewModel();
                            RegisterBinding registerBinding9 = registerActivity.binding;
                            if (registerBinding9 != null) {
                                // The values to send are read again from the fields. Name, last
                                // name and password use getInputText and email uses
                                // getInputTextTrimmed. The terms checkbox state is passed as a
                                // flag.
                                String textOrEmpty = NetworkTimeUtils.getInputText(registerBinding9.nameEdit);
                                Intrinsics.checkNotNullExpressionValue(textOrEmpty, "getInputText(binding.nameEdit)");
                                RegisterBinding registerBinding10 = registerActivity.binding;
                                if (registerBinding10 != null) {
                                    String textOrEmpty2 = NetworkTimeUtils.getInputText(registerBinding10.lastNameEdit);
                                    Intrinsics.checkNotNullExpressionValue(textOrEmpty2, "getInputText(binding.lastNameEdit)");
                                    RegisterBinding registerBinding11 = registerActivity.binding;
                                    if (registerBinding11 != null) {
                                        String textOrEmpty3 = NetworkTimeUtils.getInputTextTrimmed(registerBinding11.emailEdit);
                                        Intrinsics.checkNotNullExpressionValue(textOrEmpty3, "getInputTextTrimmed(binding.emailEdit)");
                                        RegisterBinding registerBinding12 = registerActivity.binding;
                                        if (registerBinding12 != null) {
                                            String textOrEmpty4 = NetworkTimeUtils.getInputText(registerBinding12.passwordEdit);
                                            Intrinsics.checkNotNullExpressionValue(textOrEmpty4, "getInputText(binding.passwordEdit)");
                                            RegisterBinding registerBinding13 = registerActivity.binding;
                                            if (registerBinding13 != null) {
                                                boolean isChecked = registerBinding13.termsCheckBox.isChecked();
                                                viewModel4.getClass();
                                                // The repository reports back through
                                                // RegisterSuccessCallback or RegisterErrorCallback,
                                                // and both hold the view model.
                                                viewModel4.repository.register(textOrEmpty, textOrEmpty2, textOrEmpty3, textOrEmpty4, isChecked, new RegisterSuccessCallback(viewModel4), new RegisterErrorCallback(viewModel4));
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
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Any action outside 0 to 28 lands here. It follows case 3 for reminders: track
                // the click, check whether alerts can show over the lock screen, and otherwise
                // open DiagnosisActivity.
                ReminderConfigurationActivity reminderConfigurationActivity = (ReminderConfigurationActivity) target;
                int requestNone = ReminderConfigurationActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(reminderConfigurationActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                reminderConfigurationActivity.getViewModel().trackClick();
                PermissionChecks.INSTANCE.getClass();
                if (!PermissionChecks.canShowAlertOverLockscreen(reminderConfigurationActivity)) {
                    ActivityResultLauncher<Intent> activityResultLauncher3 = reminderConfigurationActivity.fullscreenPermissionLauncher;
                    if (activityResultLauncher3 != null) {
                        // Unlike case 3, the permission flow launches without a bundle, so no
                        // alert is attached to it.
                        Logger2.launch(activityResultLauncher3, reminderConfigurationActivity);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                }
                Intent intent5 = new Intent(reminderConfigurationActivity, DiagnosisActivity.class);
                // Passes the timer alert object itself under "alert", whereas case 3 passes only
                // an alert id.
                intent5.putExtra("alert", reminderConfigurationActivity.getTimerAlert());
                reminderConfigurationActivity.startActivity(intent5);
                return;
        }
    }
}
