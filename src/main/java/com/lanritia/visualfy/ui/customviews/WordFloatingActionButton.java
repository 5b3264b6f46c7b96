package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button whose art is a plain placeholder shape: it writes its content
 * description, the word for what it does, over the shape (see WordImageButton.drawWord).
 */
public class WordFloatingActionButton extends FloatingActionButton {

    public WordFloatingActionButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        WordImageButton.drawWord(this, canvas);
    }
}
