/*
 * Saves the profile's user when a dialog button is pressed, passing updateUser flags that depend
 * on the kind.
 */
package app.profile;

import android.content.DialogInterface;

import com.lanritia.visualfy.models.User;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.profile.ProfileViewModel;

public final class ProfileModeClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileModeClickListener(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ProfileViewModel model = this.activity.getViewModel();
                User user = this.activity.getViewModel().getUser();
                // Kind 0 and other kinds differ only in the second flag, false here and true
                // below; in both the first and last flags are true and the third is false.
                model.updateUser(user, true, false, false, true);
                return;
            }
            default: {
                ProfileViewModel model = this.activity.getViewModel();
                User user = this.activity.getViewModel().getUser();
                model.updateUser(user, true, true, false, true);
                return;
            }
        }
    }
}
