/*
 * Wraps the activity_dss_register_step4 screen, whose root is a ViewFlipper, exposing its continue
 * button, name input and toolbar. inflate builds the screen unattached and hands it to bind, which
 * checks the three child ids in order and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.LoadingButton;

/**
 * View binding for layout activity_dss_register_step4.xml (naming the DSS after its firmware is up to date).
 */
public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final Toolbar toolbar;

  /**
   * When built through bind, rootView and flipper receive the same object.
   */
  public LayoutBinding(@NonNull ViewFlipper rootView, @NonNull LoadingButton continueButton, @NonNull ViewFlipper flipper, @NonNull TextInputEditText nameInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.flipper = flipper;
    this.nameInput = nameInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so layout params still come from the parent; attaching
    // happens below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_dss_register_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.continue_button;
      LoadingButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The flipper is the root itself rather than a child, and findChildViewById searches only
      // below the root, so it is taken by cast; a root of any other type throws
      // ClassCastException.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The step's toolbar carries the id toolbar_0, the same id OwnerBinding looks up in its own
      // layout.
      id = R.id.toolbar_0;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutBinding((ViewFlipper) rootView, continueButton, flipper, nameInput, toolbar);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
