/*
 * Declares the place-row binding: typed references to a building icon, a loaded-state image and
 * two text views, plus two layout variables, the Building shown and a StringCallback to notify.
 * The concrete subclass implements the abstract setters. It reads mBuilding and mListener when it
 * refreshes the views and when the row is clicked. The static methods inflate item_place or bind
 * an existing view, then cast the result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Building;
import com.lanritia.visualfy.ui.customviews.CircularBuildingIcon;

import app.listeners3.StringCallback;

public abstract class ItemPlaceBinding extends ViewDataBinding {
  /**
   * Null until setBuilding is called. The subclass treats null as an incomplete row with the
   * default name text.
   */
  public Building mBuilding;

  /**
   * When null, a click on the row does nothing.
   */
  public StringCallback mListener;

  public final CircularBuildingIcon buildingIcon;

  public final AppCompatImageView loadedIcon;

  public final TextView ubicationText;

  public final TextView descriptionText;

  public ItemPlaceBinding(Object _bindingComponent, View _root,
      CircularBuildingIcon buildingIcon, AppCompatImageView loadedIcon, TextView ubicationText,
      TextView descriptionText) {
    super(0, _root, _bindingComponent);
    this.buildingIcon = buildingIcon;
    this.loadedIcon = loadedIcon;
    this.ubicationText = ubicationText;
    this.descriptionText = descriptionText;
  }

  public abstract void setBuilding(Building building);

  public abstract void setListener(StringCallback listener);

  public static ItemPlaceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceBinding) ViewDataBinding.h0(inflater, R.layout.item_place, root, attachToRoot,
        null);
  }

  public static ItemPlaceBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceBinding) ViewDataBinding.h0(inflater, R.layout.item_place, null, false, null);
  }

  public static ItemPlaceBinding bind(View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceBinding) ViewDataBinding.a0(R.layout.item_place, view, null);
  }
}
