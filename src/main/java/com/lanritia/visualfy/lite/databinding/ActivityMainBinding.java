/*
 * Gives typed access to the activity_main layout through two fields: the bottom navigation bar and
 * the custom view pager. bind casts the binding produced for an existing view, while the inflate
 * overloads inflate activity_main first. Every factory casts its result to this type, so a binding
 * built for another layout would throw ClassCastException.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.adapters.CustomViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final CustomViewPager viewPager;

    /**
     * The views arrive in this order: the navigation bar, then the view pager. The implementation
     * fills them from slots 3 and 1.
     */
    public ActivityMainBinding(Object obj, View view, BottomNavigationView bottomNavigationView2, CustomViewPager customViewPager) {
        super(0, view, obj);
        this.bottomNavigation = bottomNavigationView2;
        this.viewPager = customViewPager;
    }

    public static ActivityMainBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityMainBinding) ViewDataBinding.a0(R.layout.activity_main, view, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, viewGroup, z, null);
    }

    public static ActivityMainBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_main, null, false, null);
    }
}
