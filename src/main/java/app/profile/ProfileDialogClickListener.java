/*
 * Handles three profile dialog buttons by kind: 0 deletes the account, 1 saves the user through
 * updateUser with the last two flags true, and any other kind acts as a back press.
 */
package app.profile;

import android.content.DialogInterface;

import com.lanritia.visualfy.models.User;
import com.lanritia.visualfy.repositories.UserRepository;
import com.lanritia.visualfy.ui.profile.ProfileActivity;
import com.lanritia.visualfy.ui.profile.ProfileViewModel;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;

    public ProfileDialogClickListener(ProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final int kind;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                ProfileViewModel model = this.activity.getViewModel();
                // Loading is raised before the request; both callbacks take the view model whose
                // loading flag was just set.
                model.getLoading().setValue(Boolean.TRUE);
                UserRepository repository = model.userRepository;
                // The account is identified by the email the repository reports.
                repository.deleteUser(repository.getEmail(), new DeleteUserCallback(model), new DeleteUserErrorCallback(model));
                return;
            }
            case 1: {
                ProfileViewModel model = this.activity.getViewModel();
                User user = this.activity.getViewModel().getUser();
                model.updateUser(user, false, false, true, true);
                return;
            }
            default:
                this.activity.onBackPressed();
                return;
        }
    }
}
