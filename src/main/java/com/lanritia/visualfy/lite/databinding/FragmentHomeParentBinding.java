/*
 * Holds the views of the fragment_home_parent layout: two floating action buttons, the app bar,
 * the collapsing toolbar, a content frame and a nested ToolbarBinding. It provides bind and
 * inflate factories that cast the library result to this type. FragmentHomeParentBindingImpl
 * builds the nested ToolbarBinding from its own slot and passes it here along with the views, so
 * toolbar is a binding object rather than a view.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.CollapsingToolbarLayoutCF;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import toolbar.ToolbarBinding;

public abstract class FragmentHomeParentBinding extends ViewDataBinding {
    public final FloatingActionButton addAlertFab;
    public final FloatingActionButton addHueFab;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayoutCF collapsingToolbar;
    public final FrameLayout contentFrame;
    public final ToolbarBinding toolbar;

    /**
     * toolbar may be null, because FragmentHomeParentBindingImpl passes null when the toolbar slot
     * is empty; check it before use.
     */
    public FragmentHomeParentBinding(
            Object bindingComponent, View root,
            FloatingActionButton addAlertFab, FloatingActionButton addHueFab,
            AppBarLayout appBarLayout, CollapsingToolbarLayoutCF collapsingToolbar,
            FrameLayout contentFrame, ToolbarBinding toolbar
    ) {
        super(0, root, bindingComponent);
        this.addAlertFab = addAlertFab;
        this.addHueFab = addHueFab;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    public static FragmentHomeParentBinding bind(View root) {
        // loads the shared binder mapper before binding
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentHomeParentBinding)
                ViewDataBinding.a0(R.layout.fragment_home_parent, root, null);
    }

    public static FragmentHomeParentBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentHomeParentBinding)
                ViewDataBinding.h0(inflater, R.layout.fragment_home_parent, null, false, null);
    }

    /**
     * attached chooses whether the inflated layout joins parent; with no parent, use the
     * one-argument overload, which passes null and false.
     */
    public static FragmentHomeParentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attached
    ) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentHomeParentBinding)
                ViewDataBinding.h0(inflater, R.layout.fragment_home_parent, parent, attached, null);
    }
}
