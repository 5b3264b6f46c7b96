/*
 * Resolves the home layout into eight slots numbered by sViewsWithIds and passes five of them to
 * FragmentHomeBinding. It keeps a dirtyFlags word that is read and written only under the object's
 * lock: i0 sets it to 1 before calling n0, c0 clears it and g0 tests it. l0 returns false for
 * every argument.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.databinding.c_2;
import androidx.viewpager.widget.ViewPager;

import com.lanritia.visualfy.lite.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1, 2 and 3 (appCompatImageView2, constraintLayout, no_places) are numbered but not
        // kept as fields; slot 0 holds the root.
        sparseIntArray.put(R.id.appCompatImageView2, 1);
        sViewsWithIds.put(R.id.constraintLayout, 2);
        sViewsWithIds.put(R.id.no_places, 3);
        sViewsWithIds.put(R.id.main_apps_want_text, 4);
        sViewsWithIds.put(R.id.new_dss, 5);
        sViewsWithIds.put(R.id.main_pager, 6);
        sViewsWithIds.put(R.id.viewPagerCountDots, 7);
    }

    public FragmentHomeBindingImpl(c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (Button) bindings[4],
                (ViewPager) bindings[6],
                (FloatingActionButton) bindings[5],
                (ViewFlipper) bindings[0],
                (SpringDotsIndicator) bindings[7]
        );
        this.dirtyFlags = -1L;
        // Slot 0 serves twice, as the root and as the viewFlipper field, so both refer to one
        // ViewFlipper, and a root of any other type fails this cast.
        ViewFlipper viewFlipper = (ViewFlipper) bindings[0];
        viewFlipper.setTag(null);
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
