/*
 * Concrete binding for activity_profile that only wires views and has no variables or expressions
 * to apply. The constructor maps the views listed in sViewsWithIds into an array, casts each slot
 * into the parent constructor, tags the root with this binding and marks itself dirty.
 * mDirtyFlags, guarded by synchronized(this), is -1 at creation, becomes 1 after invalidateAll and
 * 0 after executeBindings. hasPendingBindings reports that value.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanritia.visualfy.lite.R;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 22 come from this table and
     * slot 0 is read separately as the ViewFlipper.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.user_avatar, 2);
        sViewsWithIds.put(R.id.user_email, 3);
        sViewsWithIds.put(R.id.edit_user_name, 4);
        sViewsWithIds.put(R.id.edit_last_name, 5);
        sViewsWithIds.put(R.id.change_password_button, 6);
        sViewsWithIds.put(R.id.edit_user_country, 7);
        sViewsWithIds.put(R.id.edit_user_postcode, 8);
        sViewsWithIds.put(R.id.edit_user_city, 9);
        sViewsWithIds.put(R.id.edit_user_state, 10);
        sViewsWithIds.put(R.id.edit_user_phone, 11);
        sViewsWithIds.put(R.id.edit_user_nif, 12);
        sViewsWithIds.put(R.id.edit_user_billing_address, 13);
        sViewsWithIds.put(R.id.shipping_address_layout, 14);
        sViewsWithIds.put(R.id.edit_user_shipping_address, 15);
        sViewsWithIds.put(R.id.checkbox, 16);
        sViewsWithIds.put(R.id.delete_account_button, 17);
        sViewsWithIds.put(R.id.toolbar2, 18);
        sViewsWithIds.put(R.id.old_password_text_input, 19);
        sViewsWithIds.put(R.id.old_password_edit, 20);
        sViewsWithIds.put(R.id.new_password_text_input, 21);
        sViewsWithIds.put(R.id.new_password_edit, 22);
    }
    // Pending changes; non-zero means a rebind is needed
    public long mDirtyFlags = -1L;

    public ActivityProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array length: 22 ids at indices 1 to 22, plus index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a slot fixed by sViewsWithIds; for example, bindings[6] is
        // change_password_button and bindings[18] (toolbar2) becomes secondToolbar. Changing an
        // index in the table without changing the matching cast here hands a field the wrong view.
        super(bindingComponent, root
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.Button) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.ViewFlipper) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the plain tag on the ViewFlipper; the binding itself is kept under the keyed tag
        // set next.
        this.viewFlipper.setTag(null);
        // Stores this binding on root under R.id.dataBinding, so code holding the root view can
        // fetch it with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 1, so hasPendingBindings reports true until executeBindings
        // clears it.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets a single bit rather than merging with existing bits; with no variables there is
            // nothing else to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // For example, right after construction the value is 1, so this returns true; after
            // executeBindings it is 0 and the method returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int variableId, Object variable) {
        // Always returns false whatever the arguments, because the class holds no observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the flags. There are no expressions, so the views keep whatever the
            // inflated layout gave them.
            mDirtyFlags = 0;
        }
    }
}
