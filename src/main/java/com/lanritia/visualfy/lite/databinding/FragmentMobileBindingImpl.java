/*
 * Resolves the mobile layout into an eight-slot array, casts its slots to the fields of
 * FragmentMobileBinding, wraps slot 2 in a ToolbarBinding and tags the root view with this
 * binding. A dirtyFlags word guarded by the object's lock tracks pending work: i0 sets it to 1 and
 * calls n0, c0 clears it, and g0 reports whether it is non-zero.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.c_2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.CollapsingToolbarLayoutCF;
import com.lanritia.visualfy.ui.customviews.MobileMainItem;

import toolbar.ToolbarBinding;

public class FragmentMobileBindingImpl extends FragmentMobileBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // app_bar_layout gets slot 3 but no field reads it; slots 0 and 1 are not numbered here,
        // yet they are cast to CoordinatorLayout and CollapsingToolbarLayoutCF below.
        sparseIntArray.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.visualfy_connect, 4);
        sViewsWithIds.put(R.id.third_party_apps, 5);
        sViewsWithIds.put(R.id.visualfy_reminders, 6);
        sViewsWithIds.put(R.id.visualfy_alarm_clock, 7);
    }

    public FragmentMobileBindingImpl(c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentMobileBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CollapsingToolbarLayoutCF) bindings[1],
                (MobileMainItem) bindings[5],
                bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null,
                (MobileMainItem) bindings[7],
                (MobileMainItem) bindings[4],
                (MobileMainItem) bindings[6]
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
    public final void c0() { synchronized (this) { this.dirtyFlags = 0; } }
    @Override
    public final boolean g0() { synchronized (this) { if (this.dirtyFlags != 0) { return true; } return false;}}
    @Override
    public final void i0() { synchronized (this) { this.dirtyFlags = 1; } n0(); }
    @Override
    public final boolean l0(final int localFieldId, final int fieldId, final Object object) { return false; }
}
