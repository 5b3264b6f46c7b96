/*
 * Declares the typed view holder for the activity_fullscreen_problems layout. It holds three
 * buttons, four text views and a toolbar, which the constructor stores once, plus a
 * SolviRaViewModel reference. getViewModel reads that reference and the abstract setViewModel is
 * declared for it. The static bind and inflate methods pass this layout id to ViewDataBinding and
 * cast the result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.ui.solvira.SolviRaViewModel;

public abstract class ActivitySolviRaBinding extends ViewDataBinding {

    public final android.widget.Button primaryButton;

    public final android.widget.Button secondaryButton;

    public final android.widget.Button tertiaryButton;

    public final android.widget.TextView titleText;

    public final android.widget.TextView messageText;

    public final android.widget.TextView detailText;

    public final android.widget.TextView footerText;
    /**
     * Public and mutable; getViewModel returns whatever was last stored here, and it is null until
     * assigned.
     */
    public SolviRaViewModel mViewModel;
    public final androidx.appcompat.widget.Toolbar toolbar;

    public SolviRaViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Bind multiple views within a single ViewDataBinding.
     *
     * @param bindingComponent The descriptor where binding components are registered.
     * @param root             The root view(s) to bind. The root view must have a binding tag.
     */
    public ActivitySolviRaBinding(Object bindingComponent, android.view.View root, Button primaryButton, Button secondaryButton, Button tertiaryButton, TextView titleText, TextView messageText, TextView detailText, TextView footerText, androidx.appcompat.widget.Toolbar toolbar) {
        // Arguments arrive by position, and the buttons share one type and the text views another,
        // so swapping two of them compiles but binds the wrong view.
        super(4, root, bindingComponent);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.toolbar = toolbar;
    }

    /**
     * The cast throws ClassCastException if the view belongs to a different binding type.
     */
    public static ActivitySolviRaBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivitySolviRaBinding) ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.activity_fullscreen_problems, view, null);
    }

    public static ActivitySolviRaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivitySolviRaBinding) ViewDataBinding.h0(inflater, com.lanritia.visualfy.lite.R.layout.activity_fullscreen_problems, root, attachToRoot, null);
    }

    /**
     * Passes a null parent and false for attachToRoot.
     */
    public static ActivitySolviRaBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivitySolviRaBinding) ViewDataBinding.h0(inflater, com.lanritia.visualfy.lite.R.layout.activity_fullscreen_problems, null, false, null);
    }

    public abstract void setViewModel(SolviRaViewModel ViewModel);
}
