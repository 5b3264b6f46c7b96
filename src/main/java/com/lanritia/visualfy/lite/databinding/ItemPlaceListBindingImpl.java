/*
 * Concrete binding for the place-list layout, which has no variables. It resolves its views into a
 * four-slot array, passes the RecyclerView up, and keeps a dirty word that only tracks whether the
 * first pass has run. c0 clears that word and writes nothing. After c0 runs, g0 stays false until
 * i0 is called again.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;

public class ItemPlaceListBindingImpl extends ItemPlaceListBinding {

    /**
     * Slots 1 and 2, the other-location text and the separator, are resolved but not kept as
     * fields. Slot 3 is the RecyclerView and slot 0 the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_other_location, 1);
        sViewsWithIds.put(R.id.view_separator_line, 2);
        sViewsWithIds.put(R.id.recycler_view_buildings, 3);
    }

    public long mDirtyFlags = -1L;

    public ItemPlaceListBindingImpl(c_2 bindingComponent, View root) {
        // The count 4 covers the root plus the three listed ids.
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemPlaceListBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        i0();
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
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        // Nothing observable is bound, so notifications are ignored.
        return false;
    }

    @Override
    public final void c0() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
