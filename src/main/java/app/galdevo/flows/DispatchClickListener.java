/*
 * Shared click handler whose behaviour is picked by the variant code, with source and target
 * holding the two captured objects that each branch casts to its own types. Variant 0 forwards a
 * ticket to a ticket listener; 1 opens an ad's button link through a VIEW intent from an alerts
 * fragment; 2 validates and submits the profile screen's password change; any other value routes a
 * tapped timer to the reminder or alarm-clock configuration screen. Because the casts depend on
 * the variant, a mismatched pair fails with ClassCastException at click time, not at construction.
 */
package app.galdevo.flows;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.alerts.AlertsFragment;
import app.listeners3.TicketListener;
import app.profile.ChangePasswordAction;
import app.profile.ChangePasswordErrorHandler;
import app.timers.TimerViewHolder;
import app.hue.alert.ExtensionHelper;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.lite.databinding.ActivityProfileBinding;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.BuildingAd;
import com.lanritia.visualfy.models.Ticket;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.repositories.UserRepository;
import com.lanritia.visualfy.ui.alarmclockconfiguration.AlarmClockConfigurationActivity;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.profile.ProfileViewModel;
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Branch selector; values 0 to 2 have their own case and everything else falls to the timer
     * branch.
     */
    public final int variant;
    /**
     * Untyped so one class can serve every branch; the expected types of source and target change
     * per variant, as the casts in onClick show.
     */
    public final Object source;
    public final Object target;

    public DispatchClickListener(Object obj, int i, Object obj2) {
        this.variant = i;
        this.source = obj;
        this.target = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                TicketListener onTicketClickListener = (TicketListener) this.source;
                Ticket ticket = (Ticket) this.target;
                // These checks throw if a captured value is null, so a null ticket or listener
                // fails here rather than inside onTicketUpdated.
                Intrinsics.checkNotNullParameter(onTicketClickListener, "$onTicketClickListener");
                Intrinsics.checkNotNullParameter(ticket, "$ticket");
                onTicketClickListener.onTicketUpdated(ticket);
                return;
            case 1:
                BuildingAd ad = (BuildingAd) this.source;
                AlertsFragment fragment = (AlertsFragment) this.target;
                int i = AlertsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(ad, "$ad");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "view");
                view.performHapticFeedback(1);
                // Uri.parse does not check the link; startActivity throws
                // ActivityNotFoundException when no installed app handles the resulting VIEW
                // intent.
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ad.getButtonLink())));
                return;
            case 2:
                View clickedView = (View) this.source;
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                int profileFlags = ProfileActivity.NONE;
                Intrinsics.checkNotNullParameter(clickedView, "$view");
                Intrinsics.checkNotNullParameter(profileActivity, "this$0");
                clickedView.performHapticFeedback(1);
                View currentFocus = profileActivity.getCurrentFocus();
                // The keyboard is hidden only when some view has focus, because the window token
                // is taken from that focused view.
                if (currentFocus != null) {
                    ((InputMethodManager) profileActivity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
                }
                ActivityProfileBinding oldPasswordBinding = profileActivity.binding;
                if (oldPasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both fields are read here for validation and read again in the submission step
                // further down.
                String oldPassword = ExtensionHelper.getTextOrEmpty(oldPasswordBinding.oldPasswordEdit);
                ActivityProfileBinding newPasswordBinding = profileActivity.binding;
                if (newPasswordBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String newPassword = ExtensionHelper.getTextOrEmpty(newPasswordBinding.newPasswordEdit);
                boolean valid = false;
                // Validation stops at the first failure, old password first: each error branch
                // sets the error on one field and disables it on the other, so at most one field
                // shows an error. A 7-character old password marks only the old field even if the
                // new one is also short.
                if (oldPassword.length() < 8) {
                    ActivityProfileBinding oldErrorBinding = profileActivity.binding;
                    if (oldErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    oldErrorBinding.oldPasswordTextInput.setError(profileActivity.getString(R.string.password_length_error));
                    ActivityProfileBinding newResetBinding = profileActivity.binding;
                    if (newResetBinding != null) {
                        newResetBinding.newPasswordTextInput.setErrorEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (newPassword.length() < 8) {
                    ActivityProfileBinding newErrorBinding = profileActivity.binding;
                    if (newErrorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    newErrorBinding.newPasswordTextInput.setError(profileActivity.getString(R.string.password_length_error));
                    ActivityProfileBinding oldResetBinding = profileActivity.binding;
                    if (oldResetBinding != null) {
                        oldResetBinding.oldPasswordTextInput.setErrorEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // Both fields pass, so both error states are cleared, and valid is set only
                    // after the second binding lookup succeeds.
                    ActivityProfileBinding newClearBinding = profileActivity.binding;
                    if (newClearBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    newClearBinding.newPasswordTextInput.setErrorEnabled(false);
                    ActivityProfileBinding oldClearBinding = profileActivity.binding;
                    if (oldClearBinding != null) {
                        oldClearBinding.oldPasswordTextInput.setErrorEnabled(false);
                        valid = true;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Submission happens only when both passwords have at least 8 characters.
                if (valid) {
                    ProfileViewModel viewModel = profileActivity.getViewModel();
                    ActivityProfileBinding oldInputBinding = profileActivity.binding;
                    if (oldInputBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String oldPasswordText = ExtensionHelper.getTextOrEmpty(oldInputBinding.oldPasswordEdit);
                    Intrinsics.checkNotNullExpressionValue(oldPasswordText, "getInputText(binding.oldPasswordEdit)");
                    ActivityProfileBinding newInputBinding = profileActivity.binding;
                    if (newInputBinding != null) {
                        String newPasswordText = ExtensionHelper.getTextOrEmpty(newInputBinding.newPasswordEdit);
                        Intrinsics.checkNotNullExpressionValue(newPasswordText, "getInputText(binding.newPasswordEdit)");
                        viewModel.getClass();
                        // The loading flag goes true before the repository call; the success and
                        // error callbacks below are both built around this same view model.
                        viewModel.getLoading().setValue(Boolean.TRUE);
                        UserRepository userRepository = viewModel.getUserRepository();
                        // The change is requested for the email the repository reports, using the
                        // re-read field texts.
                        userRepository.changePassword(userRepository.getEmail(), oldPasswordText, newPasswordText, new ChangePasswordAction(viewModel), new ChangePasswordErrorHandler(viewModel));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            default:
                Alert timer = (Alert) this.source;
                TimerViewHolder holder = (TimerViewHolder) this.target;
                int holderFlags = TimerViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(timer, "$timer");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                view.performHapticFeedback(1);
                // The object from getSound() must be a Timer; its isReminder flag picks
                // ReminderConfigurationActivity, and any other timer gets
                // AlarmClockConfigurationActivity.
                Class cls = ((Timer) timer.getSound()).isReminder() ? ReminderConfigurationActivity.class : AlarmClockConfigurationActivity.class;
                // The holder's listener receives the chosen activity class and the alert's id;
                // launching the screen is left to that listener.
                holder.onTimerClickListener.onTimerEvent(cls, timer.getId());
                return;
        }
    }
}
