package app.notification.ui;

import android.animation.ValueAnimator;

import fade.DefaultFadeHost;
import fade.FadeHost;

/**
 * Esta clase se usa en los animadores cuando el tipo de animación depende del valor de una opción
 * entre varias. Por ese se usa un entero y, en caso de ir a hacerse varias cosas por caso, un if
 */
public final class SwitchingUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /** el valor contra que se switchea */
    public final int kind;

    /** El objeto sobre el que se trabaja */
    public final Object target;

    /**
     * Constructor
     *
     * @param i: El índice con el que se va a switchear
     * @param p:  El objeto sobre el que se va a trabajar
     */
    public SwitchingUpdateListener(int i, Object p) {

        this.kind = i;
        this.target = p;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {

        float val;

        // según el tipo, se actualiza una cosa u otra
        switch (kind) {

            // el nivel de giro del ángulo
            case 0:

                // Kind 0 requires a LoadingSpinnerDrawable target and writes its sweep angle.
                LoadingSpinnerDrawable self = ((LoadingSpinnerDrawable) target);

                self.sweepAngle = (float) animator.getAnimatedValue();
                self.invalidateSelf();
                // Same double invalidation as SpinnerRotationListener, so the host redraws even
                // without a drawable callback.
                self.hostView.invalidate();
                break;

            // La opacidad de la vista
            default:

                // Every other kind requires a DefaultFadeHost target and writes its view alpha; a
                // mismatched target throws ClassCastException.
                FadeHost targetView = (DefaultFadeHost) target;

                val = (float) animator.getAnimatedValue();
                targetView.fadingView.setAlpha(val);
        }
    }
}
