// Generated-style view binding for res/layout/activity_alarm_clock_configuration.xml, written by hand (no binding compiler runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.TextArrow;
import com.lanritia.visualfy.ui.customviews.TextSubtext;
import com.lanritia.visualfy.ui.customviews.TextSwitch;

/**
 * Views of the alarm clock configuration screen.
 */
public final class AlarmClockConfigurationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; a root of any other type fails with
   * ClassCastException in bind and never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextSubtext alertDuration;

  @NonNull
  public final TextSwitch blinkSwitch;

  @NonNull
  public final TextSwitch flashSwitch;

  @NonNull
  public final TextSwitch fullscreenSwitch;

  @NonNull
  public final TextSubtext hueLayout;

  @NonNull
  public final TextSubtext nameLayout;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timerColor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextArrow vibrationIndicator;

  /**
   * Found among the root's children by R.id.vibration_layout, so it is a separate field from
   * rootView even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout vibrationLayout;

  /** Holder of the week-days bar (hidden until the repeat switch is on); set by bind. */
  @Nullable
  public android.widget.LinearLayout weekdaysLayout;

  /** Switch that shows the week-days bar (SwitchCheckedListener action 0); set by bind. */
  @Nullable
  public TextSwitch repeatSwitch;

  /** Stub the week-days bar replaces; set by bind. */
  @Nullable
  public android.view.ViewStub weekdaysStub;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * three nullable fields are left null here and are filled in by bind afterwards.
   */
  private AlarmClockConfigurationBinding(@NonNull ConstraintLayout rootView, @NonNull TextSubtext alertDuration, @NonNull TextSwitch blinkSwitch, @NonNull TextSwitch flashSwitch, @NonNull TextSwitch fullscreenSwitch, @NonNull TextSubtext hueLayout, @NonNull TextSubtext nameLayout, @NonNull TextView timeText, @NonNull TextView timerColor, @NonNull Toolbar toolbar, @NonNull TextArrow vibrationIndicator, @NonNull ConstraintLayout vibrationLayout) {
    this.rootView = rootView;
    this.alertDuration = alertDuration;
    this.blinkSwitch = blinkSwitch;
    this.flashSwitch = flashSwitch;
    this.fullscreenSwitch = fullscreenSwitch;
    this.hueLayout = hueLayout;
    this.nameLayout = nameLayout;
    this.timeText = timeText;
    this.timerColor = timerColor;
    this.toolbar = toolbar;
    this.vibrationIndicator = vibrationIndicator;
    this.vibrationLayout = vibrationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root have no parent LayoutParams
   * to be built from and are dropped.
   */
  @NonNull
  public static AlarmClockConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmClockConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated view itself, which bind needs;
    // with true it would return the parent. The parent, when given, still lets the root get
    // LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_alarm_clock_configuration, parent, false);
    // A true attachToParent needs a non-null parent, because the view is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmClockConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    // Each step stores its id in id before searching, and a null result breaks out of this block
    // to the throw below. Lookups run top to bottom, so when several views are missing only the
    // first in this order is named, e.g. alert_duration_layout ahead of blink_switch.
    missingId: {
      id = R.id.alert_duration_layout;
      TextSubtext alertDuration = ViewBindings.findChildViewById(rootView, id);
      if (alertDuration == null) {
        break missingId;
      }

      id = R.id.blink_switch;
      TextSwitch blinkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (blinkSwitch == null) {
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

      id = R.id.hue_layout;
      TextSubtext hueLayout = ViewBindings.findChildViewById(rootView, id);
      if (hueLayout == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextSubtext nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timer_color;
      TextView timerColor = ViewBindings.findChildViewById(rootView, id);
      if (timerColor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vibration_indicator;
      TextArrow vibrationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vibrationIndicator == null) {
        break missingId;
      }

      id = R.id.vibration_layout;
      ConstraintLayout vibrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (vibrationLayout == null) {
        break missingId;
      }

      // Reached only when all eleven required lookups returned views; the cast to ConstraintLayout
      // throws if the root is another type.
      AlarmClockConfigurationBinding binding = new AlarmClockConfigurationBinding((ConstraintLayout) rootView, alertDuration, blinkSwitch, flashSwitch, fullscreenSwitch, hueLayout, nameLayout, timeText, timerColor, toolbar, vibrationIndicator, vibrationLayout);
      // These three lookups are optional: a missing view leaves its field null instead of
      // throwing. They run once, here, so a view added or replaced later, such as by inflating the
      // stub, does not show up in these fields.
      binding.weekdaysLayout = ViewBindings.findChildViewById(rootView, R.id.weekdays_layout);
      binding.weekdaysStub = ViewBindings.findChildViewById(rootView, R.id.weekdays_stub);
      binding.repeatSwitch = ViewBindings.findChildViewById(rootView, R.id.repeat_switch);
      return binding;
    }
    // id still holds the id whose lookup failed, because each break comes right after its id was
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
