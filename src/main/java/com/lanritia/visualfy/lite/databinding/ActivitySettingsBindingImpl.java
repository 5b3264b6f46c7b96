/*
 * Concrete binding for activity_settings that wires views only, with no variables or expressions.
 * Its constructor maps 21 ids plus slot 0 into an array, passes ten slots to
 * ActivitySettingsBinding and casts eleven more into locals. It then tags the root and calls
 * invalidateAll. mDirtyFlags, read and written under synchronized(this), goes from -1 to 1 in the
 * constructor and to 0 in executeBindings, and hasPendingBindings reports whether it is non-zero.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lanritia.visualfy.lite.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    /**
     * Indices run from 1 to 21. The table's order fixes which slot each cast below reads; for
     * example, table_row_sign_language is 15 and its title text is 17.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.view_flipper_settings, 2);
        sViewsWithIds.put(R.id.table_row_account, 3);
        sViewsWithIds.put(R.id.image_view_account_option, 4);
        sViewsWithIds.put(R.id.text_view_account_title, 5);
        sViewsWithIds.put(R.id.text_view_account_description, 6);
        sViewsWithIds.put(R.id.table_row_accessible_buildings, 7);
        sViewsWithIds.put(R.id.image_view_accessible_buildings_option, 8);
        sViewsWithIds.put(R.id.text_view_accessible_buildings_title, 9);
        sViewsWithIds.put(R.id.text_view_accessible_buildings_description, 10);
        sViewsWithIds.put(R.id.table_row_notifications, 11);
        sViewsWithIds.put(R.id.image_view_notifications_option, 12);
        sViewsWithIds.put(R.id.text_view_notifications_title, 13);
        sViewsWithIds.put(R.id.text_view_notifications_description, 14);
        sViewsWithIds.put(R.id.table_row_sign_language, 15);
        sViewsWithIds.put(R.id.image_view_sign_language_option, 16);
        sViewsWithIds.put(R.id.text_view_sign_language_title, 17);
        sViewsWithIds.put(R.id.text_view_sign_language_description, 18);
        sViewsWithIds.put(R.id.table_row_profile, 19);
        sViewsWithIds.put(R.id.table_row_open_sessions, 20);
        sViewsWithIds.put(R.id.table_row_channel_sounds, 21);
    }
    // Pending changes; non-zero means a rebind is needed
    public long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the 21 table entries at indices 1 to 21, plus slot 0, which is later cast to
        // CoordinatorLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten slots become fields: 7, 3, 21, 11, 20, 19, 15, 17, 1 and 2. The TableRow arguments
        // follow the parent's parameter order, not the table order, so bindings[7] (accessible
        // buildings) goes first.
        super(bindingComponent, root
            , (android.widget.TableRow) bindings[7]
            , (android.widget.TableRow) bindings[3]
            , (android.widget.TableRow) bindings[21]
            , (android.widget.TableRow) bindings[11]
            , (android.widget.TableRow) bindings[20]
            , (android.widget.TableRow) bindings[19]
            , (android.widget.TableRow) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.ViewFlipper) bindings[2]
            );
        // Views with ids that no field keeps; the casts still check their types
        ImageView accessibleBuildingsOption = (ImageView) bindings[8];
        // The eleven locals take slots 4, 5, 6, 8, 9, 10, 12, 13, 14, 16 and 18. Together with the
        // ten field slots, they cover every index from 1 to 21.
        ImageView accountOption = (ImageView) bindings[4];
        ImageView notificationsOption = (ImageView) bindings[12];
        ImageView signLanguageOption = (ImageView) bindings[16];
        TextView accessibleBuildingsDescription = (TextView) bindings[10];
        TextView accessibleBuildingsTitle = (TextView) bindings[9];
        TextView accountDescription = (TextView) bindings[6];
        TextView accountTitle = (TextView) bindings[5];
        TextView notificationsDescription = (TextView) bindings[14];
        TextView notificationsTitle = (TextView) bindings[13];
        TextView signLanguageDescription = (TextView) bindings[18];
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        // Keyed tag: the binding can be read back from root with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        // Moves the flags from -1 to 1, so hasPendingBindings is true until the first
        // executeBindings.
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
                // Any non-zero value counts, so both -1 and 1 give true.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int variableId, Object variable) {
        // Returns false for every argument, because the class keeps no observed fields to react
        // to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing is all this does, since there is nothing to bind. Afterwards
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
