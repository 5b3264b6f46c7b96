/*
 * Binds the alert-duration layout: the toolbar and one radio button each for two, three, five, ten
 * and twenty seconds. bind checks each required child in turn and throws, naming the first one
 * missing. The root itself must be a ConstraintLayout, since it is cast when the binding is built.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout alert_duration_layout.xml (how long an alert keeps ringing).
 */
public final class ActivityAlertDurationConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton fiveSeconds;

  @NonNull
  public final RadioButton tenSeconds;

  @NonNull
  public final RadioButton threeSeconds;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton twentySeconds;

  @NonNull
  public final RadioButton twoSeconds;

  /**
   * Public, so a binding can also be built from views found elsewhere; the arguments are stored as
   * given, one per field.
   */
  public ActivityAlertDurationConfigurationBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton fiveSeconds, @NonNull RadioButton tenSeconds, @NonNull RadioButton threeSeconds, @NonNull Toolbar toolbar, @NonNull RadioButton twentySeconds, @NonNull RadioButton twoSeconds) {
    this.rootView = rootView;
    this.fiveSeconds = fiveSeconds;
    this.tenSeconds = tenSeconds;
    this.threeSeconds = threeSeconds;
    this.toolbar = toolbar;
    this.twentySeconds = twentySeconds;
    this.twoSeconds = twoSeconds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, so callers get the root without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityAlertDurationConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertDurationConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.alert_duration_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertDurationConfigurationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it names the failing view; lookups run
    // alphabetically by id, so with both ten_seconds and two_seconds missing the message reports
    // ten_seconds.
    missingId: {
      id = R.id.five_seconds;
      RadioButton fiveSeconds = ViewBindings.findChildViewById(rootView, id);
      if (fiveSeconds == null) {
        break missingId;
      }

      id = R.id.ten_seconds;
      RadioButton tenSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tenSeconds == null) {
        break missingId;
      }

      id = R.id.three_seconds;
      RadioButton threeSeconds = ViewBindings.findChildViewById(rootView, id);
      if (threeSeconds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.twenty_seconds;
      RadioButton twentySeconds = ViewBindings.findChildViewById(rootView, id);
      if (twentySeconds == null) {
        break missingId;
      }

      id = R.id.two_seconds;
      RadioButton twoSeconds = ViewBindings.findChildViewById(rootView, id);
      if (twoSeconds == null) {
        break missingId;
      }

      // The cast runs only after all six children are found; a root of any other type fails here
      // with ClassCastException rather than the missing-view message.
      return new ActivityAlertDurationConfigurationBinding((ConstraintLayout) rootView, fiveSeconds, tenSeconds, threeSeconds, toolbar, twentySeconds, twoSeconds);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
