package app.profile;

import com.lanritia.visualfy.ui.profile.ProfileViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Failure of UserRepository.deleteUser: code and message are ignored and the loading state ends
 * (DeleteAccountErrorHandler).
 */
public final class DeleteUserErrorCallback implements Function2<Integer, String, Unit> {
    public final ProfileViewModel model;

    public DeleteUserErrorCallback(ProfileViewModel model) {
        this.model = model;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        new DeleteAccountErrorHandler(model).invoke(code, message);
        return Unit.INSTANCE;
    }
}
