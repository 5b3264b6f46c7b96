/*
 * Handles button clicks for six screens by casting the stored owner to the screen that the action
 * value selects, then changing that screen's views, starting another activity or finishing it.
 * Every branch starts with haptic feedback. Most branches read the owner's view binding, alert or
 * permission launcher and throw an uninitialized-property exception if it is not yet set, so the
 * listener should only fire after the owner has built its views and registered its launchers.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import app.binding.RegisterBinding;
import app.binding.ThirdPartyAppsBinding;
import app.binding.DrataRoBinding;
import app.hue.alert.NetworkTimeUtils;
import app.hue.alert.PermissionChecks;
import app.hue.alert.RepeatInterval;
import app.toolbar.ToolbarActivity;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.prilatra.PrilaTraMobileActivity;
import com.lanritia.visualfy.ui.newthirdpartyapp.NewThirdPartyAppActivity;
import com.lanritia.visualfy.ui.notificationaccesspermission.NotificationAccessPermissionActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.remoterecord.RemoteRecordActivity;
import com.lanritia.visualfy.ui.soundrecorded.SoundRecordedActivity;
import com.lanritia.visualfy.ui.thirdpartyapps.ThirdPartyAppsActivity;
import com.lanritia.visualfy.ui.timerrepeatconfiguration.DrataRoConfigurationActivity;
import com.lanritia.visualfy.ui.timers.TimersActivity;
import helpers.Logger2;
import java.util.Timer;
import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener for several screens. The action value picks the behavior and the type the
 * owner is cast to: 0 RegisterActivity, 1 RemoteRecordActivity, 2 SoundRecordedActivity, 3
 * ThirdPartyAppsActivity, 4 DrataRoConfigurationActivity, anything else TimersActivity. A
 * mismatched owner throws ClassCastException on click.
 */
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Stored as the common ToolbarActivity type; each branch downcasts it on every click, so a
     * wrong pairing only fails when clicked.
     */
    public final ToolbarActivity owner;
    /**
     * Fixed at construction; it selects the branch in onClick.
     */
    public final int action;

    public ClickActionListener(ToolbarActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                RegisterActivity activity = (RegisterActivity) owner;
                int state = RegisterActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                // Constant 1 is the platform's virtual-key haptic pattern, which every branch
                // uses.
                view.performHapticFeedback(1);
                RegisterBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // Both values come from getTrimmedText, and the checks below only test whether
                    // the returned text is empty.
                    String userName = NetworkTimeUtils.getTrimmedText(binding.userNameInput);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        String userLastName = NetworkTimeUtils.getTrimmedText(binding.userLastNameInput);
                        boolean valid = false;
                        Intrinsics.checkNotNullExpressionValue(userName, "userName");

                        RegisterBinding firstBinding;
                        RegisterBinding secondBinding;
                        // Validation stops at the first empty field. An empty first name marks
                        // only that field and clears the last-name error, even when the last name
                        // is also empty. For example, if both are empty, only the first-name field
                        // shows the mandatory-field error.
                        if (userName.length() == 0) {
                            firstBinding = activity.binding;
                            if (firstBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            firstBinding.userNameLayout.setError(activity.getString(R.string.mandatory_field));
                            secondBinding = activity.binding;
                            if (secondBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            secondBinding.userLastNameLayout.setErrorEnabled(false);
                        } else {
                            Intrinsics.checkNotNullExpressionValue(userLastName, "userLastName");
                            // Reached only when the first name is non-empty; it marks the last
                            // name and clears any earlier first-name error.
                            if (userLastName.length() == 0) {
                                firstBinding = activity.binding;
                                if (firstBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                firstBinding.userLastNameLayout.setError(activity.getString(R.string.mandatory_field));
                                secondBinding = activity.binding;
                                if (secondBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                secondBinding.userNameLayout.setErrorEnabled(false);
                            } else {
                                // Both names are filled, so both errors are cleared and the form
                                // counts as valid.
                                firstBinding = activity.binding;
                                if (firstBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                firstBinding.userNameLayout.setErrorEnabled(false);
                                secondBinding = activity.binding;
                                if (secondBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }

                                secondBinding.userLastNameLayout.setErrorEnabled(false);
                                valid = true;
                            }
                        }

                        // Only a valid form moves the flipper; on an error it stays on its current
                        // child.
                        if (valid) {
                            RegisterBinding flipperBinding = activity.binding;
                            if (flipperBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }

                            // The child index is set rather than incremented, so repeated clicks
                            // keep showing the second child (index 1).
                            flipperBinding.viewFlipper.setDisplayedChild(1);
                        }

                        return;
                    }
                }
            case 1:
                RemoteRecordActivity remoteRecordActivity = (RemoteRecordActivity) owner;
                int step = RemoteRecordActivity.INITIAL_STEP;
                Intrinsics.checkNotNullParameter(remoteRecordActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // The screen switches to step 1 before the alert is checked, so a missing alert
                // throws after the step has already changed.
                remoteRecordActivity.showStep(1);
                Alert<Sound> alert = remoteRecordActivity.alert;
                if (alert == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("alert");
                    throw null;
                }
                // Recording starts before the GIF timer is scheduled; both use the same
                // alert-owning activity.
                remoteRecordActivity.startRecording(remoteRecordActivity, alert);
                RemoteRecordActivity.GifTimerTask gifTimerTask = remoteRecordActivity.new GifTimerTask();
                // Any earlier GIF timer is cancelled first, so repeated clicks do not leave
                // several timers firing.
                Timer timer = remoteRecordActivity.gifTimer;
                if (timer != null) {
                    timer.cancel();
                }

                Timer setX = new Timer("GIF_TIMER");
                remoteRecordActivity.gifTimer = setX;
                // The first tick comes 10000 ms after the click and then one every 2000 ms, for
                // example at 10 s, 12 s and 14 s; java.util.Timer runs the task on its own
                // background thread named GIF_TIMER.
                setX.scheduleAtFixedRate(gifTimerTask, 10000L, 2000L);
                return;
            case 2:
                Activity activity2 = (SoundRecordedActivity) owner;
                int soundState = SoundRecordedActivity.DEFAULT_VALUE;
                // Calling getClass throws NullPointerException on a null owner before the feedback
                // or finish runs.
                activity2.getClass();
                view.performHapticFeedback(1);
                // The screen is finished, and this branch sets no activity result itself.
                activity2.finish();
                return;
            case 3:
                ThirdPartyAppsActivity thirdPartyAppsActivity = (ThirdPartyAppsActivity) owner;
                int e = ThirdPartyAppsActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(thirdPartyAppsActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                ThirdPartyAppsBinding binding3 = thirdPartyAppsActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    Intent intent;
                    // Each action has two views, an inline button and a floating action button;
                    // either one leads to the same path.
                    if (Intrinsics.areEqual(view, binding3.addAppButton) || view == binding3.thirdPartyAppsFab) {
                        PermissionChecks.INSTANCE.getClass();
                        // Permissions are checked in order, fullscreen first and then notification
                        // access, and the add-app screen opens only when both are granted.
                        // Example: with fullscreen granted but no notification access, the
                        // notification-access screen opens with request code 6.
                        if (!PermissionChecks.hasFullscreenPermission(thirdPartyAppsActivity)) {
                            ActivityResultLauncher activityResultLauncher = thirdPartyAppsActivity.fullscreenPermissionLauncher;
                            if (activityResultLauncher != null) {
                                Logger2.requestFullscreenPermission(activityResultLauncher, thirdPartyAppsActivity);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                                throw null;
                            }
                        } else if (!PermissionChecks.hasNotificationAccess(thirdPartyAppsActivity)) {
                            thirdPartyAppsActivity.startActivityForResult(new Intent(thirdPartyAppsActivity, NotificationAccessPermissionActivity.class), 6);
                        } else {
                            // Request codes 6 and 1 let the owner's result callback tell the
                            // permission launch apart from the add-app launch.
                            thirdPartyAppsActivity.startActivityForResult(new Intent(thirdPartyAppsActivity, NewThirdPartyAppActivity.class), 1);
                        }
                    } else {
                        // The binding is read again for each comparison; a view that matches none
                        // of the six buttons does nothing.
                        binding3 = thirdPartyAppsActivity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (Intrinsics.areEqual(view, binding3.hueBridgeButton) || view == binding3.addHueFab) {
                            // Started without a request code, so no result comes back to this
                            // screen.
                            thirdPartyAppsActivity.startActivity(new Intent(thirdPartyAppsActivity, PrilaTraMobileActivity.class));
                        } else {
                            binding3 = thirdPartyAppsActivity.binding;
                            if (binding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            if (Intrinsics.areEqual(view, binding3.moreAppsButton) || view == binding3.knowVisualfyApps) {
                                // Opens the apps_url string resource with ACTION_VIEW; if no
                                // installed app can handle it, startActivity throws
                                // ActivityNotFoundException.
                                Uri parse = Uri.parse(thirdPartyAppsActivity.getString(R.string.apps_url));
                                intent = new Intent("android.intent.action.VIEW", parse);
                                thirdPartyAppsActivity.startActivity(intent);
                            }
                        }
                    }

                    return;
                }
            case 4:
                DrataRoConfigurationActivity drataRoConfigurationActivity = (DrataRoConfigurationActivity) owner;
                int repeatState = DrataRoConfigurationActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(drataRoConfigurationActivity, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                DrataRoBinding binding1 = drataRoConfigurationActivity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    // The six repeat checkboxes are set by hand like a radio group: only monthly
                    // is set to true, so exactly one stays checked whatever was checked before.
                    binding1.neverCheck.setChecked(false);

                    DrataRoBinding binding4 = drataRoConfigurationActivity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        binding4.dailyCheck.setChecked(false);

                        DrataRoBinding binding5 = drataRoConfigurationActivity.binding;
                        if (binding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            binding5.weeklyCheck.setChecked(false);

                            DrataRoBinding binding2 = drataRoConfigurationActivity.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            } else {
                                binding2.monthlyCheck.setChecked(true);

                                DrataRoBinding binding6 = drataRoConfigurationActivity.binding;
                                if (binding6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    binding6.yearlyCheck.setChecked(false);

                                    DrataRoBinding binding7 = drataRoConfigurationActivity.binding;
                                    if (binding7 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    } else {
                                        binding7.customCheck.setChecked(false);

                                        // Views are refreshed first, then the view model's alert
                                        // sound is cast to the models Timer type and its
                                        // recurrence period is set to MONTHLY; the cast throws
                                        // ClassCastException if the alert holds another sound
                                        // type.
                                        drataRoConfigurationActivity.refreshRepeatOptions();
                                        ((com.lanritia.visualfy.models.Timer) drataRoConfigurationActivity.getViewModel().getAlert().getSound()).getRecurrence().setPeriod(RepeatInterval.MONTHLY);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            default:
                TimersActivity timersActivity = (TimersActivity) owner;
                int e3 = TimersActivity.UNSET;
                Intrinsics.checkNotNullParameter(timersActivity, "this$0");
                view.performHapticFeedback(1);
                PermissionChecks.INSTANCE.getClass();
                // Without fullscreen permission, this click only launches the permission request
                // and no timer is created.
                if (!PermissionChecks.hasFullscreenPermission(timersActivity)) {
                    ActivityResultLauncher activityResultLauncher1 = timersActivity.fullscreenPermissionLauncher;
                    // A launcher that was never registered throws an uninitialized-property
                    // exception instead of skipping the request.
                    if (activityResultLauncher1 != null) {
                        Logger2.requestFullscreenPermission(activityResultLauncher1, timersActivity);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("fullscreenPermissionLauncher");
                        throw null;
                    }
                } else {
                    timersActivity.createNewTimer();
                }
        }
    }
}
