package app.notification.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Cuando se repite el aplicado del spinner esta sería la operación a ejecutar
 */
public final class SpinnerRepeatListener extends AnimatorListenerAdapter {

    /** El spinner sobre el se debe operar */
    public final LoadingSpinnerDrawable spinner;

    /**
     * Constructor
     * @param p: El spinner sobre el que se deba operar
     */
    public SpinnerRepeatListener(LoadingSpinnerDrawable p) {
        this.spinner = p;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

        LoadingSpinnerDrawable spinner = this.spinner;

        spinner.growing = !spinner.growing;
        if (spinner.growing) {
            // Shrinking ends with its start at rotation - base + 300; adding 60 to base puts the
            // next growing arc at that same angle mod 360, and the modulo keeps baseOffset within
            // 0 to 360.
            spinner.baseOffset += LoadingSpinnerDrawable.START_GAP_DEGREES * 2f;
            spinner.baseOffset %= 360f;
        }
    }
}
