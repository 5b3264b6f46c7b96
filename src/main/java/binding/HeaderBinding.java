package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.lanritia.visualfy.ui.customviews.AvatarLayout;

/**
 * The views of the alerts list header (the device card) that AlertsAdapter binds: the
 * microphone icons row, the status animation and text, the users text and the users' avatars.
 */
public final class HeaderBinding {
    @NonNull
    public final LinearLayout micsImage;

    @NonNull
    public final LottieAnimationView statusAnimation;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView usersText;

    @NonNull
    public final AvatarLayout usersAvatarLayout;

    public HeaderBinding(@NonNull LinearLayout micsImage, @NonNull LottieAnimationView statusAnimation,
            @NonNull TextView statusText, @NonNull TextView usersText, @NonNull AvatarLayout usersAvatarLayout) {
        this.micsImage = micsImage;
        this.statusAnimation = statusAnimation;
        this.statusText = statusText;
        this.usersText = usersText;
        this.usersAvatarLayout = usersAvatarLayout;
    }
}
