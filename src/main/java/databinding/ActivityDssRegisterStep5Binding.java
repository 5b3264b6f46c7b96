/*
 * Binds the views of the fifth register step, whose layout root is a ViewFlipper: bind looks up
 * nine required descendants by id in a fixed order and stops at the first missing one with a
 * NullPointerException naming it. viewFlipper is not looked up but is the root cast to
 * ViewFlipper, so it and getRoot() return the same object.
 */
package databinding;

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
import com.lanritia.visualfy.ui.customviews.LoadingButton;

/**
 * View binding for layout activity_dss_register_step5.xml
 */
public final class ActivityDssRegisterStep5Binding implements ViewBinding {
  /**
   * Same object as viewFlipper; bind casts the inflated root to ViewFlipper for both.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView connectMicHelpLabel1;

  /**
   * Declared as LoadingButton, so the view under continue_button must be one or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button goButton;

  @NonNull
  public final TextView noMoreMics;

  @NonNull
  public final Toolbar toolbar0;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final Toolbar toolbar3;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Public constructor taking the root and viewFlipper separately; bind passes the same object for
   * both.
   */
  public ActivityDssRegisterStep5Binding(@NonNull ViewFlipper rootView, @NonNull TextView connectMicHelpLabel1, @NonNull LoadingButton continueButton, @NonNull Button doneButton, @NonNull Button goButton, @NonNull TextView noMoreMics, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbar1, @NonNull Toolbar toolbar2, @NonNull Toolbar toolbar3, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.connectMicHelpLabel1 = connectMicHelpLabel1;
    this.continueButton = continueButton;
    this.doneButton = doneButton;
    this.goButton = goButton;
    this.noMoreMics = noMoreMics;
    this.toolbar0 = toolbar0;
    this.toolbar1 = toolbar1;
    this.toolbar2 = toolbar2;
    this.toolbar3 = toolbar3;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDssRegisterStep5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDssRegisterStep5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, then attaches it by
    // hand when asked.
    View root = inflater.inflate(R.layout.activity_dss_register_step5, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDssRegisterStep5Binding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path can name the id that failed.
    int id;
    missingId: {
      id = R.id.connect_mic_help_label_1;
      TextView connectMicHelpLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (connectMicHelpLabel1 == null) {
        break missingId;
      }

      id = R.id.continue_button;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.go_button;
      Button goButton = ViewBindings.findChildViewById(rootView, id);
      if (goButton == null) {
        break missingId;
      }

      id = R.id.no_more_mics;
      TextView noMoreMics = ViewBindings.findChildViewById(rootView, id);
      if (noMoreMics == null) {
        break missingId;
      }

      // All four toolbars, toolbar_0 through toolbar_3, are required; a layout lacking any one
      // fails at that id.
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

      id = R.id.toolbar_3;
      Toolbar toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }

      // A cast, not a lookup, because findChildViewById skips the root; a root that is not a
      // ViewFlipper throws ClassCastException here.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new ActivityDssRegisterStep5Binding((ViewFlipper) rootView, connectMicHelpLabel1, continueButton, doneButton, goButton, noMoreMics, toolbar0, toolbar1, toolbar2, toolbar3, viewFlipper);
    }
    // Resolves the failed id to its resource name; only the first missing view is reported.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
