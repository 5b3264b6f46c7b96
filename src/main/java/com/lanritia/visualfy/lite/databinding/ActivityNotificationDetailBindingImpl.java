/*
 * Implements the notification detail binding for a layout without variables. The constructor maps
 * seven slots, passes six of them to the parent in its parameter order, clears the root's tag, and
 * registers the binding on the root view. mDirtyFlags is raised to 1 by i0, reported by g0, and
 * reset by c0, which has no data to write.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.NotificationIcon;

public class ActivityNotificationDetailBindingImpl extends ActivityNotificationDetailBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slot 0 is the root, so these six ids take slots 1 to 6, which gives the array size of 7
        // passed below.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.icon, 2);
        sparseIntArray.put(R.id.text_view_title, 3);
        sparseIntArray.put(R.id.text_view_description, 4);
        sparseIntArray.put(R.id.text_view_date, 5);
        sparseIntArray.put(R.id.text_view_body, 6);
    }

    public ActivityNotificationDetailBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private ActivityNotificationDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Each argument is taken from the slot its id was given in the table above: 2 is the icon,
        // 6 the body, 5 the date, 4 the description, 3 the title and 1 the toolbar. For example,
        // text_view_title is put at 3, so bindings[3] becomes textViewTitle.
        super(component, view, (NotificationIcon) bindings[2], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (Toolbar) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        i0();
    }

    @Override
    public final boolean l0(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void c0() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean g0() {
        boolean z;
        synchronized (this) {
            // True while any bit is set, that is, from i0 until the next c0.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public final void i0() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        n0();
    }
}
