package app.profile;

import com.lanritia.visualfy.ui.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Success of UserRepository.deleteUser: the account is gone on the server, so the session is
 * closed the way PushTokenListener does it (push token dropped, logout, local data reset). The
 * message it passes on is the deactivation date that ProfileActivity hands to the splash screen
 * ("Your account will be deleted on %1$s"); the status call returns no body, so the date is the
 * day of the deletion.
 */
public final class DeleteUserCallback implements Function0<Unit> {
    public final ProfileViewModel model;

    public DeleteUserCallback(ProfileViewModel model) {
        this.model = model;
    }

    @Override
    public Unit invoke() {
        String deactivationDate = util.DateUtils.formatDate(System.currentTimeMillis(), "dd/MM/yyyy");
        new PushTokenListener(model).invoke(deactivationDate);
        return Unit.INSTANCE;
    }
}
