/*
 * Holds typed references to the five views of the item_place_alert layout (two text views, a
 * ColoredAlertIcon, a ConstraintLayout and a LoadingSwitch) and offers static entry points that
 * get an instance either by inflating that layout or from an existing view. The constructor only
 * stores the views it is handed and passes the root and binding component to ViewDataBinding with
 * 0 as the first argument. The layout declares no variables, so there are no setters.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.ColoredAlertIcon;
import com.lanritia.visualfy.ui.customviews.LoadingSwitch;

public abstract class ItemPlaceAlertBinding extends ViewDataBinding {
  public final TextView alertDescription;

  public final ColoredAlertIcon colorPreview;

  public final ConstraintLayout rootLayout;

  public final TextView hotelAlertName;

  public final LoadingSwitch switchView;

  public ItemPlaceAlertBinding(Object _bindingComponent, View _root, TextView alertDescription,
      ColoredAlertIcon colorPreview, ConstraintLayout rootLayout, TextView hotelAlertName,
      LoadingSwitch switchView) {
    super(0, _root, _bindingComponent);
    this.alertDescription = alertDescription;
    this.colorPreview = colorPreview;
    this.rootLayout = rootLayout;
    this.hotelAlertName = hotelAlertName;
    this.switchView = switchView;
  }

  /**
   * Passes the caller's parent and attach flag to h0 together with this layout id, then casts the
   * result. The one-argument overload below passes a null parent and false instead.
   */
  public static ItemPlaceAlertBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceAlertBinding) ViewDataBinding.h0(inflater, R.layout.item_place_alert, root,
        attachToRoot, null);
  }

  public static ItemPlaceAlertBinding inflate(LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceAlertBinding) ViewDataBinding.h0(inflater, R.layout.item_place_alert, null,
        false, null);
  }

  /**
   * Works on a view that is already inflated instead of inflating one. The cast throws
   * ClassCastException if a0 returns a binding of another type.
   */
  public static ItemPlaceAlertBinding bind(View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemPlaceAlertBinding) ViewDataBinding.a0(R.layout.item_place_alert, view, null);
  }
}
