/*
 * Wraps the alert_vibration_patterns layout, keeping only its two id-bearing controls: a
 * TextRadioButton for the custom option and a TextSwitch for vibration. inflate inflates
 * unattached and adds to the parent on request, and bind looks up both controls, throwing with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.TextRadioButton;
import com.lanritia.visualfy.ui.customviews.TextSwitch;

/**
 * View binding for layout alert_vibration_patterns.xml (the vibration on/off switch and the pattern options; custom opens the recorder).
 */
public final class PatternsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextRadioButton custom;

  @NonNull
  public final TextSwitch vibrationSwitch;

  public PatternsBinding(@NonNull ConstraintLayout rootView, @NonNull TextRadioButton custom, @NonNull TextSwitch vibrationSwitch) {
    this.rootView = rootView;
    this.custom = custom;
    this.vibrationSwitch = vibrationSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatternsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; with attachToParent true the parent must not be null, as
    // addView is called on it.
    View root = inflater.inflate(R.layout.alert_vibration_patterns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternsBinding bind(@NonNull View rootView) {
    int id;
    // custom is looked up before vibration_switch, so if both are absent the message names custom.
    missingId: {
      id = R.id.custom;
      TextRadioButton custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.vibration_switch;
      TextSwitch vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vibrationSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after both lookups have passed.
      return new PatternsBinding((ConstraintLayout) rootView, custom, vibrationSwitch);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
