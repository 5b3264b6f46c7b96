/*
 * Wraps the dss_info layout and exposes its RecyclerView as a final non-null field. The two
 * inflate overloads create the views, with or without a parent and attach flag, while bind wraps a
 * view that already exists. Each first reads DataBindingUtil.sMapper and casts the result of the
 * ViewDataBinding call to DssInfoBinding, so any other type throws ClassCastException.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;

public abstract class DssInfoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public DssInfoBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(0, _root, _bindingComponent);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DssInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized.
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return (DssInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dss_info, root, attachToRoot, null);
  }

  @NonNull
  public static DssInfoBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return (DssInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dss_info, null, false, null);
  }

  public static DssInfoBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    return (DssInfoBinding) ViewDataBinding.a0(R.layout.dss_info, view, null);
  }
}
