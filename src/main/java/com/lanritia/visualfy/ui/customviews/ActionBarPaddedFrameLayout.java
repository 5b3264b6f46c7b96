/*
 * Keeps its children below a given action bar by setting its top padding to the bar's height on
 * each measure pass. The setters request a new layout so that a changed bar or flag takes effect.
 */
package com.lanritia.visualfy.ui.customviews;

import android.app.ActionBar;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This is a FrameLayout that adds padding equal to the action bar height
 */
public class ActionBarPaddedFrameLayout extends FrameLayout {

    public ActionBar actionBar;
    public boolean enablePadding = true;

    public ActionBarPaddedFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    private int getActionBarHeight() {
        if (enablePadding && (actionBar != null) && actionBar.isShowing()) {
            return actionBar.getHeight();
        } else {
            return 0;
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The padding is set before super.onMeasure so that children are measured inside it. Left,
        // right and bottom padding are reset to 0 on each pass.
        setPadding(0, getActionBarHeight(), 0, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setActionBar(final ActionBar actionBar) {
        this.actionBar = actionBar;
        this.requestLayout();
    }

    public void setEnablePadding(final boolean enablePadding) {
        this.enablePadding = enablePadding;
        this.requestLayout();
    }
}
