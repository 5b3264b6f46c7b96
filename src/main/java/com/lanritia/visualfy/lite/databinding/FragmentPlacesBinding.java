/*
 * Holds eight views of the fragment_places layout: a floating action button, the collapsing
 * toolbar, a text and a button, a RecyclerView, a SwipeRefreshLayout, a nested ToolbarBinding and
 * a ViewFlipper. bind wraps an already inflated view, and both inflate overloads build the layout,
 * each casting the library result to this type. The constructor only stores its arguments, so
 * which view lands in which field depends on the subclass that calls it.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.CollapsingToolbarLayoutCF;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import toolbar.ToolbarBinding;

public abstract class FragmentPlacesBinding extends ViewDataBinding {
    public final FloatingActionButton floatingActionButton;
    public final CollapsingToolbarLayoutCF collapsingToolbar;
    public final TextView text;
    public final RecyclerView recyclerView;
    public final Button button;
    public final SwipeRefreshLayout swipeRefresh;
    public final ToolbarBinding toolbar;
    public final ViewFlipper viewFlipper;

    /**
     * toolbar holds a ToolbarBinding rather than a View, and like every argument here it is stored
     * without a null check.
     */
    public FragmentPlacesBinding(Object obj, View view, FloatingActionButton floatingActionButton, CollapsingToolbarLayoutCF collapsingToolbarLayoutCF, TextView textView, RecyclerView recyclerView, Button button, SwipeRefreshLayout swipeRefreshLayout, ToolbarBinding mainLayoutBinding, ViewFlipper viewFlipper) {
        super(0, view, obj);
        this.floatingActionButton = floatingActionButton;
        this.collapsingToolbar = collapsingToolbarLayoutCF;
        this.text = textView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = mainLayoutBinding;
        this.viewFlipper = viewFlipper;
    }

    public static FragmentPlacesBinding bind(View view) {
        // loads the shared binder mapper before binding
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentPlacesBinding) ViewDataBinding.a0(R.layout.fragment_places, view, null);
    }

    /**
     * When z is true the inflated layout is attached to viewGroup.
     */
    public static FragmentPlacesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentPlacesBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_places, viewGroup, z, null);
    }

    /**
     * Uses a null parent and false, so the layout is built without being attached to any parent.
     */
    public static FragmentPlacesBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentPlacesBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_places, null, false, null);
    }
}
