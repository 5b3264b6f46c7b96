/*
 * Implements the help-screen binding, which has no layout variables. The constructor maps the
 * inflated view tree into an array, hands slot 5 to the parent as infoTextView, casts the other
 * slots to check their view types, and registers itself on the root view. mDirtyFlags holds a
 * single pending bit: i0 sets it, g0 reports it, and c0 clears it without writing anything into
 * the views, since there is no data to apply.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritia.visualfy.lite.R;

public class ActivityLseHelpBindingImpl extends ActivityLseHelpBinding {
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * the ids take slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_0, 1);
        sparseIntArray.put(R.id.lseHelpImageView, 2);
        sparseIntArray.put(R.id.lseHelpHeadTextView, 3);
        sparseIntArray.put(R.id.lseHelpSubheadtextView, 4);
        sparseIntArray.put(R.id.lseHelpInfotextView, 5);
        sparseIntArray.put(R.id.move_mic_button2, 6);
    }

    public ActivityLseHelpBindingImpl(DataBindingComponent component, View view) {
        // Seven slots: the root in slot 0 plus the six ids registered above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    private ActivityLseHelpBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 5 is the view registered under lseHelpInfotextView, which becomes infoTextView.
        super(component, view, (TextView) bindings[5]);
        // Type checks of the views that have no field
        TextView headTextView = (TextView) bindings[3];
        // If a view in the layout has another type, these casts throw ClassCastException during
        // construction.
        AppCompatImageView imageView = (AppCompatImageView) bindings[2];
        TextView subheadTextView = (TextView) bindings[4];
        Button micButton = (Button) bindings[6];
        Toolbar toolbar = (Toolbar) bindings[1];
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id, so the binding can be
        // found again from that view.
        view.setTag(R.id.dataBinding, this);
        i0();
    }

    @Override
    public final boolean l0(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void c0() {
        synchronized (this) {
            // There is nothing to write into the views, so applying a pending update only clears
            // the flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean g0() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public final void i0() {
        synchronized (this) {
            // Bit value 1 is the only flag this binding uses. n0 is called after the lock has been
            // released.
            this.mDirtyFlags = 1;
        }
        n0();
    }
}
