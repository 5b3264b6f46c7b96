/*
 * Binds the sliding configuration panel of an alert, whose root is a SlidingUpPanelLayout, to
 * typed fields for its title, icon, switch rows, subtext rows, arrow rows, dividers and test
 * button. inflate creates the tree, and bind looks up all eighteen children by id in alphabetical
 * order of their ids. bind stops at the first absent view with an exception naming it. getRoot and
 * getSlidingUpPanel both return the stored root, so either may be used to reach the panel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.ColoredAlertIcon;
import com.lanritia.visualfy.ui.customviews.TextArrow;
import com.lanritia.visualfy.ui.customviews.TextSubtext;
import com.lanritia.visualfy.ui.customviews.TextSwitch;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * View binding for layout alert_config_panel.xml (the sliding settings panel of an alert: switches, duration, detectors, Hue and vibration rows).
 */
public final class SlidingUpBinding implements ViewBinding {
  /**
   * Also the object getSlidingUpPanel returns; bind casts the inflated root to this type.
   */
  @NonNull
  private final SlidingUpPanelLayout rootView;

  @NonNull
  public final TextSubtext alertDurationLayout;

  @NonNull
  public final ColoredAlertIcon alertIconColor;

  @NonNull
  public final TextSwitch blinkSwitch;

  @NonNull
  public final TextView configurationTitle;

  @NonNull
  public final TextSubtext detectorsLayout;

  /**
   * detectorsLine and dragOval are bound as plain View, so only View methods such as setVisibility
   * are available without a cast.
   */
  @NonNull
  public final View detectorsLine;

  @NonNull
  public final View dragOval;

  @NonNull
  public final TextSwitch flashSwitch;

  @NonNull
  public final TextSwitch fullscreenSwitch;

  @NonNull
  public final TextSwitch hideSoundSwitch;

  @NonNull
  public final TextSubtext hueLayout;

  /**
   * hueState and vibrationState are TextArrow views, separate objects from the TextSubtext views
   * held in hueLayout and vibrationLayout.
   */
  @NonNull
  public final TextArrow hueState;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView soundInfoDetectors;

  /**
   * Bound from switch_row; it is a TextSwitch like blinkSwitch, flashSwitch, fullscreenSwitch and
   * hideSoundSwitch, and each of these is a distinct view.
   */
  @NonNull
  public final TextSwitch switchRow;

  @NonNull
  public final Button test;

  @NonNull
  public final TextSubtext vibrationLayout;

  @NonNull
  public final TextArrow vibrationState;

  /**
   * Public with nineteen positional parameters; the order here, root first and then the fields
   * alphabetically, must match the call at the end of bind.
   */
  public SlidingUpBinding(@NonNull SlidingUpPanelLayout rootView, @NonNull TextSubtext alertDurationLayout, @NonNull ColoredAlertIcon alertIconColor, @NonNull TextSwitch blinkSwitch, @NonNull TextView configurationTitle, @NonNull TextSubtext detectorsLayout, @NonNull View detectorsLine, @NonNull View dragOval, @NonNull TextSwitch flashSwitch, @NonNull TextSwitch fullscreenSwitch, @NonNull TextSwitch hideSoundSwitch, @NonNull TextSubtext hueLayout, @NonNull TextArrow hueState, @NonNull LinearLayout linearLayout, @NonNull TextView soundInfoDetectors, @NonNull TextSwitch switchRow, @NonNull Button test, @NonNull TextSubtext vibrationLayout, @NonNull TextArrow vibrationState) {
    this.rootView = rootView;
    this.alertDurationLayout = alertDurationLayout;
    this.alertIconColor = alertIconColor;
    this.blinkSwitch = blinkSwitch;
    this.configurationTitle = configurationTitle;
    this.detectorsLayout = detectorsLayout;
    this.detectorsLine = detectorsLine;
    this.dragOval = dragOval;
    this.flashSwitch = flashSwitch;
    this.fullscreenSwitch = fullscreenSwitch;
    this.hideSoundSwitch = hideSoundSwitch;
    this.hueLayout = hueLayout;
    this.hueState = hueState;
    this.linearLayout = linearLayout;
    this.soundInfoDetectors = soundInfoDetectors;
    this.switchRow = switchRow;
    this.test = test;
    this.vibrationLayout = vibrationLayout;
    this.vibrationState = vibrationState;
  }

