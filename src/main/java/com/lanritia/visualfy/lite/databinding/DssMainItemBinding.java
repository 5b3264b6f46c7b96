/*
 * Holds the four child views of one DSS row layout. inflate creates the row and passes its root to
 * bind, which fetches the name text, the status animation view, and the left and right texts by
 * id. Any id not found stops bind with a NullPointerException carrying that id's resource name,
 * instead of returning a binding with a null field.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout dss_main_item.xml (written in the shape of a generated ViewBinding).
 */
public final class DssMainItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dssName;

  /**
   * An animation view from the Lottie library, found under id device_status.
   */
  @NonNull
  public final LottieAnimationView deviceStatus;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Private; bind is the only caller, and it passes each view only after its null check.
   */
  private DssMainItemBinding(@NonNull View rootView, @NonNull TextView dssName, @NonNull LottieAnimationView deviceStatus, @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.dssName = dssName;
    this.deviceStatus = deviceStatus;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DssMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent
   * without adding it. Passing true adds it with addView, which fails on a null parent.
   */
  @NonNull
  public static DssMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dss_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DssMainItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matches the constructor: dss_name, device_status, left_text, right_text. A
      // missing left_text leaves right_text unchecked.
      id = R.id.dss_name;
      TextView dssName = ViewBindings.findChildViewById(rootView, id);
      if (dssName == null) {
        break missingId;
      }

      id = R.id.device_status;
      LottieAnimationView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // No narrowing cast of the root, so any root view type is accepted.
      return new DssMainItemBinding((View) rootView, dssName, deviceStatus, leftText, rightText);
    }
    // Converts the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
