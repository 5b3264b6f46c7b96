/*
 * Concrete binding for the selectable-language item. It maps the language text and check box ids
 * to slots 1 and 2 of a three-slot array, with the ConstraintLayout root at slot 0. It passes
 * those two views to the parent constructor and registers itself on the root. With no variables,
 * its flag methods only track whether a bind pass is pending.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lanritia.visualfy.lite.R;

public class ItemConnectSelectableLanguageBindingImpl extends ItemConnectSelectableLanguageBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the casts in the private constructor: slot 1 is cast to
        // TextView and slot 2 to CheckBox.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.language, 1);
        sViewsWithIds.put(R.id.check_box, 2);
    }
    /**
     * -1 sets every bit, so a new instance reports pending bindings before any pass has run.
     */
    public long mDirtyFlags = -1L;

    public ItemConnectSelectableLanguageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemConnectSelectableLanguageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CheckBox) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets code holding the root view look this binding up again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit marks the item stale; requestRebind then schedules the pass that clears
                // it.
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
            // Clearing the flags is the whole bind pass, since no variable feeds any view.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        // Always false because this item observes no fields.
        return false;
    }
}
