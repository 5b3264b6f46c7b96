/*
 * Concrete binding for content_hue_help with no variables or expressions. Its constructor maps
 * seven ids plus slot 0, keeps two of them as fields and casts five more into locals. It then
 * clears the tag on the root ConstraintLayout, stores itself on root and calls invalidateAll.
 * mDirtyFlags goes from 1 to 0 when executeBindings runs.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lanritia.visualfy.lite.R;

public class ContentHueHelpBindingImpl extends ContentHueHelpBinding  {

    /**
     * The toolbar field is filled from the view with id toolbar_5 (slot 1), and aboutButton from
     * the view with id about (slot 7).
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_5, 1);
        sViewsWithIds.put(R.id.constraint_layout, 2);
        sViewsWithIds.put(R.id.hue_photo, 3);
        sViewsWithIds.put(R.id.philips_hue_help_text, 4);
        sViewsWithIds.put(R.id.philips_hue_body, 5);
        sViewsWithIds.put(R.id.philips_hue_sub, 6);
        sViewsWithIds.put(R.id.about, 7);
    }
    // Pending changes; non-zero means a rebind is needed
    public long mDirtyFlags = -1L;

    public ContentHueHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: indices 1 to 7 from the table, plus index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ContentHueHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Views with ids that no field keeps; the casts still check their types
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[2];
        // Slots 2 to 6 go only to these locals. With slots 1 and 7 held in fields, every index
        // from 1 to 7 is read exactly once.
        ImageView huePhoto = (ImageView) bindings[3];
        TextView philipsHueBody = (TextView) bindings[5];
        TextView philipsHueHelpText = (TextView) bindings[4];
        TextView philipsHueSub = (TextView) bindings[6];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Keyed tag, read back with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        // Sets the flags from -1 to 1, so hasPendingBindings stays true until executeBindings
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
            if (mDirtyFlags != 0) {
                // The value is non-zero in both states before the first executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int variableId, Object variable) {
        // Returns false for every input, because nothing is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags; the views keep the values the layout gave them.
            mDirtyFlags = 0;
        }
    }
}
