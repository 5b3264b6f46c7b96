package fade;

import android.animation.ValueAnimator;
import android.view.View;

import app.notification.ui.SwitchingUpdateListener;

/**
 * The fade host the animators use: any SwitchingUpdateListener kind other than 0 fades this
 * host's view.
 */
public final class DefaultFadeHost extends FadeHost {

    public DefaultFadeHost(View fadingView) {
        super(fadingView);
    }

    /** Starts animating the view's alpha from one value to another. */
    public ValueAnimator fade(float from, float to, long durationMs) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new SwitchingUpdateListener(1, this));
        animator.start();
        return animator;
    }
}
