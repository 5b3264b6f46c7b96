/*
 * Gives typed access to the activity_lse_help layout through its one exposed view, infoTextView.
 * The static factories either bind a view that is already inflated or inflate the layout first,
 * and each casts the result to this type. Dirty-flag handling is left to
 * ActivityLseHelpBindingImpl.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;

public abstract class ActivityLseHelpBinding extends ViewDataBinding {
    public final TextView infoTextView;

    public ActivityLseHelpBinding(Object obj, View view, TextView textView) {
        super(0, view, obj);
        this.infoTextView = textView;
    }

    public static ActivityLseHelpBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityLseHelpBinding) ViewDataBinding.a0(R.layout.activity_lse_help, view, null);
    }

    public static ActivityLseHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        // The parent and the attach flag z go to inflateInternal unchanged. The one-argument
        // overload below passes no parent and false for the attach flag.
        return (ActivityLseHelpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_lse_help, viewGroup, z, null);
    }

    public static ActivityLseHelpBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityLseHelpBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_lse_help, null, false, null);
    }
}
