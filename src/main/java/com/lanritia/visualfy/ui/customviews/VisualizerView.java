package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the latest sound levels as vertical bars around the middle line, newest on the right.
 * Levels are added with addAmplitude; the oldest scroll off once the view is full.
 */
public class VisualizerView extends View {
    /** Space in pixels each level takes. */
    private static final int BAR_WIDTH = 6;

    public final List<Float> values = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxValue = 1f;

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF000000);
    }

    public int getLineColor() {
        return paint.getColor();
    }

    public void setLineColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void addAmplitude(float amplitude) {
        values.add(amplitude);
        maxValue = Math.max(maxValue, amplitude);
        int capacity = Math.max(getWidth() / BAR_WIDTH, 1);
        while (values.size() > capacity) {
            values.remove(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        canvas.drawLine(0f, middle, getWidth(), middle, paint);
        float x = getWidth() - values.size() * BAR_WIDTH;
        for (Float value : values) {
            float half = value / maxValue * middle;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
            x += BAR_WIDTH;
        }
    }
}
