/*
 * Concrete binding for circular_building_icon with no variables. The constructor maps two slots,
 * passes slot 1 as imageViewBuilding and clears the tag on the ConstraintLayout in slot 0. It then
 * stores itself on root and marks itself dirty; executeBindings only clears mDirtyFlags.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanritia.visualfy.lite.R;

public class CircularBuildingIconBindingImpl extends CircularBuildingIconBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view_building, 1);
    }
    // Pending changes; non-zero means a rebind is needed
    public long mDirtyFlags = -1L;

    public CircularBuildingIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: image_view_building at index 1 from sViewsWithIds, and the ConstraintLayout at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private CircularBuildingIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Lets code holding root get this binding back with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        // The flags go from -1 to 1 here, so a pending binding is reported until executeBindings
        // runs.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int variableId, Object variable) {
        // Always false, because there are no observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to apply, so this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
