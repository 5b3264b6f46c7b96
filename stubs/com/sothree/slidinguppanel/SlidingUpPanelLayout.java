// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (com.sothree.slidinguppanel:library
// 3.4.0, which references android.support.* classes and so is not in the build). Only the members
// the app calls: the panel state and the collapsed panel height. No dragging; the second child
// (the panel) shows whole when EXPANDED, panelHeight of it when COLLAPSED, none when HIDDEN.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {

    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    private PanelState panelState = PanelState.COLLAPSED;
    private int panelHeight = 0;

    public SlidingUpPanelLayout(Context context) {
        super(context);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) return;
        panelState = state;
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) return;
        View panel = getChildAt(1);
        int height = bottom - top;
        int shown;
        switch (panelState) {
            case EXPANDED:
                shown = panel.getMeasuredHeight();
                break;
            case HIDDEN:
                shown = 0;
                break;
            default:
                shown = Math.min(panelHeight, panel.getMeasuredHeight());
        }
        panel.layout(0, height - shown, right - left, height - shown + panel.getMeasuredHeight());
    }
}
