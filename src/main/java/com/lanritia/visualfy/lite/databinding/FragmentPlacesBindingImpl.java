/*
 * Binds the places screen layout, which has no layout variables. The constructor gets a 14-slot
 * view array from mapBindings using sViewsWithIds and passes the typed views, plus an included
 * ToolbarBinding, to FragmentPlacesBinding. It then stores itself on the root view and marks
 * itself dirty. Because there are no variables, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags while holding a lock on the instance.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.CollapsingToolbarLayoutCF;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import toolbar.ToolbarBinding;

public class FragmentPlacesBindingImpl extends FragmentPlacesBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array. Slots 0 and 1 are not listed
     * here; the constructor reads them as the root CoordinatorLayout and the collapsing toolbar.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.viewFlipper, 5);
        sViewsWithIds.put(R.id.hotels_recycler_view, 6);
        sViewsWithIds.put(R.id.appCompatImageView2, 7);
        sViewsWithIds.put(R.id.constraintLayout, 8);
        sViewsWithIds.put(R.id.no_places, 9);
        sViewsWithIds.put(R.id.know_visualfy_places, 10);
        sViewsWithIds.put(R.id.ic_notification, 11);
        sViewsWithIds.put(R.id.error_view, 12);
        sViewsWithIds.put(R.id.add_places_fab, 13);
    }
    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports true from construction
     * until executeBindings clears the flags.
     */
    public long mDirtyFlags = -1L;

    public FragmentPlacesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the array length: slots 0 through 13, which matches the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentPlacesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar slot is wrapped with ToolbarBinding.bind only when a view was found, so a
        // layout without it passes null instead of failing.
        super(bindingComponent, root
            , (FloatingActionButton) bindings[13]
            , (CollapsingToolbarLayoutCF) bindings[1]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[6]
            , (Button) bindings[10]
            , (SwipeRefreshLayout) bindings[4]
            , bindings[2] != null ? ToolbarBinding.bind((View) bindings[2]) : null
            , (ViewFlipper) bindings[5]
            );
        // views without a binding field are only type-checked
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        ImageView imageView = (ImageView) bindings[7];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[8];
        AppCompatImageView notificationIcon = (AppCompatImageView) bindings[11];
        TextView noPlacesText = (TextView) bindings[9];
        this.collapsingToolbar.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the R.id.dataBinding key, so code that holds only
        // the root view can get it back with getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. With no variables, one bit is
                // enough to mark the whole layout stale before requestRebind schedules a pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Holding the same lock as the writers means a flag update is never seen half done.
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
            // There is nothing to push to views, so a bind pass only clears the flags, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
