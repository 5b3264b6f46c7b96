/*
 * Handles a click on a view, where the kind fixed at construction picks both the owner's type and
 * the action: kind 0 toggles the shipping address on the profile screen, kind 1 validates the
 * email on the registration screen and asks the server about it, and other kinds hand off to the
 * owner. The owner is cast at click time, so it must match the kind.
 */
package app.profile;

import android.view.View;

import app.hue.alert.NetworkTimeUtils;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.lite.databinding.ActivityProfileBinding;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.register.RegisterActivity;
import com.lanritia.visualfy.ui.register.RegisterViewModel;

import app.binding.RegisterBinding;
import app.ui.CheckEmailCallback;
import app.ui.CheckEmailErrorCallback;
import app.validation.EmailValidator;

public final class ViewClickListener implements View.OnClickListener {
    public final Object owner;

    public ViewClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ProfileActivity activity = (ProfileActivity) this.owner;
                // Constant 1 is HapticFeedbackConstants.VIRTUAL_KEY; kinds 0 and 1 both give this
                // feedback before acting.
                view.performHapticFeedback(1);
                ActivityProfileBinding binding = activity.binding;
                // Checked means shipping uses the VAT address: the field is filled with it and its
                // layout hidden (8 is GONE); unchecked shows the layout (0 is VISIBLE) and fills
                // it from the user's address.
                if (binding.checkbox.isChecked()) {
                    activity.binding.editUserShippingAddress.setText(activity.getViewModel().getUser().getVatAddress());
                    activity.binding.shippingAddressLayout.setVisibility(8);
                } else {
                    activity.binding.shippingAddressLayout.setVisibility(0);
                    activity.binding.editUserShippingAddress.setText(activity.getViewModel().getUser().getAddress());
                }
                return;
            }
            case 1: {
                RegisterActivity activity = (RegisterActivity) this.owner;
                view.performHapticFeedback(1);
                RegisterBinding binding = activity.binding;
                String email = NetworkTimeUtils.getInputTextTrimmed(binding.emailEdit);
                boolean valid = false;
                // Only one error shows at a time: an empty entry is reported as mandatory and
                // never reaches the format check.
                if (email.length() == 0) {
                    activity.binding.emailLayout.setError(activity.getString(R.string.mandatory_field));
                } else if (!EmailValidator.isValid(email)) {
                    activity.binding.emailLayout.setError(activity.getString(R.string.bad_email));
                } else {
                    activity.binding.emailLayout.setErrorEnabled(false);
                    valid = true;
                }
                if (valid) {
                    RegisterViewModel model = activity.getViewModel();
                    // The request reads the trimmed value checked above.
                    String input = email;
                    model.isLoading().setValue(Boolean.TRUE);
                    model.userRepository.checkEmail(input, new CheckEmailCallback(model), new CheckEmailErrorCallback(model));
                }
                return;
            }
            default:
                ((la.m_2) this.owner).u();
                return;
        }
    }
}
