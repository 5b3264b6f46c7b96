/*
 * Concrete binding for the place-alert item, which has no layout variables. It maps view ids to
 * slots in the bindings array, hands those views to the base constructor, and keeps a dirty word
 * whose only use is to record that a first pass is pending. i0 sets bit 0x1, and c0 clears it
 * without touching any view, so g0 reports pending work only between those two calls.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.ColoredAlertIcon;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;

public class ItemPlaceAlertBindingImpl extends ItemPlaceAlertBinding {

    /**
     * Maps each view id to its index in the array k0 fills. Slot 0 is not listed; the private
     * constructor casts it to the root ConstraintLayout. The linearLayout slot 2 is resolved but
     * not passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_preview, 1);
        sViewsWithIds.put(R.id.linearLayout, 2);
        sViewsWithIds.put(R.id.hotel_alert_name, 3);
        sViewsWithIds.put(R.id.alert_description, 4);
        sViewsWithIds.put(R.id.switch_view, 5);
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as dirty until the constructor's i0
     * call narrows it to 0x1, the only bit this class uses.
     */
    public long mDirtyFlags = -1L;

    public ItemPlaceAlertBindingImpl(c_2 bindingComponent, View root) {
        // The count 6 covers slots 0 to 5: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemPlaceAlertBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[4]
            , (ColoredAlertIcon) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (LoadingSwitch) bindings[5]
            );
        // Clears the root layout's tag and stores this binding under R.id.dataBinding on the root
        // view before the first pass is requested.
        this.rootLayout.setTag(null);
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
            // True whenever any bit is set. The read holds the same lock as the writers in i0 and
            // c0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so a change notification never marks anything dirty.
        return false;
    }

    @Override
    public final void c0() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
