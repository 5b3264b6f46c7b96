/*
 * Binds the step-3 registration layout to typed fields: eight ConstraintLayout containers named
 * after rooms (hall, living, kitchen, two rooms, two baths, other), a welcome label and a toolbar.
 * inflate builds the view tree from the layout resource and passes its root to bind. bind finds
 * each required child by id, stops at the first one missing, and otherwise calls the constructor.
 * The constructor stores each room container twice, once under its layout name and once under a
 * button alias, so both names reach the same view object.
 */
package app.binding;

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

/**
 * View binding for layout activity_dss_register_step_3.xml
 */
public final class ActivityDssRegisterStep3Binding implements ViewBinding {
  /**
   * Root of the inflated layout, handed back by getRoot; bind requires the view it is given to be
   * a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bath1;

  @NonNull
  public final ConstraintLayout bath2;

  @NonNull
  public final ConstraintLayout hall;

  @NonNull
  public final ConstraintLayout kitchen;

  @NonNull
  public final TextView labelWelcome;

  @NonNull
  public final ConstraintLayout living;

  @NonNull
  public final ConstraintLayout other;

  @NonNull
  public final ConstraintLayout room1;

  @NonNull
  public final ConstraintLayout room2;

  @NonNull
  public final Toolbar toolbar0;

  /** Same view as hall, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout hallButton;

  /** Same view as living, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout livingButton;

  /** Same view as kitchen, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout kitchenButton;

  /** Same view as room1, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout mainRoomButton;

  /** Same view as room2, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout secondRoomButton;

  /** Same view as bath1, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout mainBathButton;

  /** Same view as bath2, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout secondBathButton;

  /** Same view as other, under the name the click handlers use. */
  @NonNull
  public final ConstraintLayout otherButton;

  /**
   * Takes the root plus the ten looked-up views. Each alias field is assigned the very reference
   * of its plain counterpart, so a listener set through hallButton is set on hall itself.
   */
  public ActivityDssRegisterStep3Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bath1, @NonNull ConstraintLayout bath2, @NonNull ConstraintLayout hall, @NonNull ConstraintLayout kitchen, @NonNull TextView labelWelcome, @NonNull ConstraintLayout living, @NonNull ConstraintLayout other, @NonNull ConstraintLayout room1, @NonNull ConstraintLayout room2, @NonNull Toolbar toolbar0) {
    this.rootView = rootView;
    this.bath1 = bath1;
    this.bath2 = bath2;
    this.hall = hall;
    this.kitchen = kitchen;
    this.labelWelcome = labelWelcome;
    this.living = living;
    this.other = other;
    this.room1 = room1;
    this.room2 = room2;
    this.toolbar0 = toolbar0;
    this.hallButton = hall;
    this.livingButton = living;
    this.kitchenButton = kitchen;
    this.mainRoomButton = room1;
    this.secondRoomButton = room2;
    this.mainBathButton = bath1;
    this.secondBathButton = bath2;
    this.otherButton = other;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityDssRegisterStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDssRegisterStep3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given. The inflater still builds the root's layout
    // params from parent, but returns the layout's own root rather than parent, which is what bind
    // must receive. Attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_dss_register_step_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ten required children in field order. When several are absent, only the earliest
   * in this order is named in the exception.
   */
  @NonNull
  public static ActivityDssRegisterStep3Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks straight to the error code after the block, with id still holding the
    // id that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.bath1;
      // The result type comes from the assignment, so a view with this id but of another class
      // throws ClassCastException instead of counting as missing.
      ConstraintLayout bath1 = ViewBindings.findChildViewById(rootView, id);
      if (bath1 == null) {
        break missingId;
      }

      id = R.id.bath2;
      ConstraintLayout bath2 = ViewBindings.findChildViewById(rootView, id);
      if (bath2 == null) {
        break missingId;
      }

      id = R.id.hall;
      ConstraintLayout hall = ViewBindings.findChildViewById(rootView, id);
      if (hall == null) {
        break missingId;
      }

      id = R.id.kitchen;
      ConstraintLayout kitchen = ViewBindings.findChildViewById(rootView, id);
      if (kitchen == null) {
        break missingId;
      }

      id = R.id.label_welcome;
      TextView labelWelcome = ViewBindings.findChildViewById(rootView, id);
      if (labelWelcome == null) {
        break missingId;
      }

      id = R.id.living;
      ConstraintLayout living = ViewBindings.findChildViewById(rootView, id);
      if (living == null) {
        break missingId;
      }

      id = R.id.other;
      ConstraintLayout other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.room1;
      ConstraintLayout room1 = ViewBindings.findChildViewById(rootView, id);
      if (room1 == null) {
        break missingId;
      }

      id = R.id.room2;
      ConstraintLayout room2 = ViewBindings.findChildViewById(rootView, id);
      if (room2 == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar0 == null) {
        break missingId;
      }

      return new ActivityDssRegisterStep3Binding((ConstraintLayout) rootView, bath1, bath2, hall, kitchen, labelWelcome, living, other, room1, room2, toolbar0);
    }
    // getResourceName returns the full package:type/entry name, so a missing bath1 yields a
    // message ending in id/bath1.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
