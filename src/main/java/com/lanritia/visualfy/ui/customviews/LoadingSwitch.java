/*
 * A switch that can show a spinner inside its thumb while its loading flag is set. Drawing creates
 * and starts a spinner tinted with the theme accent color when none is running. It discards the
 * spinner when the thumb has moved away from the spinner's bounds, and otherwise draws it over the
 * switch. setLoading disables the switch while loading, and the listener override remembers the
 * last non-null listener so toggleChecked can detach it and reattach it around a state change.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.lanritia.visualfy.lite.R;

import app.notification.ui.LoadingSpinnerDrawable;


import app.hue.alert.ExtensionHelper;

public class LoadingSwitch extends SwitchCompat {
    public boolean loading = false;
    public LoadingSpinnerDrawable loadingDrawable;
    public OnCheckedChangeListener checkedChangeListener;

    public LoadingSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LoadingSwitch, 0, 0);
        try {
            // Styleable index 0 gives the initial loading state and defaults to false when the
            // attribute is absent.
            loading = a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Change the checked state without notifying the on change listener
     */
    public final void toggleChecked() {
        // The override below ignores null when it stores checkedChangeListener, so clearing the
        // listener here mutes setChecked, and the remembered listener is attached again
        // afterwards.
        setOnCheckedChangeListener(null);
        setChecked(!isChecked());
        setOnCheckedChangeListener(checkedChangeListener);
    }

    public final Rect getInnerBounds() {
        Rect thumb = getThumbDrawable().getBounds();
        // The thumb bounds shrink by patch on every side, so the width drops by twice patch; a
        // thumb 60 px wide with a patch of 12 px gives a 36 px spinner area.
        int patch = ExtensionHelper.dpToPx(getContext(), 6);
        return new Rect(thumb.left + patch,
                thumb.top + patch,
                thumb.right - patch,
                thumb.bottom - patch);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (loading) {
            // A freshly created spinner is only set up and started in this pass; it is drawn on a
            // later frame.
            if (loadingDrawable == null || !loadingDrawable.running) {
                // Resolve the theme accent color for the spinner
                TypedValue value = new TypedValue();
                // A new TypedValue has data 0, so no style resource is applied and colorAccent
                // resolves from the theme; a missing value gives color 0.
                TypedArray array = getContext()
                        .obtainStyledAttributes(value.data, new int[]{R.attr.colorAccent});
                int color = array.getColor(0, 0);
                array.recycle();
                loadingDrawable = new LoadingSpinnerDrawable(this, color);
                loadingDrawable.setBounds(getInnerBounds());
                loadingDrawable.setCallback(this);
                loadingDrawable.start();
            } else if (loadingDrawable.getBounds().left != getInnerBounds().left) {
                loadingDrawable = null;
            } else {
                loadingDrawable.draw(canvas);
            }
        }
    }

    public void setLoading(boolean loading) {
        // Turning loading off re-enables the switch only if it was loading, so calling
        // setLoading(false) on an idle switch leaves its enabled state alone.
        if (loading) {
            setEnabled(false);
        } else if (this.loading) {
            setEnabled(true);
            loadingDrawable = null;
        }

        this.loading = loading;
    }

    @Override
    public void setOnCheckedChangeListener(@Nullable OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        if (listener != null) {
            checkedChangeListener = listener;
        }
    }
}
