/*
 * Binding for the hue light item. mapBindings is called with a single slot and no id map, and slot
 * 0 becomes the switch. The binding registers itself on the root and, having no variables, its
 * bind pass only clears the dirty flags.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.TextSwitch;

public class ItemHueLightBindingImpl extends ItemHueLightBinding  {

    public long mDirtyFlags = -1L;

    public ItemHueLightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and a null id map, because only slot 0 is referenced.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemHueLightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextSwitch) bindings[0]
            );
        // Clears the switch's plain tag; the keyed tag set next still links the root to this
        // binding.
        this.textSwitch.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks the item stale so requestRebind has a pending pass to run.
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
            // Clearing the flags is the whole pass; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
