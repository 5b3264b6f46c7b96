/*
 * Binds the too-noisy page of the ambiance check: bind looks up the loading check button, the
 * cancel button and the toolbar, and the constructor stores each one, storing the two buttons a
 * second time under other field names. DssRecordAmbianceBinding and RemoteRecordBinding call this
 * bind on the page view they find by check_ambiance_noise.
 */
package databinding;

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
import com.lanritia.visualfy.ui.customviews.LoadingButton;

/**
 * View binding for layout check_ambiance_noise.xml (the too-noisy page: check again or give up).
 */
public final class CheckAmbianceNoiseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton checkButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Toolbar toolbar;

  /** Same view as checkButton, under the name the click handlers use. */
  @NonNull
  public final LoadingButton recordAgain;

  /** Same view as cancelButton, under the name the click handlers use. */
  @NonNull
  public final Button recordRetry;

  /**
   * Each alias is the same object as its source, not a copy, so state set through recordAgain is
   * seen through checkButton, and a click listener set through one name replaces one set through
   * the other.
   */
  public CheckAmbianceNoiseBinding(@NonNull ConstraintLayout rootView, @NonNull LoadingButton checkButton, @NonNull Button cancelButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.cancelButton = cancelButton;
    this.toolbar = toolbar;
    this.recordAgain = checkButton;
    this.recordRetry = cancelButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAmbianceNoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAmbianceNoiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_ambiance_noise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAmbianceNoiseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_button;
      LoadingButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      // Lookups run in the order check_button, cancel, toolbar, which decides which id the
      // exception names when several are missing.
      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast throws ClassCastException otherwise, after
      // all three lookups have passed.
      return new CheckAmbianceNoiseBinding((ConstraintLayout) rootView, checkButton, cancelButton, toolbar);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
