/*
 * Exposes the RecyclerView of the item_place_list layout as a typed field and supplies static
 * factories that inflate that layout, with or without a parent, or bind an existing view, casting
 * the result to this type. The layout declares no variables, so there are no setters. The
 * constructor passes 0 as the first base argument.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;

public abstract class ItemPlaceListBinding extends ViewDataBinding {
  public final RecyclerView recyclerViewBuildings;

  public ItemPlaceListBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerViewBuildings) {
    super(0, _root, _bindingComponent);
    this.recyclerViewBuildings = recyclerViewBuildings;
  }

  /**
   * The caller's parent and attach flag go to h0 unchanged, along with this layout id.
   */
  public static ItemPlaceListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceListBinding) ViewDataBinding.h0(inflater, R.layout.item_place_list, root,
        attachToRoot, null);
  }

  public static ItemPlaceListBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceListBinding) ViewDataBinding.h0(inflater, R.layout.item_place_list, null,
        false, null);
  }

  public static ItemPlaceListBinding bind(View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceListBinding) ViewDataBinding.a0(R.layout.item_place_list, view, null);
  }
}
