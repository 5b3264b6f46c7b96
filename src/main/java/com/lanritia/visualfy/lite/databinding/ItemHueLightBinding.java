/*
 * Exposes the single TextSwitch of the hue light list item. It provides inflate and bind entry
 * points for the item_hue_light layout, and each one casts the ViewDataBinding result to this
 * type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;

import com.lanritia.visualfy.ui.customviews.TextSwitch;

public abstract class ItemHueLightBinding extends ViewDataBinding {
  @NonNull

  public final TextSwitch textSwitch;

  /**
   * The switch is the only view this binding keeps a reference to.
   */
  public ItemHueLightBinding(Object _bindingComponent, View _root, TextSwitch textSwitch) {
    super(0, _root, _bindingComponent);
    this.textSwitch = textSwitch;
  }

  /**
   * Passes the parent and the attach flag through to inflateInternal. The next overload uses no
   * parent and does not attach.
   */
  @NonNull
  public static ItemHueLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemHueLightBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_hue_light, root, attachToRoot, null);
  }

  @NonNull
  public static ItemHueLightBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemHueLightBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_hue_light, null, false, null);
  }

  /**
   * Binds an existing item_hue_light view. The returned object is cast to ItemHueLightBinding, so
   * it must be an instance of this class or a subclass.
   */
  public static ItemHueLightBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemHueLightBinding)ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.item_hue_light, view, null);
  }
}
