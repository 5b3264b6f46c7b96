/*
 * ViewPager that refuses every touch and key event, so the user can neither swipe nor key between
 * pages and the page changes only when code selects one.
 */
package com.lanritia.visualfy.ui.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {


    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        return false;
    }

    @Override
    public final boolean executeKeyEvent(final KeyEvent event) {
        // Returning false here as well blocks paging from the keyboard.
        return false;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        return false;
    }


}
