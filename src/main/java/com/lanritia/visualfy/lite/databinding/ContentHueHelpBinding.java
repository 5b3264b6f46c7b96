/*
 * Exposes the about button and the toolbar of the content_hue_help layout as final non-null
 * fields. The inflate and bind entry points read DataBindingUtil.sMapper and cast the
 * ViewDataBinding result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;

public abstract class ContentHueHelpBinding extends ViewDataBinding {
  @NonNull
  public final Button aboutButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * aboutButton comes before toolbar, and ContentHueHelpBindingImpl passes slots 7 and 1 in that
   * order.
   */
  public ContentHueHelpBinding(Object _bindingComponent, View _root,
      Button aboutButton, Toolbar toolbar) {
    super(0, _root, _bindingComponent);
    this.aboutButton = aboutButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ContentHueHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized.
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Throws ClassCastException here if the object for content_hue_help is not a
    // ContentHueHelpBinding.
    return (ContentHueHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_hue_help, root, attachToRoot, null);
  }

  @NonNull
  public static ContentHueHelpBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Same as above, with a null parent and attachToRoot false.
    return (ContentHueHelpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_hue_help, null, false, null);
  }

  public static ContentHueHelpBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
    // Binds an existing view, passing it with the content_hue_help layout id instead of inflating.
    return (ContentHueHelpBinding) ViewDataBinding.a0(R.layout.content_hue_help, view, null);
  }
}
