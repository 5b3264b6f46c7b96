// Generated-style view binding for res/layout/fragment_indoor.xml, written by hand (no binding compiler runs).
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.PlacesIndoorItem;

/**
 * Views of the indoor places tab (PlacesIndoorFragment): a header with the push icon and label,
 * then five alert rows.
 */
public final class FragmentIndoorBinding implements ViewBinding {
  /**
   * The layout's outer ConstraintLayout. The cast to that type happens only in the final step of
   * bind, after all nine child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * LinearLayout found under id container; it and header are separate views below the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Image view of the header, found under id places_push_drawable.
   */
  @NonNull
  public final AppCompatImageView placesPushDrawable;

  @NonNull
  public final TextView label;

  /**
   * First of five rows of the custom PlacesIndoorItem type, each resolved from its own id,
   * first_item through fifth_item.
   */
  @NonNull
  public final PlacesIndoorItem firstItem;

  @NonNull
  public final PlacesIndoorItem secondItem;

  @NonNull
  public final PlacesIndoorItem thirdItem;

  @NonNull
  public final PlacesIndoorItem fourthItem;

  @NonNull
  public final PlacesIndoorItem fifthItem;

  /**
   * Private, so the only way in is bind, which passes every view already checked non-null.
   */
  private FragmentIndoorBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView placesPushDrawable, @NonNull TextView label,
      @NonNull PlacesIndoorItem firstItem, @NonNull PlacesIndoorItem secondItem, @NonNull PlacesIndoorItem thirdItem,
      @NonNull PlacesIndoorItem fourthItem, @NonNull PlacesIndoorItem fifthItem) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.placesPushDrawable = placesPushDrawable;
    this.label = label;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
  }

  /**
   * Narrows the return type to ConstraintLayout, so callers get the concrete root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndoorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the value handed to bind. A parent still
    // supplies its layout params, and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_indoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndoorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it on the id that failed. With
      // every view present except fourth_item, the message names fourth_item and the fifth lookup
      // never runs.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.places_push_drawable;
      AppCompatImageView placesPushDrawable = ViewBindings.findChildViewById(rootView, id);
      if (placesPushDrawable == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A view under first_item that is not a PlacesIndoorItem throws ClassCastException at this
      // assignment, rather than the missing-id exception.
      id = R.id.first_item;
      PlacesIndoorItem firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = R.id.second_item;
      PlacesIndoorItem secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = R.id.third_item;
      PlacesIndoorItem thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = R.id.fourth_item;
      PlacesIndoorItem fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = R.id.fifth_item;
      PlacesIndoorItem fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // nine lookups have passed.
      return new FragmentIndoorBinding((ConstraintLayout) rootView, container, header, placesPushDrawable, label,
          firstItem, secondItem, thirdItem, fourthItem, fifthItem);
    }
    // Only reached through a break, so id names the one view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
