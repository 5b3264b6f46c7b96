/*
 * Forwards each frame of a zoom-out animation to a ZoomListener as a fraction from 0 to 1. Once
 * the animation reaches its end, it makes the bubble filter container no longer selectable.
 */
package app.notification.ui;

import android.animation.ValueAnimator;

import app.listeners3.ZoomListener;

import com.lanritia.visualfy.ui.customviews.BubbleFilterContainer;
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity;

public final class BubbleFilterProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleFilterContainer container;
    public final ZoomListener callback;

    public BubbleFilterProgressListener(BubbleFilterContainer p, ZoomListener p_f) {

        this.container = p;
        this.callback = p_f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        BubbleFilterContainer container = this.container;
        ZoomListener callback = this.callback;

        // The animated value must be a Float on a 0 to 100 scale: 50 becomes 0.5, and only an
        // exact 100 makes alpha equal 1.
        float alpha = ((float) valueAnimator.getAnimatedValue()) / 100;

        // llamamos al callback con el progreso del zoom
        callback.onZoomOut(alpha);

        // cuando la animación llegue al final ya no se puede seleccionar
        if (alpha == 1)
            container.isSelectable = false;
    }
}
