/*
 * Binds a layout whose only view is the RecyclerView taken from slot 0 of a one-element array. It
 * tracks pending work in one flag word guarded by the object's lock: i0 sets it to 1 and calls n0,
 * c0 clears it, and g0 reports whether it is non-zero.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.View;

import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;

public class DssInfoBindingImpl extends DssInfoBinding {
    public long dirtyFlags;
    public DssInfoBindingImpl(c_2 bindingComponent, View root) {
        super(bindingComponent, root, (RecyclerView) ViewDataBinding.k0(bindingComponent, root, 1, null, null)[0]
        );
        // Starts with every bit set; the i0 call at the end of the constructor narrows it to 1.
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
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
