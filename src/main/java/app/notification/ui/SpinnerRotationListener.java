package app.notification.ui;

import android.animation.ValueAnimator;

/**
 * Cuando se aplica la rotación de un spinner, esta es la operación que se debe realizar
 */
public final class SpinnerRotationListener
        implements ValueAnimator.AnimatorUpdateListener {

    /** El spinner sobre el se debe operar */
    public final LoadingSpinnerDrawable spinner;

    /**
     * Constructor
     * @param p: El spinner sobre el que se deba operar
     */
    public SpinnerRotationListener(LoadingSpinnerDrawable p) {
        this.spinner = p;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {

        LoadingSpinnerDrawable spinner = this.spinner;

        // The animated value must be a Float; the drawable's rotation animator yields 0 to 360
        // degrees per turn.
        spinner.rotationAngle = (float) va.getAnimatedValue();
        spinner.invalidateSelf();
        // The host view is invalidated too, since invalidateSelf does nothing when the drawable
        // has no callback.
        spinner.hostView.invalidate();
    }
}
