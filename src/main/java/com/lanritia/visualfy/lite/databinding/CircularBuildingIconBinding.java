/*
 * Wraps the circular_building_icon layout and exposes its single ImageView as a final non-null
 * field. Callers create it through the inflate overloads or wrap an existing view through bind.
 * Each of these reads DataBindingUtil.sMapper first and casts the result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;

public abstract class CircularBuildingIconBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewBuilding;

  public CircularBuildingIconBinding(Object _bindingComponent, View _root,
      ImageView imageViewBuilding) {
    super(0, _root, _bindingComponent);
    this.imageViewBuilding = imageViewBuilding;
  }

  @NonNull
  public static CircularBuildingIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized.
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Throws ClassCastException if the object made for this layout is not a
    // CircularBuildingIconBinding.
    return (CircularBuildingIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circular_building_icon, root, attachToRoot, null);
  }

  @NonNull
  public static CircularBuildingIconBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Otherwise the same as the overload above, with a null parent and attachToRoot false.
    return (CircularBuildingIconBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circular_building_icon, null, false, null);
  }

  public static CircularBuildingIconBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Uses the given view as it is rather than inflating circular_building_icon again.
    return (CircularBuildingIconBinding) ViewDataBinding.a0(R.layout.circular_building_icon, view, null);
  }
}
