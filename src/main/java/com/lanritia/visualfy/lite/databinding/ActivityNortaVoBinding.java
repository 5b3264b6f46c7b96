/*
 * Holds the views of the microphone deregistering screen. inflate creates the layout and passes
 * its root to bind. bind checks that each required child id is present and then builds the
 * binding, or throws with the resource name of the first id it could not find. The root is a
 * ViewFlipper stored twice, as rootView and as flipper, while flipperTwo is a separate flipper
 * found inside it.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_norta_vo.xml (deregistering a microphone from its DSS).
 */
public final class ActivityNortaVoBinding implements ViewBinding {
  /**
   * Same object as flipper; getRoot returns it.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView deregisteringTextView;

  /**
   * Not looked up by id: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ViewFlipper flipperTwo;

  @NonNull
  public final Toolbar toolbar0;

  @NonNull
  public final Toolbar toolbarTwo;

  @NonNull
  public final Button unregisterMicButton;

  public ActivityNortaVoBinding(@NonNull ViewFlipper rootView, @NonNull TextView deregisteringTextView, @NonNull ViewFlipper flipper, @NonNull ViewFlipper flipperTwo, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbarTwo, @NonNull Button unregisterMicButton) {
    this.rootView = rootView;
    this.deregisteringTextView = deregisteringTextView;
    this.flipper = flipper;
    this.flipperTwo = flipperTwo;
    this.toolbar0 = toolbar0;
    this.toolbarTwo = toolbarTwo;
    this.unregisterMicButton = unregisterMicButton;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNortaVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNortaVoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // When attachToParent is true, parent must be non-null because the root is added by hand next.
    View root = inflater.inflate(R.layout.activity_norta_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNortaVoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is looked up before the root is cast, so a layout missing it yields the
      // missing-id exception even if its root is not a ViewFlipper.
      id = R.id.deregistering_text_view;
      TextView deregisteringTextView = ViewBindings.findChildViewById(rootView, id);
      if (deregisteringTextView == null) {
        break missingId;
      }

      // No lookup here: the root itself is the flipper, and a root of another type throws
      // ClassCastException at this cast.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.flipper_two;
      ViewFlipper flipperTwo = ViewBindings.findChildViewById(rootView, id);
      if (flipperTwo == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar0 == null) {
        break missingId;
      }

      // Uses id toolbar_two, while toolbar0 above comes from toolbar_0.
      id = R.id.toolbar_two;
      Toolbar toolbarTwo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTwo == null) {
        break missingId;
      }

      id = R.id.unregister_mic_button;
      Button unregisterMicButton = ViewBindings.findChildViewById(rootView, id);
      if (unregisterMicButton == null) {
        break missingId;
      }

      return new ActivityNortaVoBinding((ViewFlipper) rootView, deregisteringTextView, flipper, flipperTwo, toolbar0, toolbarTwo, unregisterMicButton);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
