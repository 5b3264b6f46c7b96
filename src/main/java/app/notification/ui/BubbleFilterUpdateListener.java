/*
 * Forwards each frame of a zoom-in animation to a ZoomListener as a fraction from 0 to 1. When
 * that fraction reaches exactly 1, it makes the bubble filter container no longer selectable.
 */
package app.notification.ui;

import android.animation.ValueAnimator;

import app.listeners3.ZoomListener;

import com.lanritia.visualfy.ui.customviews.BubbleFilterContainer;
import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity;

public final class BubbleFilterUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BubbleFilterContainer container;
    public final ZoomListener callback;

    public BubbleFilterUpdateListener(BubbleFilterContainer p, ZoomListener p_f) {

        this.container = p;
        this.callback = p_f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {

        BubbleFilterContainer container = this.container;
        ZoomListener callback = this.callback;

        // The unboxing cast requires a Float animated value. Dividing by 100 maps 25 to 0.25, so
        // the value must end at exactly 100 for the check below to pass.
        final float alpha = ((float) valueAnimator.getAnimatedValue()) / 100;

        // llamamos al callback con el progreso del zoom
        callback.onZoomIn(alpha);

        // tan pronto el filtro tenga una alpha completa...
        if (alpha == 1)
            // deja de poder seleccionarse
            container.isSelectable = false;
    }
}
