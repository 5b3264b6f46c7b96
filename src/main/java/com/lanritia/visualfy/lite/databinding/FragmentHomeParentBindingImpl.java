/*
 * Turns the home parent layout into an eight-slot array, casts six of its slots to the fields of
 * FragmentHomeParentBinding, wraps slot 2 in a ToolbarBinding and tags the root view with this
 * binding. The dirtyFlags word is read and written only under the object's lock. i0 sets it to 1
 * and then calls n0 outside the lock, c0 clears it and g0 tests it.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.c_2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.CollapsingToolbarLayoutCF;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import toolbar.ToolbarBinding;

public class FragmentHomeParentBindingImpl extends FragmentHomeParentBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 0 and 1 have no id here, yet the constructor casts them to CoordinatorLayout and
        // CollapsingToolbarLayoutCF; slot 6 (dummy) is numbered but never read.
        sparseIntArray.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.content_frame, 4);
        sViewsWithIds.put(R.id.add_alert_fab, 5);
        sViewsWithIds.put(R.id.dummy, 6);
        sViewsWithIds.put(R.id.add_hue_fab, 7);
    }

    public FragmentHomeParentBindingImpl(c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentHomeParentBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (FloatingActionButton) bindings[5],
                (FloatingActionButton) bindings[7],
                (AppBarLayout) bindings[3],
                (CollapsingToolbarLayoutCF) bindings[1],
                (FrameLayout) bindings[4],
                bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
        );
        // Set to all bits first; i0 at the end of the constructor narrows it to 1.
        this.dirtyFlags = -1L;
        CollapsingToolbarLayoutCF collapsingToolbarLayoutCF = (CollapsingToolbarLayoutCF) bindings[1];
        collapsingToolbarLayoutCF.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        i0();
    }

    @Override
    public final void c0() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean g0() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void i0() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        n0();
    }

    @Override
    public final boolean l0(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
