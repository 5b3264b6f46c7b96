/*
 * Binds the help pages shown while the DSS cannot be found: a root ViewFlipper, a nested flipper,
 * two toolbars and six buttons. bind finds each required child by id and throws, naming the first
 * absent one; the outer flipper is taken from the root rather than looked up. Several field names
 * differ from their ids, so match them by the lookups in bind, not by name.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_ixre_tia.xml (help pages shown when the DSS is not found on the Wi-Fi).
 */
public final class ActivityIxreTiaBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button blinkingButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button fixedButton;

  /**
   * The root view itself, so it equals getRoot() when built by bind.
   */
  @NonNull
  public final ViewFlipper flipper;

  /**
   * Filled from R.id.retry_button despite its name.
   */
  @NonNull
  public final Button retryView;

  @NonNull
  public final Button stillFixedButton;

  @NonNull
  public final Button supportButton;

  /**
   * Filled from R.id.toolbar_0; toolbarView below comes from toolbar_1.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * A flipper found below the root by R.id.view_flipper, separate from flipper.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  public ActivityIxreTiaBinding(@NonNull ViewFlipper rootView, @NonNull Button blinkingButton, @NonNull Button closeButton, @NonNull Button fixedButton, @NonNull ViewFlipper flipper, @NonNull Button retryView, @NonNull Button stillFixedButton, @NonNull Button supportButton, @NonNull Toolbar toolbar, @NonNull Toolbar toolbarView, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.blinkingButton = blinkingButton;
    this.closeButton = closeButton;
    this.fixedButton = fixedButton;
    this.flipper = flipper;
    this.retryView = retryView;
    this.stillFixedButton = stillFixedButton;
    this.supportButton = supportButton;
    this.toolbar = toolbar;
    this.toolbarView = toolbarView;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxreTiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxreTiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView below when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_ixre_tia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxreTiaBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the failing one in id; with both
    // close_button and support_button missing, close_button is named.
    missingId: {
      id = R.id.blinking_button;
      Button blinkingButton = ViewBindings.findChildViewById(rootView, id);
      if (blinkingButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fixed_button;
      Button fixedButton = ViewBindings.findChildViewById(rootView, id);
      if (fixedButton == null) {
        break missingId;
      }

      // The outer flipper is the root itself: there is no lookup, and a root of another type
      // throws ClassCastException here, once the first three buttons are found.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.retry_button;
      Button retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) {
        break missingId;
      }

      id = R.id.still_fixed_button;
      Button stillFixedButton = ViewBindings.findChildViewById(rootView, id);
      if (stillFixedButton == null) {
        break missingId;
      }

      id = R.id.support_button;
      Button supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root is cast once more for the root field.
      return new ActivityIxreTiaBinding((ViewFlipper) rootView, blinkingButton, closeButton, fixedButton, flipper, retryView, stillFixedButton, supportButton, toolbar, toolbarView, viewFlipper);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
