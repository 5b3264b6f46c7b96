/*
 * Restores a previous NIF on the profile screen after a dialog button is pressed: the old value
 * goes back into the text field and into the view model's user, and the user is then saved through
 * updateUser with every flag false. Both kinds run the same steps, so the kind does not change the
 * outcome.
 */
package app.profile;

import android.content.DialogInterface;

import com.lanritia.visualfy.lite.databinding.ActivityProfileBinding;
import com.lanritia.visualfy.models.User;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.profile.ProfileViewModel;

public final class NifRestoreClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public NifRestoreClickListener(ProfileActivity activity, String oldNif, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.oldNif = oldNif;
    }

    public final int kind;
    public final String oldNif;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ActivityProfileBinding binding = this.activity.binding;
                binding.editUserNif.setText(this.oldNif);
                // The user object is changed before updateUser reads it, so the save carries the
                // old value rather than whatever the user held before.
                this.activity.getViewModel().getUser().setNif(this.oldNif);
                ProfileViewModel model = this.activity.getViewModel();
                User user = this.activity.getViewModel().getUser();
                model.updateUser(user, false, false, false, false);
                return;
            }
            default: {
                ActivityProfileBinding binding = this.activity.binding;
                binding.editUserNif.setText(this.oldNif);
                this.activity.getViewModel().getUser().setNif(this.oldNif);
                ProfileViewModel model = this.activity.getViewModel();
                User user = this.activity.getViewModel().getUser();
                model.updateUser(user, false, false, false, false);
                return;
            }
        }
    }
}
