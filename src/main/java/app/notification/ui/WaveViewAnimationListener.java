package app.notification.ui;

import android.animation.ValueAnimator;

import com.lanritia.visualfy.ui.customviews.WaveView;

/**
 * Cada rebote de la animación necesita de un listener que sepa actualizar el progreso de la animación
 * en su respectiva propiedad para la cual se creó.
 */
public final class WaveViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    /** La wave view sobre la que se actualizarán los valores */
    public final WaveView waveView;

    /** La propiedad de la wave view sobre la que se trabaja */
    public final int property;

    /**
     * Constructor
     * @param p: La wave view sobre la que actualizaremos
     * @param p_kind: La propiedad de la wave view sobre la que se trabaja
     * */
    public WaveViewAnimationListener(WaveView p, int p_kind) {

        this.waveView = p;
        this.property = p_kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator va) {

        // getAnimatedValue must return a Float or the cast below throws.
        WaveView waveView = this.waveView;

        // obtenemos el valor actual de esta animación (interpolación que ha sido seteada)
        float value = (float) va.getAnimatedValue();

        final int property = this.property;

        // en función a la propiedad, actualizamos una cosa de la wave view u otra
        switch (property) {

            // Properties 1 and 2 drive the first and second waves, 3 and 4 both drive the third,
            // and any other value changes nothing.
            case 1:
                waveView.firstWaveProgress = value;
                break;
            case 2:
                waveView.secondWaveProgress = value;
                break;
            case 3:
            case 4:
                waveView.thirdWaveProgress = value;
        }
    }
}
