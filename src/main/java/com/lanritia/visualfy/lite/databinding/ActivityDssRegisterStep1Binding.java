/*
 * Binds the first DSS registration step, whose root is a ViewFlipper holding several toolbars and
 * option views. bind looks up every required child by id and throws, naming the first missing one;
 * the flipper itself is not looked up but taken from the root. Two fields, viewFlipper and
 * toolbar, are aliases the constructor fills from flipper and toolbar0, so they always point at
 * the same objects.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_dss_register_step1.xml
 */
public final class ActivityDssRegisterStep1Binding implements ViewBinding {
  /**
   * When built by bind, this is the same object as flipper and viewFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View continueToScanButton;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final View instructionsRead;

  @NonNull
  public final View linkToDssOption;

  @NonNull
  public final View newDssOption;

  @NonNull
  public final View okButton;

  @NonNull
  public final View sendInvitation;

  @NonNull
  public final Toolbar toolbar0;

  /** flipper and toolbar0 under the names androidx.activity.ActionRunnable case 10 uses. */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Alias of toolbar0, set in the constructor rather than passed in.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Only toolbar_0, toolbar_1, toolbar_2 and toolbar_4 are looked up, and each is required.
   */
  @NonNull
  public final Toolbar toolbar4;

  @NonNull
  public final View writeCodeDown;

  /**
   * Takes fourteen views; the aliases are not parameters, so callers cannot make them differ from
   * flipper and toolbar0.
   */
  public ActivityDssRegisterStep1Binding(@NonNull ViewFlipper rootView, @NonNull FrameLayout contentFrame, @NonNull View continueToScanButton, @NonNull ViewFlipper flipper, @NonNull View instructionsRead, @NonNull View linkToDssOption, @NonNull View newDssOption, @NonNull View okButton, @NonNull View sendInvitation, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbar1, @NonNull Toolbar toolbar2, @NonNull Toolbar toolbar4, @NonNull View writeCodeDown) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.continueToScanButton = continueToScanButton;
    this.flipper = flipper;
    this.instructionsRead = instructionsRead;
    this.linkToDssOption = linkToDssOption;
    this.newDssOption = newDssOption;
    this.okButton = okButton;
    this.sendInvitation = sendInvitation;
    this.toolbar0 = toolbar0;
    // Assigned from the parameters, not the fields, so the aliases do not depend on the order of
    // these assignments.
    this.viewFlipper = flipper;
    this.toolbar = toolbar0;
    this.toolbar1 = toolbar1;
    this.toolbar2 = toolbar2;
    this.toolbar4 = toolbar4;
    this.writeCodeDown = writeCodeDown;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDssRegisterStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDssRegisterStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; the root is attached below when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dss_register_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDssRegisterStep1Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so a break reports the view that failed; the lookup order
    // fixes which one is named when several are missing.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.continue_to_scan_button;
      View continueToScanButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToScanButton == null) {
        break missingId;
      }

      // The flipper is the root, so there is no lookup and no id update; if the root is not a
      // ViewFlipper, this cast throws ClassCastException after the first two lookups have passed.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.instructions_read;
      View instructionsRead = ViewBindings.findChildViewById(rootView, id);
      if (instructionsRead == null) {
        break missingId;
      }

      id = R.id.link_to_dss_option;
      View linkToDssOption = ViewBindings.findChildViewById(rootView, id);
      if (linkToDssOption == null) {
        break missingId;
      }

      id = R.id.new_dss_option;
      View newDssOption = ViewBindings.findChildViewById(rootView, id);
      if (newDssOption == null) {
        break missingId;
      }

      id = R.id.ok_button;
      View okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.send_invitation;
      View sendInvitation = ViewBindings.findChildViewById(rootView, id);
      if (sendInvitation == null) {
        break missingId;
      }

      // toolbar_0 feeds both toolbar0 and, through the constructor, toolbar.
      id = R.id.toolbar_0;
      Toolbar toolbar0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar0 == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.toolbar_4;
      Toolbar toolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar4 == null) {
        break missingId;
      }

      id = R.id.write_code_down;
      View writeCodeDown = ViewBindings.findChildViewById(rootView, id);
      if (writeCodeDown == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as flipper.
      return new ActivityDssRegisterStep1Binding((ViewFlipper) rootView, contentFrame, continueToScanButton, flipper, instructionsRead, linkToDssOption, newDssOption, okButton, sendInvitation, toolbar0, toolbar1, toolbar2, toolbar4, writeCodeDown);
    }
    // Converts the failing id to its resource name for the NullPointerException message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
