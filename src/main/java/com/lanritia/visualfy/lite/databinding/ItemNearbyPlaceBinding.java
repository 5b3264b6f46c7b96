/*
 * Declares the nearby-place list item binding. It holds four view references (building icon,
 * notification icon, location text and status text) and two layout variables, a Building and a
 * StringCallback, which are set through setBuilding and setListener. Static inflate and bind
 * methods create or attach the binding for item_nearby_place and cast the result to this type.
 * ItemNearbyPlaceBindingImpl stores the variables in these fields, turns them into view state
 * during its bind pass and passes the building's serial to the listener on a click.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;

import com.lanritia.visualfy.models.Building;
import com.lanritia.visualfy.ui.customviews.CircularBuildingIcon;

import app.listeners3.StringCallback;

public abstract class ItemNearbyPlaceBinding extends ViewDataBinding {
  /**
   * The building shown by the item. It is read during binding and again on click, and is null
   * until set.
   */
  public Building building;

  /**
   * Receives the building serial when the item is clicked. While it is null, clicks do nothing.
   */
  public StringCallback listener;

  @NonNull

  public final CircularBuildingIcon icon;

  @NonNull

  public final ImageView notificationIcon;

  @NonNull

  public final TextView locationText;

  @NonNull

  public final TextView statusText;

  public ItemNearbyPlaceBinding(Object _bindingComponent, View _root,
      CircularBuildingIcon icon, ImageView notificationIcon, TextView locationText,
      TextView statusText) {
    super(0, _root, _bindingComponent);
    this.icon = icon;
    this.notificationIcon = notificationIcon;
    this.locationText = locationText;
    this.statusText = statusText;
  }

  /**
   * The implementation stores the value and schedules a rebind; it does not update views
   * immediately.
   */
  public abstract void setBuilding(@Nullable Building building);

  /**
   * The implementation stores the listener, which is read only when a click arrives.
   */
  public abstract void setListener(@Nullable StringCallback listener);

  @NonNull
  public static ItemNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemNearbyPlaceBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_nearby_place, root, attachToRoot, null);
  }

  @NonNull
  public static ItemNearbyPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemNearbyPlaceBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_nearby_place, null, false, null);
  }

  /**
   * Binds an already inflated item_nearby_place view; the result must be an instance of this class
   * or a subclass.
   */
  public static ItemNearbyPlaceBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemNearbyPlaceBinding)ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.item_nearby_place, view, null);
  }
}
