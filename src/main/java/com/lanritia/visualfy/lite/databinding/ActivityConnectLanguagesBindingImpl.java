/*
 * Concrete binding for the connect-languages layout, which has no layout variables. The
 * constructor takes views from the slots listed in sViewsWithIds, tags the root view with this
 * binding and calls i0. The overrides keep a single flag that i0 sets, c0 clears and g0 reports.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.c_2;

import com.google.android.material.appbar.AppBarLayout;

public class ActivityConnectLanguagesBindingImpl extends ActivityConnectLanguagesBinding  {

    /**
     * Maps view ids to slots of the bindings array. Slot 0, which has no entry here, is the root
     * ConstraintLayout, and the 4 passed to k0 is one more than the highest slot.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.toolbar, 2);
        sViewsWithIds.put(com.lanritia.visualfy.lite.R.id.languages_recyclerView, 3);
    }

    public ActivityConnectLanguagesBindingImpl(c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 4, null, sViewsWithIds));
    }
    /**
     * Views go to the superclass by position, so these slot numbers must stay in step with
     * sViewsWithIds: slot 3 becomes the RecyclerView and slot 2 the toolbar.
     */
    private ActivityConnectLanguagesBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.lanritia.visualfy.lite.R.id.dataBinding, this);
        i0();
    }

    /**
     * With no variables there is nothing to write to views, so this only clears the flag that i0
     * set.
     */
    @Override
    public final void c0() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void i0() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        n0();
    }

    @Override
    public final boolean g0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object variable) {
        return false;
    }
}
