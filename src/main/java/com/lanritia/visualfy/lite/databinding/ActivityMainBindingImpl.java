/*
 * Implements the main-screen binding for a layout with no variables. The constructor maps four
 * view slots, passes the navigation bar and view pager to the parent, checks the type of the snack
 * bar container, and registers the binding on the root. The dirty flag follows the same cycle as
 * the other variable-free bindings: i0 sets bit 1, g0 reports whether any bit is set, and c0
 * clears it.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.adapters.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root, so the three ids fill slots 1 to 3, and the array size passed below
        // is 4.
        sparseIntArray.put(R.id.flContent, 1);
        sparseIntArray.put(R.id.snack_bar, 2);
        sparseIntArray.put(R.id.bottom_navigation, 3);
    }

    public ActivityMainBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 (bottom_navigation) and slot 1 (flContent) feed the parent fields. Slot 2 is only
        // cast, so a snack_bar view that is not a CoordinatorLayout throws ClassCastException
        // here.
        super(component, view, (BottomNavigationView) bindings[3], (CustomViewPager) bindings[1]);
        // Type check of the view that has no field
        CoordinatorLayout snackBarLayout = (CoordinatorLayout) bindings[2];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root view under the dataBinding id before i0 raises the
        // first dirty bit.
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
