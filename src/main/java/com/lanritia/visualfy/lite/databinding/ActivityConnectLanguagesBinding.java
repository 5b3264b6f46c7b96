/*
 * Declares the typed view holder for the activity_connect_languages layout. The constructor stores
 * a RecyclerView and a toolbar as final fields. The static bind and inflate methods pass this
 * layout id to ViewDataBinding and cast the result to this type.
 * ActivityConnectLanguagesBindingImpl supplies the concrete instance and keeps its dirty flag.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

public abstract class ActivityConnectLanguagesBinding extends ViewDataBinding {

    public final androidx.recyclerview.widget.RecyclerView languagesRecyclerView;
    public final androidx.appcompat.widget.Toolbar appToolbar;

    /**
     * Bind multiple views within a single ViewDataBinding.
     *
     * @param bindingComponent The descriptor where binding components are registered.
     * @param root             The root view(s) to bind. The root view must have a binding tag.
     */
    public ActivityConnectLanguagesBinding(Object bindingComponent, android.view.View root, androidx.recyclerview.widget.RecyclerView languagesRecyclerView, androidx.appcompat.widget.Toolbar appToolbar) {
        super(0, root, bindingComponent);
        this.languagesRecyclerView = languagesRecyclerView;
        this.appToolbar = appToolbar;
    }

    /**
     * Wraps a view that is already inflated; the cast throws ClassCastException if the returned
     * object is a different binding type.
     */
    public static ActivityConnectLanguagesBinding bind(View view) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivityConnectLanguagesBinding) ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.activity_connect_languages, view, null);
    }

    public static ActivityConnectLanguagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivityConnectLanguagesBinding) ViewDataBinding.h0(inflater, com.lanritia.visualfy.lite.R.layout.activity_connect_languages, root, attachToRoot, null);
    }

    /**
     * Passes a null parent and false for attachToRoot, the same as calling the three-argument form
     * with (inflater, null, false).
     */
    public static ActivityConnectLanguagesBinding inflate(LayoutInflater inflater) {
        DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
        return (ActivityConnectLanguagesBinding) ViewDataBinding.h0(inflater, com.lanritia.visualfy.lite.R.layout.activity_connect_languages, null, false, null);
    }
}
