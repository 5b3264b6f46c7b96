// Generated-style view binding for res/layout/activity_connect_notification_permission.xml, written by hand (no binding compiler runs).
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * Views of the screen asking for Do Not Disturb access for Visualfy Connect.
 */
public final class ActivityConnectNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button agreeButton;

  @NonNull
  public final Button doNotAgreeButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConnectNotificationPermissionBinding(@NonNull ConstraintLayout rootView, @NonNull Button agreeButton, @NonNull Button doNotAgreeButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.doNotAgreeButton = doNotAgreeButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectNotificationPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.agree_button;
      Button agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.do_not_agree_button;
      Button doNotAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (doNotAgreeButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityConnectNotificationPermissionBinding((ConstraintLayout) rootView, agreeButton, doNotAgreeButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
