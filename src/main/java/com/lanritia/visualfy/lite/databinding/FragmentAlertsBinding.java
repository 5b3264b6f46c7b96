/*
 * Holds typed references to eight views of the fragment_alerts layout and offers three ways to get
 * them: bind wraps an existing view, and the two inflate overloads build the layout. The concrete
 * object is FragmentAlertsBindingImpl, which takes each view out of its slot array and hands it to
 * the constructor here. Every factory casts the library result to this type, so a layout bound to
 * another binding type throws ClassCastException.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.AdView;
import com.lanritia.visualfy.ui.customviews.TextSwitch;

public abstract class FragmentAlertsBinding extends ViewDataBinding {
    public final AdView adSection;
    public final TextView adSectionTitle;
    public final Button diagnosisButton;
    public final View line2;
    public final TextSwitch master;
    public final ProgressBar progressBarAlerts;
    public final RecyclerView recyclerView;
    public final TextView subtitle;

    /**
     * The arguments are stored as given, with no null checks; FragmentAlertsBindingImpl passes
     * them in the same order as the fields.
     */
    public FragmentAlertsBinding(Object obj, View view, AdView adView, TextView textView, Button button, View view2, TextSwitch textSwitch, ProgressBar progressBar, RecyclerView recyclerView, TextView textView2) {
        super(0, view, obj);
        this.adSection = adView;
        this.adSectionTitle = textView;
        this.diagnosisButton = button;
        this.line2 = view2;
        this.master = textSwitch;
        this.progressBarAlerts = progressBar;
        this.recyclerView = recyclerView;
        this.subtitle = textView2;
    }

    public static FragmentAlertsBinding bind(View view) {
        // loads the shared binder mapper before binding
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentAlertsBinding) ViewDataBinding.a0(R.layout.fragment_alerts, view, null);
    }

    /**
     * With a parent, z decides whether the inflated layout is attached to viewGroup; the
     * one-argument overload below passes a null parent and false.
     */
    public static FragmentAlertsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentAlertsBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_alerts, viewGroup, z, null);
    }

    public static FragmentAlertsBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (FragmentAlertsBinding) ViewDataBinding.h0(layoutInflater, R.layout.fragment_alerts, null, false, null);
    }
}
