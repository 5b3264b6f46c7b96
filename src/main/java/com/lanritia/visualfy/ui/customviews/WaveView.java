package com.lanritia.visualfy.ui.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.notification.ui.WaveViewAnimationListener;

/**
 * Three sine waves across the view, drawn while a vibration is recorded. Each wave's height is its
 * progress (0 = flat), animated by setWavePoint.
 */
public class WaveView extends View {
    public float firstWaveProgress = 0f;
    public float secondWaveProgress = 0f;
    public float thirdWaveProgress = 0f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF1D2D5C);
    }

    /**
     * Animates wave 1, 2 or 3 (4 also drives the third) from one height to another over 300 ms and
     * redraws on every step.
     */
    public void setWavePoint(float from, float to, int wave) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(300L);
        animator.addUpdateListener(new WaveViewAnimationListener(this, wave));
        animator.addUpdateListener(animation -> invalidate());
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, firstWaveProgress, 1f);
        drawWave(canvas, secondWaveProgress, 2f);
        drawWave(canvas, thirdWaveProgress, 3f);
    }

    private void drawWave(Canvas canvas, float progress, float cycles) {
        int width = getWidth();
        float middle = getHeight() / 2f;
        float amplitude = progress * middle / 2f;
        path.reset();
        path.moveTo(0f, middle);
        for (int x = 1; x <= width; x += 4) {
            double angle = 2 * Math.PI * cycles * x / Math.max(width, 1);
            path.lineTo(x, middle - (float) (amplitude * Math.sin(angle)));
        }
        canvas.drawPath(path, paint);
    }
}
