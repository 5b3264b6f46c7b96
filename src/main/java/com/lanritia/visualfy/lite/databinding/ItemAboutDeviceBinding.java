/*
 * Binds one row of the about-device layout. inflate creates it and passes its root to bind, which
 * looks up an icon and four text views (title, subtitle, detail and action) by id. If any of them
 * is absent, bind throws a NullPointerException naming the first missing id, and no binding is
 * built.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout item_about_device.xml (written in the shape of a generated ViewBinding).
 */
public final class ItemAboutDeviceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  /**
   * The action entry is a TextView, not a Button, found under id action_view.
   */
  @NonNull
  public final TextView actionView;

  /**
   * Private, so instances exist only after bind has found all five child views.
   */
  private ItemAboutDeviceBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull TextView actionView) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row's own root. Adding it to parent happens next
    // only when attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_about_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is icon, title_view, subtitle_view, detail_view, action_view. If
      // subtitle_view is missing, the message names it, and detail_view and action_view are never
      // looked up.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.detail_view;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.action_view;
      TextView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // No narrowing cast of the root, so any view type is accepted as the row root.
      return new ItemAboutDeviceBinding((View) rootView, icon, titleView, subtitleView, detailView, actionView);
    }
    // Looks up the name of the id left by the break so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
