// Generated-style view binding for res/layout/activity_timer_repeat_configuration.xml, written by hand (no binding compiler runs).
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * Views of the timer repeat configuration screen: one radio row per period, the custom interval pickers, the end of the repetition and the week-day bar.
 */
public final class DrataRoBinding implements ViewBinding {
  /**
   * The layout root handed back by getRoot; bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each repeat period except hourly has three views: a plain RadioButton named after the period,
   * a CheckBox with the Check suffix, and a second RadioButton with the Radio suffix. This class
   * does not link them or keep them mutually exclusive; callers do that.
   */
  @NonNull
  public final RadioButton custom;

  @NonNull
  public final CheckBox customCheck;

  @NonNull
  public final ConstraintLayout customConstraint;

  @NonNull
  public final RadioButton customRadio;

  @NonNull
  public final RadioButton daily;

  @NonNull
  public final CheckBox dailyCheck;

  @NonNull
  public final RadioButton dailyRadio;

  @NonNull
  public final TextView endDateText;

  /**
   * Hourly has only this RadioButton, with no plain or Check counterpart.
   */
  @NonNull
  public final RadioButton hourlyRadio;

  /**
   * intervalPicker and periodPicker get no range here, so their bounds come from the layout or
   * from whoever sets them.
   */
  @NonNull
  public final NumberPicker intervalPicker;

  @NonNull
  public final RadioButton monthly;

  @NonNull
  public final CheckBox monthlyCheck;

  @NonNull
  public final RadioButton monthlyRadio;

  @NonNull
  public final RadioButton never;

  @NonNull
  public final CheckBox neverCheck;

  @NonNull
  public final RadioButton neverRadio;

  @NonNull
  public final NumberPicker periodPicker;

  /**
   * An EditText, so the count arrives as text and any numeric reading is left to the caller.
   */
  @NonNull
  public final EditText repetitionCounter;

  @NonNull
  public final Spinner spinner;

  /**
   * Bound from R.id.toolbar; no id named toolbar_0 is used in this class.
   */
  @NonNull
  public final Toolbar toolbar0;

  @NonNull
  public final LinearLayout weekdaysLayout;

  /**
   * Inflating a ViewStub replaces it in its parent, so this field keeps pointing at the stub
   * itself. The inflated views come from the stub's inflate result or from a later lookup by id.
   */
  @NonNull
  public final ViewStub weekdaysStub;

  @NonNull
  public final RadioButton weekly;

  @NonNull
  public final CheckBox weeklyCheck;

  @NonNull
  public final RadioButton weeklyRadio;

  @NonNull
  public final RadioButton yearly;

  @NonNull
  public final CheckBox yearlyCheck;

  @NonNull
  public final RadioButton yearlyRadio;

