/*
 * Holds the check box and language text of a selectable-language list item. It offers three ways
 * to get an instance: inflate with or without a parent, or bind a view that is already inflated.
 * Each path casts the ViewDataBinding result for the item_connect_selectable_language layout to
 * this type, so that result must be an instance of this class or a subclass such as
 * ItemConnectSelectableLanguageBindingImpl.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.d_2;

public abstract class ItemConnectSelectableLanguageBinding extends ViewDataBinding {
  @NonNull

  public final CheckBox checkBox;

  @NonNull

  public final TextView languageText;

  /**
   * Subclasses supply the two views already cast from the mapped view array.
   */
  public ItemConnectSelectableLanguageBinding(Object _bindingComponent, View _root,
      CheckBox checkBox, TextView languageText) {
    super(0, _root, _bindingComponent);
    this.checkBox = checkBox;
    this.languageText = languageText;
  }

  /**
   * Passes the parent and the attach flag through to inflateInternal unchanged. The
   * single-argument form below makes the same call with no parent and no attaching.
   */
  @NonNull
  public static ItemConnectSelectableLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemConnectSelectableLanguageBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_connect_selectable_language, root, attachToRoot, null);
  }

  @NonNull
  public static ItemConnectSelectableLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemConnectSelectableLanguageBinding)ViewDataBinding.inflateInternal(inflater, com.lanritia.visualfy.lite.R.layout.item_connect_selectable_language, null, false, null);
  }

  public static ItemConnectSelectableLanguageBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = d_2.a;
    return (ItemConnectSelectableLanguageBinding)ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.item_connect_selectable_language, view, null);
  }
}
