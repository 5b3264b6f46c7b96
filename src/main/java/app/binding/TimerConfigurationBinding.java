/*
 * Inflates the timer configuration layout and gathers its controls into one immutable holder. The
 * static inflate method builds the view tree, looks up every required child by id in a fixed order
 * and stops at the first one it cannot find, throwing with that view's resource name; only when
 * all are present does it call the constructor. The constructor itself just stores references, so
 * code that builds the binding directly skips those checks. Callers read the public final fields,
 * and root comes back detached from any parent because inflation passes none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.TextArrow;
import com.lanritia.visualfy.ui.customviews.TextSubtext;
import com.lanritia.visualfy.ui.customviews.TextSwitch;
import com.google.android.material.appbar.AppBarLayout;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

import df.CoroutineHelper;

public final class TimerConfigurationBinding {
  /**
   * Filled from the view with id alert_duration_layout.
   */
  public final TextSubtext alertDuration;

  public final TextSwitch blinkSwitch;

  /**
   * Holds the view with id date_and_time_picker.
   */
  public final TextView dateAndTime;

  public final TextSwitch flashSwitch;

  public final TextSwitch fullscreenSwitch;

  public final TextSubtext hueLayout;

  /**
   * The TextArrow found at hue_state; hueLayout holds the TextSubtext at hue_layout, while the
   * hue_constraint_layout view is checked but not kept.
   */
  public final TextArrow hueState;

  /**
   * The inflated layout's root; inflate casts it to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException.
   */
  public final ConstraintLayout root;

  public final TextSubtext nameLayout;

  public final TextSubtext repeatLayout;

  public final TextSwitch repeatSwitch;

  public final TextView timerColor;

  public final Toolbar toolbar;

  /**
   * The vibration row is kept as two fields: this ConstraintLayout container and the TextArrow in
   * vibrationState.
   */
  public final ConstraintLayout vibrationLayout;

  public final TextArrow vibrationState;

  public final LinearLayout weekdaysLayout;

  /**
   * A ViewStub inflates its layout only when asked, so whatever layout it names is absent from the
   * tree until a caller inflates the stub, after which the stub leaves the hierarchy.
   */
  public final ViewStub weekdaysStub;

  /**
   * Assigns each argument to its field with no null or type checks; inflate is the path that
   * guarantees every argument is present.
   */
  public TimerConfigurationBinding(ConstraintLayout root, TextSubtext alertDuration,
      TextSwitch blinkSwitch, TextView dateAndTime, TextSwitch flashSwitch,
      TextSwitch fullscreenSwitch, TextSubtext hueLayout, TextArrow hueState,
      TextSubtext nameLayout, TextSubtext repeatLayout, TextSwitch repeatSwitch,
      TextView timerColor, Toolbar toolbar, ConstraintLayout vibrationLayout,
      TextArrow vibrationState, LinearLayout weekdaysLayout, ViewStub weekdaysStub) {
    this.root = root;
    this.alertDuration = alertDuration;
    this.blinkSwitch = blinkSwitch;
    this.dateAndTime = dateAndTime;
    this.flashSwitch = flashSwitch;
    this.fullscreenSwitch = fullscreenSwitch;
    this.hueLayout = hueLayout;
    this.hueState = hueState;
    this.nameLayout = nameLayout;
    this.repeatLayout = repeatLayout;
    this.repeatSwitch = repeatSwitch;
    this.timerColor = timerColor;
    this.toolbar = toolbar;
    this.vibrationLayout = vibrationLayout;
    this.vibrationState = vibrationState;
    this.weekdaysLayout = weekdaysLayout;
    this.weekdaysStub = weekdaysStub;
  }

  // Every required child is looked up in turn; the first one missing is reported by its resource name.
  public static TimerConfigurationBinding inflate(LayoutInflater inflater) {
    // Before each lookup id is set to the id being sought, so when a check fails it still names
    // the missing view for the error message after the nested blocks.
    int id;
    // No parent is passed and attachToRoot is false, so the returned root has no layout parameters
    // from a container and is not attached anywhere.
    View view = inflater.inflate(R.layout.timer_configuration, null, false);
    id = R.id.alert_duration_layout;
    // A null result counts as missing; the cast also fails with ClassCastException if the view
    // with this id has a different type.
    TextSubtext alertDurationLayout = (TextSubtext) CoroutineHelper.findChildViewById(view, R.id.alert_duration_layout);
    if (alertDurationLayout != null) {
      id = R.id.app_bar_layout;
      // The app bar must be present but is not passed to the constructor; the same holds for
      // configuration_text, date_layout, devices_title, devices_title_separator,
      // hue_constraint_layout, line2, line3, list, phone_notifications_text and
      // timer_screen_color, so removing any of them from the layout makes inflate throw even
      // though the binding never exposes them.
      AppBarLayout appBarLayout = (AppBarLayout) CoroutineHelper.findChildViewById(view, R.id.app_bar_layout);
      if (appBarLayout != null) {
        id = R.id.blink_switch;
        TextSwitch blinkSwitch = (TextSwitch) CoroutineHelper.findChildViewById(view, R.id.blink_switch);
        if (blinkSwitch != null) {
          id = R.id.configuration_text;
          TextView configurationText = (TextView) CoroutineHelper.findChildViewById(view, R.id.configuration_text);
          if (configurationText != null) {
            id = R.id.date_and_time_picker;
            // This view becomes the dateAndTime field.
            TextView dateAndTimePicker = (TextView) CoroutineHelper.findChildViewById(view, R.id.date_and_time_picker);
            if (dateAndTimePicker != null) {
              id = R.id.date_layout;
              RoundKornerRelativeLayout dateLayout = (RoundKornerRelativeLayout) CoroutineHelper.findChildViewById(view, R.id.date_layout);
              if (dateLayout != null) {
                id = R.id.devices_title;
                TextView devicesTitle = (TextView) CoroutineHelper.findChildViewById(view, R.id.devices_title);
                if (devicesTitle != null) {
                  id = R.id.devices_title_separator;
                  // No cast here: a plain View is enough for a separator that is only checked for
                  // presence.
                  View devicesTitleSeparator = CoroutineHelper.findChildViewById(view, R.id.devices_title_separator);
                  if (devicesTitleSeparator != null) {
                    id = R.id.flash_switch;
                    TextSwitch flashSwitch = (TextSwitch) CoroutineHelper.findChildViewById(view, R.id.flash_switch);
                    if (flashSwitch != null) {
                      id = R.id.fullscreen_switch;
                      TextSwitch fullscreenSwitch = (TextSwitch) CoroutineHelper.findChildViewById(view, R.id.fullscreen_switch);
                      if (fullscreenSwitch != null) {
                        id = R.id.hue_constraint_layout;
                        ConstraintLayout hueConstraintLayout = (ConstraintLayout) CoroutineHelper.findChildViewById(view, R.id.hue_constraint_layout);
                        if (hueConstraintLayout != null) {
                          id = R.id.hue_layout;
                          TextSubtext hueLayout = (TextSubtext) CoroutineHelper.findChildViewById(view, R.id.hue_layout);
                          if (hueLayout != null) {
                            id = R.id.hue_state;
                            TextArrow hueState = (TextArrow) CoroutineHelper.findChildViewById(view, R.id.hue_state);
                            if (hueState != null) {
                              id = R.id.line2;
                              View line2 = CoroutineHelper.findChildViewById(view, R.id.line2);
                              if (line2 != null) {
                                id = R.id.line3;
                                View line3 = CoroutineHelper.findChildViewById(view, R.id.line3);
                                if (line3 != null) {
                                  id = R.id.list;
                                  RecyclerView list = (RecyclerView) CoroutineHelper.findChildViewById(view, R.id.list);
                                  if (list != null) {
                                    id = R.id.name_layout;
                                    TextSubtext nameLayout = (TextSubtext) CoroutineHelper.findChildViewById(view, R.id.name_layout);
                                    if (nameLayout != null) {
                                      id = R.id.phone_notifications_text;
                                      TextView phoneNotificationsText = (TextView) CoroutineHelper.findChildViewById(view, R.id.phone_notifications_text);
                                      if (phoneNotificationsText != null) {
                                        id = R.id.repeat_layout;
                                        TextSubtext repeatLayout = (TextSubtext) CoroutineHelper.findChildViewById(view, R.id.repeat_layout);
                                        if (repeatLayout != null) {
                                          id = R.id.repeat_switch;
                                          TextSwitch repeatSwitch = (TextSwitch) CoroutineHelper.findChildViewById(view, R.id.repeat_switch);
                                          if (repeatSwitch != null) {
                                            id = R.id.timer_color;
                                            TextView timerColor = (TextView) CoroutineHelper.findChildViewById(view, R.id.timer_color);
                                            if (timerColor != null) {
                                              id = R.id.timer_screen_color;
                                              TextView timerScreenColor = (TextView) CoroutineHelper.findChildViewById(view, R.id.timer_screen_color);
                                              if (timerScreenColor != null) {
                                                id = R.id.toolbar;
                                                Toolbar toolbar = (Toolbar) CoroutineHelper.findChildViewById(view, R.id.toolbar);
                                                if (toolbar != null) {
                                                  id = R.id.vibration_layout;
                                                  ConstraintLayout vibrationLayout = (ConstraintLayout) CoroutineHelper.findChildViewById(view, R.id.vibration_layout);
                                                  if (vibrationLayout != null) {
                                                    id = R.id.vibration_state;
                                                    TextArrow vibrationState = (TextArrow) CoroutineHelper.findChildViewById(view, R.id.vibration_state);
                                                    if (vibrationState != null) {
                                                      id = R.id.weekdays_layout;
                                                      LinearLayout weekdaysLayout = (LinearLayout) CoroutineHelper.findChildViewById(view, R.id.weekdays_layout);
                                                      if (weekdaysLayout != null) {
                                                        id = R.id.weekdays_stub;
                                                        // Because the tree was just inflated, the stub is
                                                        // still in place and has not yet been replaced by
                                                        // its layout.
                                                        ViewStub weekdaysStub = (ViewStub) CoroutineHelper.findChildViewById(view, R.id.weekdays_stub);
                                                        if (weekdaysStub != null) {
                                                          // Reached only when all twenty-seven lookups
                                                          // succeed; the root cast to ConstraintLayout happens
                                                          // here, after the child checks.
                                                          return new TimerConfigurationBinding((ConstraintLayout) view, alertDurationLayout, blinkSwitch, dateAndTimePicker, flashSwitch, fullscreenSwitch, hueLayout, hueState, nameLayout, repeatLayout, repeatSwitch, timerColor, toolbar, vibrationLayout, vibrationState, weekdaysLayout, weekdaysStub);
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached on the first failed check. getResourceName returns the package:type/entry form, so a
    // missing blink switch leaves id equal to R.id.blink_switch and gives a message ending in
    // :id/blink_switch.
    String missingId = view.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
