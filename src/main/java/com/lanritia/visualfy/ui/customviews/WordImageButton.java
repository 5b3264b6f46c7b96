package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * An image button whose art is a plain placeholder shape: it writes its content description, the
 * word for what it does, over the shape.
 */
public class WordImageButton extends AppCompatImageButton {

    public WordImageButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        drawWord(this, canvas);
    }

    /**
     * Writes the view's content description centred over it, one line a word, in white with a dark
     * rim so that it stays readable on any colour; 12sp, smaller where the widest word would not fit.
     */
    static void drawWord(final View view, final Canvas canvas) {
        final CharSequence description = view.getContentDescription();
        if (description == null || description.length() == 0) return;
        final String[] lines = description.toString().split(" ");
        final float unit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, view.getResources().getDisplayMetrics());
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(12 * unit);
        float widest = 0;
        for (final String line : lines) widest = Math.max(widest, paint.measureText(line));
        final float room = view.getWidth() - 8 * unit;
        if (widest > room) paint.setTextSize(paint.getTextSize() * room / widest);
        paint.setStrokeWidth(paint.getTextSize() / 4);
        final float spacing = paint.getFontSpacing();
        float y = (view.getHeight() - spacing * lines.length) / 2 - paint.ascent();
        for (final String line : lines) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawText(line, view.getWidth() / 2f, y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawText(line, view.getWidth() / 2f, y, paint);
            y += spacing;
        }
    }
}
