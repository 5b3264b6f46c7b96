package app.injected;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import com.lanritia.visualfy.models.Device;
import com.lanritia.visualfy.models.DeviceUser;
import com.lanritia.visualfy.models.Microphone;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.repositories.DeviceRepository;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.customviews.VisualizerView;
import com.lanritia.visualfy.ui.dssconfigurationdetail.SelsaNoDetailActivity;
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity;
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity.DeleteUserAction;
import com.lanritia.visualfy.ui.zalrelor.ZalreLorActivity.ErrorHandler;
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity;
import com.lanritia.visualfy.ui.dssrecordambiance.DssRecordAmbianceActivity.RecordCallback;
import com.lanritia.visualfy.ui.dssregisterstep1.DssRegisterStep1Activity;
import com.lanritia.visualfy.ui.mivofen.MivoFenActivity;
import com.lanritia.visualfy.ui.dssupdate.DssUpdateActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.prilatra.PrilaTraViewModel;
import com.lanritia.visualfy.ui.nortavo.NortaVoActivity;
import com.lanritia.visualfy.ui.newalert.NewAlertActivity;
import com.lanritia.visualfy.ui.newplaces.NewPlacesActivity;
import com.lanritia.visualfy.ui.newplacessubscription.NewPlacesSubscriptionActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;
import com.lanritia.visualfy.ui.reminderconfiguration.TimerConfigurationViewModel;
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity;
import com.lanritia.visualfy.ui.splash.SplashScreenActivity;

import kotlin.jvm.internal.Intrinsics;
import launchers.LauncherExtensions;
import logging.Logger2;

