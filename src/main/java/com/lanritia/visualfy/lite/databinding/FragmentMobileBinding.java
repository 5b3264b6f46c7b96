/*
 * Holds the collapsing toolbar, a nested ToolbarBinding and four MobileMainItem entries of the
 * fragment_mobile layout. Its bind and inflate factories cast the library result to this type.
 * FragmentMobileBindingImpl supplies the views from its slot array and creates the ToolbarBinding
 * itself.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.CollapsingToolbarLayoutCF;
import com.lanritia.visualfy.ui.customviews.MobileMainItem;

import toolbar.ToolbarBinding;

public abstract class FragmentMobileBinding extends ViewDataBinding {
    public final CollapsingToolbarLayoutCF collapsingToolbar;
    public final MobileMainItem thirdPartyApps;
    public final ToolbarBinding toolbar;
    public final MobileMainItem visualfyAlarmClock;
    public final MobileMainItem visualfyConnect;
    public final MobileMainItem visualfyReminders;

    /**
     * The four MobileMainItem arguments share one type, so order matters: third-party apps, alarm
     * clock, connect, reminders. Swapping two still compiles but attaches views to the wrong
     * fields; FragmentMobileBindingImpl passes slots 5, 7, 4 and 6 in that order.
     */
    public FragmentMobileBinding(Object obj, View view, CollapsingToolbarLayoutCF collapsingToolbarLayoutCF, MobileMainItem mobileMainItem, ToolbarBinding mainLayoutBinding, MobileMainItem mobileMainItem2, MobileMainItem mobileMainItem3, MobileMainItem mobileMainItem4) {
        super(0, view, obj);
        this.collapsingToolbar = collapsingToolbarLayoutCF;
        this.thirdPartyApps = mobileMainItem;
        this.toolbar = mainLayoutBinding;
        this.visualfyAlarmClock = mobileMainItem2;
        this.visualfyConnect = mobileMainItem3;
        this.visualfyReminders = mobileMainItem4;
    }

    public static FragmentMobileBinding bind(View view) {
        // loads the shared binder mapper before binding
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentMobileBinding) ViewDataBinding.a0(R.layout.fragment_mobile, view, null);
    }

    /**
     * z is the attach flag for viewGroup; the one-argument overload passes a null parent and
     * false.
     */
    public static FragmentMobileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentMobileBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_mobile, viewGroup, z, null);
    }

    public static FragmentMobileBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentMobileBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_mobile, null, false, null);
    }
}
