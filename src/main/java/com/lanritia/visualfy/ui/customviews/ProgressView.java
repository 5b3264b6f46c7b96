/*
 * A horizontal bar that draws a green line whose length is progress out of 10000 of its width. On
 * every draw it appends a 5 px marker at the line's current end, red while touching and
 * transparent otherwise, then redraws every stored marker. Markers accumulate in one list, also
 * exposed as waves, and are cleared only from outside, so red marks leave a trail where touches
 * happened. Touch changes and resets to zero are forwarded to the ProgressTile.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lanritia.visualfy.lite.R;

import java.util.ArrayList;

public class ProgressView extends RelativeLayout {
    public int time;
    public int progress;
    public Paint greenPaint;
    public Paint redPaint;
    public Paint blankPaint;
    public ArrayList<Segment> segments;
    /** The same list as segments, by the name the vibration recorder's click handler clears it. */
    public ArrayList<Segment> waves;
    public boolean touching = false;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        segments = new ArrayList<>();
        // Both fields refer to one list object, so assigning a new list to either field later
        // would end the sharing.
        waves = segments;

        greenPaint = new Paint();
        greenPaint.setAntiAlias(true);
        greenPaint.setDither(true);
        greenPaint.setStyle(Paint.Style.STROKE);
        // A line drawn at y = 2 with a 45 px stroke spans about -20.5 to 24.5, so only the top
        // band of roughly 24 px is visible.
        greenPaint.setStrokeWidth(45f);
        greenPaint.setColor(ContextCompat.getColor(getContext(), R.color.green));

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setDither(true);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(45f);
        redPaint.setColor(ContextCompat.getColor(getContext(), R.color.red));

        blankPaint = new Paint();
        blankPaint.setAntiAlias(true);
        blankPaint.setDither(true);
        blankPaint.setStyle(Paint.Style.STROKE);
        blankPaint.setStrokeWidth(45f);
        // Color 0 is fully transparent, so blank markers are stored and drawn but cannot be seen.
        blankPaint.setColor(0);

        time = 10000;
    }

    public int getProgress() {
        return progress;
    }
    public int getTime() {
        return time;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int offset = 0;

        int maxWidth = getWidth();
        // Multiplying before dividing keeps integer precision; progress 2500 on an 800 px view
        // gives 200 px, and progress above 10000 extends past the width.
        int width = progress * maxWidth / 10000;
        canvas.drawLine(offset, 2, offset + width, 2, greenPaint);

        // Every draw adds one marker from one pixel before the line's end to four pixels past it,
        // so the list grows with each frame until it is cleared elsewhere.
        Segment segment = new Segment();
        segment.startX = offset + width - 1;
        segment.endX = offset + width + 4;
        if (touching)
            segment.paint = redPaint;
        else
            segment.paint = blankPaint;
        segments.add(segment);

        for (Segment s: segments) {
            canvas.drawLine(s.startX, 2, s.endX, 2, s.paint);
        }

        canvas.save();
    }

    public void setTouch(boolean b) {
        touching = b;
        // The current progress is passed along so the tile knows where the press or release
        // happened.
        progressTile.onTouch(b, progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Setting progress to zero also clears the presses the tile has recorded.
        if (progress == 0) progressTile.reset();
    }
    public void setTime(int time) {
        this.time = time;
    }

    /** The presses recorded while touching, with their pauses. */
    public final ProgressTile progressTile = new ProgressTile();

    public ProgressTile getProgressTile() {
        return progressTile;
    }

    public static final class Segment {
        public int startX;
        public int endX;
        public Paint paint;
    }
}
