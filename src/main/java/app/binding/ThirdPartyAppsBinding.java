// Generated-style view binding for res/layout/activity_third_party_apps.xml, written by hand (no binding compiler runs).
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanritia.visualfy.lite.R;

/**
 * Views of the monitored third-party apps screen.
 */
public final class ThirdPartyAppsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout; bind casts the inflated root to it only after all nine lookups
   * pass.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addAppButton;

  /**
   * addHueFab and thirdPartyAppsFab are two distinct FloatingActionButtons, found by separate ids.
   */
  @NonNull
  public final FloatingActionButton addHueFab;

  @NonNull
  public final RecyclerView appsRecyclerView;

  @NonNull
  public final Button hueBridgeButton;

  @NonNull
  public final TextView knowVisualfyApps;

  @NonNull
  public final Button moreAppsButton;

  @NonNull
  public final FloatingActionButton thirdPartyAppsFab;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This ViewFlipper is a child found by view_flipper, unlike RecordSoundBinding, where the root
   * itself is the flipper.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so bind is the only way to get an instance; the parameters are positional and follow
   * the field order.
   */
  private ThirdPartyAppsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button addAppButton, @NonNull FloatingActionButton addHueFab, @NonNull RecyclerView appsRecyclerView, @NonNull Button hueBridgeButton, @NonNull TextView knowVisualfyApps, @NonNull Button moreAppsButton, @NonNull FloatingActionButton thirdPartyAppsFab, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.addAppButton = addAppButton;
    this.addHueFab = addHueFab;
    this.appsRecyclerView = appsRecyclerView;
    this.hueBridgeButton = hueBridgeButton;
    this.knowVisualfyApps = knowVisualfyApps;
    this.moreAppsButton = moreAppsButton;
    this.thirdPartyAppsFab = thirdPartyAppsFab;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Returns the root as CoordinatorLayout, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyAppsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root takes no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the root is added to parent only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_third_party_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyAppsBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    // Lookups follow the alphabetical order of the ids, from add_app_button to view_flipper, so a
    // layout lacking several views reports the earliest of them.
    missingId: {
      id = R.id.add_app_button;
      Button addAppButton = ViewBindings.findChildViewById(rootView, id);
      if (addAppButton == null) {
        break missingId;
      }

      id = R.id.add_hue_fab;
      FloatingActionButton addHueFab = ViewBindings.findChildViewById(rootView, id);
      if (addHueFab == null) {
        break missingId;
      }

      id = R.id.apps_recycler_view;
      RecyclerView appsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (appsRecyclerView == null) {
        break missingId;
      }

      id = R.id.hue_bridge_button;
      Button hueBridgeButton = ViewBindings.findChildViewById(rootView, id);
      if (hueBridgeButton == null) {
        break missingId;
      }

      id = R.id.know_visualfy_apps;
      TextView knowVisualfyApps = ViewBindings.findChildViewById(rootView, id);
      if (knowVisualfyApps == null) {
        break missingId;
      }

      id = R.id.more_apps_button;
      Button moreAppsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreAppsButton == null) {
        break missingId;
      }

      id = R.id.third_party_apps_fab;
      FloatingActionButton thirdPartyAppsFab = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyAppsFab == null) {
        break missingId;
      }

      // findChildViewById searches only under rootView, so the toolbar id, which other bindings
      // also use, resolves to this screen's toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ThirdPartyAppsBinding((CoordinatorLayout) rootView, addAppButton, addHueFab, appsRecyclerView, hueBridgeButton, knowVisualfyApps, moreAppsButton, thirdPartyAppsFab, toolbar, viewFlipper);
    }
    // id holds the first failed lookup, e.g. more_apps_button when the five views before it were
    // present, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
