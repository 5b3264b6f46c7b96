/*
 * Binds the views of activity_alert_vibration_configuration, rooted in a ViewFlipper that holds
 * two included layouts (a custom-vibration panel and a patterns panel), a nested flipper and a
 * toolbar. Inflation always ends in bind, which finds each child by id, wraps each included layout
 * in its own binding and returns the holder. Any absent view ends the lookup with an exception
 * naming it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.CustomVibrationBinding;
import app.binding.PatternsBinding;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_alert_vibration_configuration.xml
 */
public final class ActivityAlertVibrationConfigurationBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Included layouts are kept as their own bindings, so their inner views are reached through
   * those objects rather than through this class.
   */
  @NonNull
  public final CustomVibrationBinding alertVibrationCustom;

  @NonNull
  public final PatternsBinding alertVibrationPatterns;

  @NonNull
  public final ViewFlipper flipperTwo;

  @NonNull
  public final Toolbar toolbarOne;

  public ActivityAlertVibrationConfigurationBinding(@NonNull ViewFlipper rootView, @NonNull CustomVibrationBinding alertVibrationCustom, @NonNull PatternsBinding alertVibrationPatterns, @NonNull ViewFlipper flipperTwo, @NonNull Toolbar toolbarOne) {
    this.rootView = rootView;
    this.alertVibrationCustom = alertVibrationCustom;
    this.alertVibrationPatterns = alertVibrationPatterns;
    this.flipperTwo = flipperTwo;
    this.toolbarOne = toolbarOne;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertVibrationConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertVibrationConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alert_vibration_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertVibrationConfigurationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.alert_vibration_custom;
      View alertVibrationCustomView = ViewBindings.findChildViewById(rootView, id);
      if (alertVibrationCustomView == null) {
        break missingId;
      }
      // Once the include's root view is found, its inner views are resolved by
      // CustomVibrationBinding.bind, not by this method.
      CustomVibrationBinding alertVibrationCustom = CustomVibrationBinding.bind(alertVibrationCustomView);

      id = R.id.alert_vibration_patterns;
      View alertVibrationPatternsView = ViewBindings.findChildViewById(rootView, id);
      if (alertVibrationPatternsView == null) {
        break missingId;
      }
      PatternsBinding alertVibrationPatterns = PatternsBinding.bind(alertVibrationPatternsView);

      // flipper_two is a child flipper, separate from the root flipper that getRoot returns.
      id = R.id.flipper_two;
      ViewFlipper flipperTwo = ViewBindings.findChildViewById(rootView, id);
      if (flipperTwo == null) {
        break missingId;
      }

      id = R.id.toolbar_one;
      Toolbar toolbarOne = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOne == null) {
        break missingId;
      }

      // rootView is cast to ViewFlipper only here, after all four lookups succeed. A root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ActivityAlertVibrationConfigurationBinding((ViewFlipper) rootView, alertVibrationCustom, alertVibrationPatterns, flipperTwo, toolbarOne);
    }
    // id still holds the last id tried, the one that broke out of the block, so the message names
    // the absent view, for example toolbar_one when only that lookup failed.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