  /**
   * Returns the panel typed as SlidingUpPanelLayout, narrowing the View type that ViewBinding
   * declares, so callers need no cast.
   */
  @Override
  @NonNull
  public SlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because inflation itself never
    // attaches the root.
    View root = inflater.inflate(R.layout.alert_config_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingUpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when the block is left early, id names the
    // view that was not found.
    missingId: {
      id = R.id.alert_duration_layout;
      TextSubtext alertDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (alertDurationLayout == null) {
        break missingId;
      }

      id = R.id.alert_icon_color;
      ColoredAlertIcon alertIconColor = ViewBindings.findChildViewById(rootView, id);
      if (alertIconColor == null) {
        break missingId;
      }

      id = R.id.blink_switch;
      TextSwitch blinkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blinkSwitch == null) {
        break missingId;
      }

      id = R.id.configuration_title;
      TextView configurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (configurationTitle == null) {
        break missingId;
      }

      id = R.id.detectors_layout;
      TextSubtext detectorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectorsLayout == null) {
        break missingId;
      }

      id = R.id.detectors_line;
      View detectorsLine = ViewBindings.findChildViewById(rootView, id);
      if (detectorsLine == null) {
        break missingId;
      }

      // drag_oval is required like every other id here; a layout without it makes bind throw, even
      // though the field is only a View.
      id = R.id.drag_oval;
      View dragOval = ViewBindings.findChildViewById(rootView, id);
      if (dragOval == null) {
        break missingId;
      }

      id = R.id.flash_switch;
      TextSwitch flashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (flashSwitch == null) {
        break missingId;
      }

      id = R.id.fullscreen_switch;
      TextSwitch fullscreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenSwitch == null) {
        break missingId;
      }

      id = R.id.hide_sound_switch;
      TextSwitch hideSoundSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hideSoundSwitch == null) {
        break missingId;
      }

      id = R.id.hue_layout;
      TextSubtext hueLayout = ViewBindings.findChildViewById(rootView, id);
      if (hueLayout == null) {
        break missingId;
      }

      id = R.id.hue_state;
      TextArrow hueState = ViewBindings.findChildViewById(rootView, id);
      if (hueState == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.sound_info_detectors;
      TextView soundInfoDetectors = ViewBindings.findChildViewById(rootView, id);
      if (soundInfoDetectors == null) {
        break missingId;
      }

      id = R.id.switch_row;
      TextSwitch switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = R.id.test;
      Button test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.vibration_layout;
      TextSubtext vibrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vibrationLayout == null) {
        break missingId;
      }

      id = R.id.vibration_state;
      TextArrow vibrationState = ViewBindings.findChildViewById(rootView, id);
      if (vibrationState == null) {
        break missingId;
      }

      // The root cast to SlidingUpPanelLayout happens only after all eighteen lookups succeed; a
      // wrong root type then throws ClassCastException instead of the missing-view error.
      return new SlidingUpBinding((SlidingUpPanelLayout) rootView, alertDurationLayout, alertIconColor, blinkSwitch, configurationTitle, detectorsLayout, detectorsLine, dragOval, flashSwitch, fullscreenSwitch, hideSoundSwitch, hueLayout, hueState, linearLayout, soundInfoDetectors, switchRow, test, vibrationLayout, vibrationState);
    }
    // Reached only through a break, with id set to the first failing lookup, e.g. detectors_line
    // when alert_duration_layout through detectors_layout were all found.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }

  /** The panel layout itself. */
  @NonNull
  public SlidingUpPanelLayout getSlidingUpPanel() {
    // Same object and same type as getRoot returns; both read the one stored root.
    return rootView;
  }
}
