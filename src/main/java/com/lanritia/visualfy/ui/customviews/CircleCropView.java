/*
 * Draws a single translucent color layer over its whole area using an offscreen bitmap sized to
 * the view. onSizeChanged allocates the bitmap and its canvas. onDraw clears the bitmap, fills it
 * with the color at the chosen opacity and copies it to the screen. onDetachedFromWindow recycles
 * the bitmap.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import logging.Logger2;

public class CircleCropView extends View {
    public Bitmap bitmap;
    public Canvas canvas;
    public int color;
    public int alphaPercent;

    public CircleCropView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final Paint eraser = new Paint();
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setAntiAlias(true);

    }

    /** The colour of the overlay. */
    public int getCircleColor() {
        return color;
    }

    public void setCircleColor(int circleColor) {
        color = circleColor;
    }

    /** The overlay's opacity, 0 to 100. */
    public int getProgress() {
        return alphaPercent;
    }

    /**
     * Neither setter invalidates the view, so a new color or opacity appears only on the next draw
     * the caller triggers.
     */
    public void setProgress(int progress) {
        alphaPercent = progress;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        this.bitmap.eraseColor(Color.TRANSPARENT);

        // The percentage becomes an alpha byte through integer division: 50 gives 127, 100 gives
        // 255, and 0 leaves the layer fully transparent.
        final int colorMask = Color.argb(
            ((alphaPercent * 255) / 100),
            Color.red(this.color),
            Color.green(this.color),
            Color.blue(this.color));
        this.canvas.drawColor(colorMask);
        canvas.drawBitmap(this.bitmap, 0, 0, null);

        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(
            final int w,
            final int h,
            final int oldW,
            final int oldH) {
        // A new bitmap is made only when the size changes. If creation fails, the error is logged
        // and the previous bitmap and canvas stay in place.
        if (w != oldW || h != oldH) {
            try {
                bitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
            } catch (final Exception e) {
                Logger2.logError(e.getClass().getName() + "-onSizeChanged",
                        "Unexpected error", e);
            }
        }
        super.onSizeChanged(w, h, oldW, oldH);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
            bitmap = null;
        }
    }

}