/**
 * Adapts all dialog click handlers as lambdas
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Selects the action in onClick. The target must be of the type the matching case casts to, or
     * onClick throws ClassCastException.
     */
    public final int index;
    public final Object target;

    /**
     * The index comes first here, then the target. That order differs from the other adapters in
     * this package.
     */
    public DialogClickHandler(int i, Object obj) {
        this.index = i;
        this.target = obj;
    }

    /**
     * The dialog button argument is ignored. Only the index decides what a click does.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.index) {
            case 0:
                LauncherExtensions.launch((androidx.activity.result.ActivityResultLauncher) this.target);
                return;
            case 1:
                AlarmClockConfigurationActivity alarmClockConfigurationActivity = (AlarmClockConfigurationActivity) this.target;
                Intrinsics.checkNotNullParameter(alarmClockConfigurationActivity, "this$0");
                int i2 = AlarmClockConfigurationActivity.DEFAULT_ALERT_ID;
                // Turns flash off in both the alert and the activity field. The switches are
                // redrawn before the view model stores the alert.
                alarmClockConfigurationActivity.getAlert().setFlash(false);
                alarmClockConfigurationActivity.flashEnabled = false;
                alarmClockConfigurationActivity.updateSwitches();
                alarmClockConfigurationActivity.getViewModel().updateAlert();
                return;
            case 2:
                SelsaNoDetailActivity selsaNoDetailActivity = (SelsaNoDetailActivity) this.target;
                Microphone microphone = selsaNoDetailActivity.microphone;
                // The microphone must be set by now. It decides which unregister screen opens.
                Intrinsics.checkNotNull(microphone);
                if (microphone.isMicrophone()) {
                    Intent intent = new Intent(selsaNoDetailActivity,
                        NortaVoActivity.class);
                    String str = selsaNoDetailActivity.deviceSerial;
                    if (str != null) {
                        intent.putExtra("serial", str);
                        Microphone microphone2 = selsaNoDetailActivity.microphone;
                        Intrinsics.checkNotNull(microphone2);
                        intent.putExtra("nserial", microphone2.getNserial());
                        // Request code 1 marks the microphone unregister and 0 the device
                        // unregister, so the result handler can tell them apart.
                        selsaNoDetailActivity.startActivityForResult(intent, 1);
                    } else {
                        // A missing deviceSerial throws here, before any screen starts and before
                        // the dialog is dismissed.
                        Intrinsics.throwUninitializedPropertyAccessException("deviceSerial");
                        throw null;
                    }
                } else {
                    Intent intent2 = new Intent(selsaNoDetailActivity,
                        MivoFenActivity.class);
                    String str2 = selsaNoDetailActivity.deviceSerial;
                    if (str2 != null) {
                        intent2.putExtra("serial", str2);
                        selsaNoDetailActivity.startActivityForResult(intent2, 0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("deviceSerial");
                        throw null;
                    }
                }
                // The dialog is dismissed only after the unregister screen has been started.
                dialogInterface.dismiss();
                return;
            case 3:
                final ZalreLorActivity zalreLorActivity = (ZalreLorActivity) this.target;
                int i3 = ZalreLorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(zalreLorActivity, "this$0");
                // Both the device and the selected user must be set. A missing one throws before
                // removeUserFromDevice is called. Success and failure are reported through the two
                // handlers, not here.
                final DeviceRepository SERIAL = zalreLorActivity.deviceRepository;
                Device currentDevice = zalreLorActivity.device;
                if (currentDevice == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                final String serial = currentDevice.getSerial();
                final DeviceUser USER = zalreLorActivity.selectedUser;
                Intrinsics.checkNotNull(USER);
                SERIAL.removeUserFromDevice(serial, USER.getEmail(),
                        new DeleteUserAction(zalreLorActivity),
                        new ErrorHandler(zalreLorActivity));
                return;
            case 4:
                RecordCallback recordCallback = (RecordCallback) this.target;
                // Listening stops and the pending updateRunnable is removed before finish, so no
                // further updates run on a finishing activity.
                recordCallback.activity.alert.getFirstMicrophone().stopListening();
                DssRecordAmbianceActivity dssRecordAmbianceActivity = recordCallback.activity;
                dssRecordAmbianceActivity.handler.removeCallbacks(dssRecordAmbianceActivity.updateRunnable);
                // The visualizer values are cleared only while child 1 of the flipper is showing.
                if (((ViewFlipper) recordCallback.activity.binding.viewFlipper).getDisplayedChild() == 1) {
                    ((VisualizerView) recordCallback.activity.binding.visualizerView).values.clear();
                }
                dialogInterface.dismiss();
                recordCallback.activity.finish();
                return;
            case 5:
                DssUpdateActivity dssUpdateActivity = (DssUpdateActivity) this.target;
                // The screen closes only when shouldFinish is set. Otherwise the click has no
                // effect here.
                if (dssUpdateActivity.shouldFinish) {
                    dssUpdateActivity.finish();
                    return;
                }
                return;
            case 6:
                PrilaTraMobileActivity prilaTraMobileActivity = (PrilaTraMobileActivity) this.target;
                int i4 = PrilaTraMobileActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(prilaTraMobileActivity, "this$0");
                PrilaTraViewModel viewModel = prilaTraMobileActivity.getViewModel();
                // The bridge is saved as null first. successFlag then gets TRUE and afterwards
                // FALSE; swapping the two changes which value is sent last.
                viewModel.saveBridge(null);
                viewModel.successFlag.j(Boolean.TRUE);
                viewModel.successFlag.j(Boolean.FALSE);
                return;
            case 7:
                NewAlertActivity newAlertActivity = (NewAlertActivity) this.target;
                Intrinsics.checkNotNullParameter(newAlertActivity, "this$0");
                newAlertActivity.finish();
                return;
            case 8:
                NewPlacesActivity newPlacesActivity = (NewPlacesActivity) this.target;
                Intrinsics.checkNotNullParameter(newPlacesActivity, "this$0");
                ActivityResultLauncher launcher = newPlacesActivity.settingsLauncher;
                // settingsLauncher must be initialised or the click throws instead of opening app
                // settings.
                if (launcher != null) {
                    LauncherExtensions.openAppSettings(launcher, newPlacesActivity.getPackageName());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsLauncher");
                    throw null;
                }
            case 9:
                NewPlacesSubscriptionActivity newPlacesSubscriptionActivity = (NewPlacesSubscriptionActivity) this.target;
                Intrinsics.checkNotNullParameter(newPlacesSubscriptionActivity, "this$0");
                Intent intent3 = new Intent(newPlacesSubscriptionActivity, DssRegisterStep1Activity.class);
                // The flag NEW_DSS=true tells the registration screen this is a new device. This
                // screen finishes so Back does not return to it.
                intent3.putExtra("NEW_DSS", true);
                newPlacesSubscriptionActivity.startActivity(intent3);
                newPlacesSubscriptionActivity.finish();
                return;
            case 10:
                RegisterActivity registerActivity = (RegisterActivity) this.target;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                registerActivity.logEvent(registerActivity, "REGISTER_FINISHED", "REGISTER_FINISHED");
                // The result code 205 is set before finish, so the calling screen receives it.
                registerActivity.setResult(205);
                registerActivity.finish();
                return;
            case 11:
                ReminderConfigurationActivity reminderConfigurationActivity = (ReminderConfigurationActivity) this.target;
                int i5 = ReminderConfigurationActivity.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(reminderConfigurationActivity, "this$0");
                // The alert sound must be a Timer. The same PendingIntent it produced is needed so
                // that cancel matches the scheduled alarm.
                PendingIntent intent4 = ((Timer) reminderConfigurationActivity.getTimerAlert().getSound()).getIntent(reminderConfigurationActivity);
                AlarmManager alarmManager = reminderConfigurationActivity.alarmManager;
                if (alarmManager != null) {
                    // Order: cancel the alarm, then the notification, then delete the stored
                    // alert, then close. A null alarmManager throws before any of these.
                    alarmManager.cancel(intent4);
                    TimerConfigurationViewModel viewModel2 = reminderConfigurationActivity.getViewModel();
                    viewModel2.cancelNotification();
                    viewModel2.alertRepository.deleteAlert(viewModel2.getCurrentTimer().getId());
                    reminderConfigurationActivity.finish();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("alarmManager");
                throw null;
            case 12:
                RemoteRecordActivity remoteRecordActivity = (RemoteRecordActivity) this.target;
                int i6 = RemoteRecordActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(remoteRecordActivity, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                // The dialog is dismissed before the activity finishes.
                dialogInterface.dismiss();
                remoteRecordActivity.finish();
                return;
            case 13:
                SplashScreenActivity splashScreenActivity = (SplashScreenActivity) this.target;
                Intrinsics.checkNotNullParameter(splashScreenActivity, "this$0");
                splashScreenActivity.openNextScreen();
                return;
            case 14:
                FragmentManager fragmentManager = (FragmentManager) this.target;
                Intrinsics.checkNotNullParameter(fragmentManager, "$fragmentManager");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
                // The dialog is dismissed only after the fragment manager call returns.
                fragmentManager.P();
                dialogInterface.dismiss();
                return;
            // Index 15 and any other unlisted index land here, so the target must be a VideoView.
            // Playback stops before the dialog closes.
            default:
                VideoView videoView = (VideoView) this.target;
                Intrinsics.checkNotNullParameter(videoView, "$videoView");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                videoView.stopPlayback();
                dialogInterface.dismiss();
                return;
        }
    }
}
