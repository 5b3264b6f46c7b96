/*
 * Holds typed references to five views of the fragment_home layout, among them the ViewPager, its
 * SpringDotsIndicator and the ViewFlipper, and exposes bind and inflate factories that return
 * them. FragmentHomeBindingImpl fills the fields from its slot array, in which the ViewFlipper is
 * the root view itself. Each factory casts its result to this type, so it throws
 * ClassCastException if the layout is bound to another type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.databinding.DataBinderMapperImpl;
import androidx.viewpager.widget.ViewPager;

import com.lanritia.visualfy.lite.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    public final Button mainAppsWantButton;
    public final ViewPager mainPager;
    public final FloatingActionButton newDss;
    public final ViewFlipper viewFlipper;
    public final SpringDotsIndicator viewPagerCountDots;

    /**
     * Fields are assigned in argument order with no checks; mainAppsWantButton comes from the
     * main_apps_want_text slot in FragmentHomeBindingImpl.
     */
    public FragmentHomeBinding(Object obj, View view, Button button, ViewPager viewPager, FloatingActionButton floatingActionButton, ViewFlipper viewFlipper, SpringDotsIndicator springDotsIndicator) {
        super(0, view, obj);
        this.mainAppsWantButton = button;
        this.mainPager = viewPager;
        this.newDss = floatingActionButton;
        this.viewFlipper = viewFlipper;
        this.viewPagerCountDots = springDotsIndicator;
    }

    public static FragmentHomeBinding bind(View view) {
        // loads the shared binder mapper before binding
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentHomeBinding) ViewDataBinding.a0(R.layout.fragment_home, view, null);
    }

    /**
     * z is the attach flag for viewGroup; the overload without a parent passes null and false.
     */
    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentHomeBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_home, viewGroup, z, null);
    }

    public static FragmentHomeBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentHomeBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_home, null, false, null);
    }
}
