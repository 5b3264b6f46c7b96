/*
 * Concrete list-item binding. It maps the current-locations title id and the RecyclerView id to
 * slots 1 and 2 of a three-slot array, with the ConstraintLayout root at slot 0. It passes the
 * RecyclerView up and registers itself on the root. Since no variables exist, its flag methods
 * only record and clear a pending pass.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;

public class ItemNearbyPlaceListBindingImpl extends ItemNearbyPlaceListBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 2 must be the RecyclerView that the constructor casts and passes to the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_current_locations, 1);
        sViewsWithIds.put(R.id.recycler_view_nearby_buildings, 2);
    }
    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public ItemNearbyPlaceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemNearbyPlaceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            );
        // the title view has no binding field and is only type-checked
        TextView currentLocationsText = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets code holding the root view get this binding back.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is enough to mark the item stale before requestRebind schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since nothing feeds the views.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