  /**
   * Private, so bind is the only way to get an instance. The parameters follow field order, and
   * with this many RadioButtons and CheckBoxes, swapping two of one type would still compile but
   * bind the wrong views.
   */
  private DrataRoBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton custom, @NonNull CheckBox customCheck, @NonNull ConstraintLayout customConstraint, @NonNull RadioButton customRadio, @NonNull RadioButton daily, @NonNull CheckBox dailyCheck, @NonNull RadioButton dailyRadio, @NonNull TextView endDateText, @NonNull RadioButton hourlyRadio, @NonNull NumberPicker intervalPicker, @NonNull RadioButton monthly, @NonNull CheckBox monthlyCheck, @NonNull RadioButton monthlyRadio, @NonNull RadioButton never, @NonNull CheckBox neverCheck, @NonNull RadioButton neverRadio, @NonNull NumberPicker periodPicker, @NonNull EditText repetitionCounter, @NonNull Spinner spinner, @NonNull Toolbar toolbar0, @NonNull LinearLayout weekdaysLayout, @NonNull ViewStub weekdaysStub, @NonNull RadioButton weekly, @NonNull CheckBox weeklyCheck, @NonNull RadioButton weeklyRadio, @NonNull RadioButton yearly, @NonNull CheckBox yearlyCheck, @NonNull RadioButton yearlyRadio) {
    this.rootView = rootView;
    this.custom = custom;
    this.customCheck = customCheck;
    this.customConstraint = customConstraint;
    this.customRadio = customRadio;
    this.daily = daily;
    this.dailyCheck = dailyCheck;
    this.dailyRadio = dailyRadio;
    this.endDateText = endDateText;
    this.hourlyRadio = hourlyRadio;
    this.intervalPicker = intervalPicker;
    this.monthly = monthly;
    this.monthlyCheck = monthlyCheck;
    this.monthlyRadio = monthlyRadio;
    this.never = never;
    this.neverCheck = neverCheck;
    this.neverRadio = neverRadio;
    this.periodPicker = periodPicker;
    this.repetitionCounter = repetitionCounter;
    this.spinner = spinner;
    this.toolbar0 = toolbar0;
    this.weekdaysLayout = weekdaysLayout;
    this.weekdaysStub = weekdaysStub;
    this.weekly = weekly;
    this.weeklyCheck = weeklyCheck;
    this.weeklyRadio = weeklyRadio;
    this.yearly = yearly;
    this.yearlyCheck = yearlyCheck;
    this.yearlyRadio = yearlyRadio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrataRoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout attributes have no container to apply to and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrataRoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; parent only supplies
    // layout params, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.activity_timer_repeat_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Twenty-eight children are required. The first one not found stops the search, so only that one
   * is named in the exception.
   */
  @NonNull
  public static DrataRoBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    // Leaving the block by break skips the return, and id then still holds the id of the failed
    // lookup.
    missingId: {
      id = R.id.custom;
      RadioButton custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.custom_check;
      CheckBox customCheck = ViewBindings.findChildViewById(rootView, id);
      if (customCheck == null) {
        break missingId;
      }

      id = R.id.custom_constraint;
      ConstraintLayout customConstraint = ViewBindings.findChildViewById(rootView, id);
      if (customConstraint == null) {
        break missingId;
      }

      id = R.id.custom_radio;
      RadioButton customRadio = ViewBindings.findChildViewById(rootView, id);
      if (customRadio == null) {
        break missingId;
      }

      id = R.id.daily;
      RadioButton daily = ViewBindings.findChildViewById(rootView, id);
      if (daily == null) {
        break missingId;
      }

      id = R.id.daily_check;
      CheckBox dailyCheck = ViewBindings.findChildViewById(rootView, id);
      if (dailyCheck == null) {
        break missingId;
      }

      id = R.id.daily_radio;
      RadioButton dailyRadio = ViewBindings.findChildViewById(rootView, id);
      if (dailyRadio == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.hourly_radio;
      RadioButton hourlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (hourlyRadio == null) {
        break missingId;
      }

      id = R.id.interval_picker;
      NumberPicker intervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (intervalPicker == null) {
        break missingId;
      }

      id = R.id.monthly;
      RadioButton monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthly_check;
      CheckBox monthlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCheck == null) {
        break missingId;
      }

      id = R.id.monthly_radio;
      RadioButton monthlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRadio == null) {
        break missingId;
      }

      id = R.id.never;
      RadioButton never = ViewBindings.findChildViewById(rootView, id);
      if (never == null) {
        break missingId;
      }

      id = R.id.never_check;
      CheckBox neverCheck = ViewBindings.findChildViewById(rootView, id);
      if (neverCheck == null) {
        break missingId;
      }

      id = R.id.never_radio;
      RadioButton neverRadio = ViewBindings.findChildViewById(rootView, id);
      if (neverRadio == null) {
        break missingId;
      }

      id = R.id.period_picker;
      NumberPicker periodPicker = ViewBindings.findChildViewById(rootView, id);
      if (periodPicker == null) {
        break missingId;
      }

      id = R.id.repetition_counter;
      EditText repetitionCounter = ViewBindings.findChildViewById(rootView, id);
      if (repetitionCounter == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar0 == null) {
        break missingId;
      }

      id = R.id.weekdays_layout;
      LinearLayout weekdaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysLayout == null) {
        break missingId;
      }

      // The stub must still be in the tree when bind runs. Once inflated it has left its parent,
      // the lookup returns null, and bind throws naming weekdays_stub.
      id = R.id.weekdays_stub;
      ViewStub weekdaysStub = ViewBindings.findChildViewById(rootView, id);
      if (weekdaysStub == null) {
        break missingId;
      }

      id = R.id.weekly;
      RadioButton weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weekly_check;
      CheckBox weeklyCheck = ViewBindings.findChildViewById(rootView, id);
      if (weeklyCheck == null) {
        break missingId;
      }

      id = R.id.weekly_radio;
      RadioButton weeklyRadio = ViewBindings.findChildViewById(rootView, id);
      if (weeklyRadio == null) {
        break missingId;
      }

      id = R.id.yearly;
      RadioButton yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      id = R.id.yearly_check;
      CheckBox yearlyCheck = ViewBindings.findChildViewById(rootView, id);
      if (yearlyCheck == null) {
        break missingId;
      }

      id = R.id.yearly_radio;
      RadioButton yearlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (yearlyRadio == null) {
        break missingId;
      }

      // The arguments follow the private constructor's parameter order. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DrataRoBinding((ConstraintLayout) rootView, custom, customCheck, customConstraint, customRadio, daily, dailyCheck, dailyRadio, endDateText, hourlyRadio, intervalPicker, monthly, monthlyCheck, monthlyRadio, never, neverCheck, neverRadio, periodPicker, repetitionCounter, spinner, toolbar0, weekdaysLayout, weekdaysStub, weekly, weeklyCheck, weeklyRadio, yearly, yearlyCheck, yearlyRadio);
    }
    // This local named missingId does not clash with the block label of the same name, because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the failed id, for example one ending in
    // id/spinner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
