package app.notification.ui;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Un drawable representa un loading spinner. Tiene una rotación y su propio sweep.
 * */
public final class LoadingSpinnerDrawable extends Drawable implements Animatable {

    /** Se usa para interpolar */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    /** Otra forma de interpolar */
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /** Los grados del gap al principio del spinner */
    public static final Float START_GAP_DEGREES = 30f;

    /** El rectángulo donde se dibuja el spinner */
    public final RectF arcBounds = new RectF();

    /** Animador de la rotación del spinner */
    public ValueAnimator rotationAnimator;

    /** En sweep el spinner, un arco va creciendo y otro va decreciendo. Con esta variable se alternan*/
    public boolean growing;

    /** El offset de la base */
    public float baseOffset;

    /** Los grados de barrido que se llevan*/
    public float sweepAngle;

    /** La rotación que se lleva*/
    public float rotationAngle;

    /** El pincel con el que se dibuja el arco */
    public Paint paint;

    public float strokeWidth;

    /** La vista donde esta dibujado el loading spinner */
    public View hostView;

    /** Si está corriendo la animación */
    public boolean running;

    /** Animador del barrido del spinner */
    public ValueAnimator sweepAnimator;
    public LoadingSpinnerDrawable(View view, final int color)  {

        hostView = view;

        // preparamos el listener para que, dependiendo de a cuál se llame, hagamos una operación distinta
        final SwitchingUpdateListener rotationListener = new SwitchingUpdateListener(0, this);

        // Must be set before the paint and arcBounds use it; changing it later does not update the
        // paint.
        strokeWidth = 6f;

        // decimos que tengo antialias
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);

        // establecemos una animación de rotación
        rotationAnimator = ValueAnimator.ofFloat(0f, 360f);
        rotationAnimator.setInterpolator(LINEAR_INTERPOLATOR);
        // One full turn every 2 s at constant speed, repeating until stop().
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.addUpdateListener(new SpinnerRotationListener(this));

        // establecemos otra animación pero de sweep angle
        sweepAnimator = ValueAnimator.ofFloat(0f, 360f - START_GAP_DEGREES * 2f);
        // Sweep runs 0 to 300, that is 360 minus twice the 30 degree gap, so the drawn arc ranges
        // 30 to 330 degrees.
        sweepAnimator.setInterpolator(DECELERATE_INTERPOLATOR);
        sweepAnimator.setDuration(900);
        sweepAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // Each repeat flips growing, so the arc alternates between growing and shrinking every 900
        // ms.
        sweepAnimator.addListener(new SpinnerRepeatListener(this));
        // Kind 0 makes this listener write sweepAngle on every frame.
        sweepAnimator.addUpdateListener(rotationListener);
    }

    @Override
    public void start() {
        // The running guard keeps repeated start calls from restarting the animators; stop has the
        // same guard.
        if (running) {
            return;
        }
        running = true;
        rotationAnimator.start();
        sweepAnimator.start();
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        rotationAnimator.cancel();
        sweepAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {

        // Sweep the fill depending on whether we are growing or shrinking.
        final float start;
        final float sweep;
        // Arc length is continuous across a flip: growing ends at 30 + 300 = 330, and shrinking
        // begins at 360 - 0 - 30 = 330 from the same start angle.
        if (growing) {
            start = rotationAngle - baseOffset;
            sweep = sweepAngle + START_GAP_DEGREES;
        } else {
            start = rotationAngle - baseOffset + sweepAngle;
            sweep = 360 - sweepAngle - START_GAP_DEGREES;
        }

        canvas.drawArc(arcBounds, start, sweep, false, paint);
    }

    /**
     * Insets by half the stroke so the stroke stays inside the bounds; with stroke 6, bounds 0 to
     * 100 become 3.5 to 96.5.
     */
    @Override
    public void onBoundsChange(Rect bounds) {

        // Update the arc
        super.onBoundsChange(bounds);

        // +0.5f for pixel perfect fit
        arcBounds.left = bounds.left + strokeWidth / 2f + 0.5f;
        arcBounds.right = bounds.right - strokeWidth / 2f - 0.5f;
        arcBounds.top = bounds.top + strokeWidth / 2f + 0.5f;
        arcBounds.bottom = bounds.bottom - strokeWidth / 2f - 0.5f;
    }
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
