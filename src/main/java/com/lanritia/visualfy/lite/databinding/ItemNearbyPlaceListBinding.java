/*
 * Exposes the RecyclerView of the nearby-place list item. It provides inflate and bind entry
 * points for item_nearby_place_list, and each one casts the ViewDataBinding result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemNearbyPlaceListBinding extends ViewDataBinding {
  @NonNull

  public final RecyclerView recyclerView;

  /**
   * Keeps only the RecyclerView. The binding declares no variables, so filling the list is left to
   * code that holds this reference.
   */
  public ItemNearbyPlaceListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView) {
    super(0, _root, _bindingComponent);
    this.recyclerView = recyclerView;
  }

  /**
   * Passes the parent and the attach flag through unchanged; the overload below uses no parent and
   * does not attach.
   */
  @NonNull
  public static ItemNearbyPlaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemNearbyPlaceListBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_nearby_place_list, root, attachToRoot, null);
  }

  @NonNull
  public static ItemNearbyPlaceListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemNearbyPlaceListBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_nearby_place_list, null, false, null);
  }

  /**
   * Binds an existing item_nearby_place_list view; the result must be an instance of this class or
   * a subclass.
   */
  public static ItemNearbyPlaceListBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemNearbyPlaceListBinding)ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.item_nearby_place_list, view, null);
  }
}
