/*
 * RecyclerView that adds two public flags, both false at first, and a default position of 0, with
 * no behavior of its own.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BubbleFilterContainer extends RecyclerView {
    public static final int DEFAULT_POSITION = 0;

    public boolean isExpanded = false;
    public boolean isSelectable = false;

    public BubbleFilterContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

}
