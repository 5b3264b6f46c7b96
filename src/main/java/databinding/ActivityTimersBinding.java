// Generated-style view binding for res/layout/activity_timers.xml, written by hand (no binding compiler runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Views of the timers list screen (reminders, alarm clocks): the list, its empty state and the two add buttons.
 */
public final class ActivityTimersBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton addHueFab;

  @NonNull
  public final TextView noTimers;

  /**
   * Separate from viewFlipper: each is looked up by its own id and both must be present.
   */
  @NonNull
  public final ViewFlipper timerViewFlipper;

  @NonNull
  public final FloatingActionButton timersFab;

  /**
   * An androidx RecyclerView; another view type under this id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView timersRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so inflate and bind are the only entry points.
   */
  private ActivityTimersBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton addHueFab, @NonNull TextView noTimers, @NonNull ViewFlipper timerViewFlipper, @NonNull FloatingActionButton timersFab, @NonNull RecyclerView timersRecyclerView, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.addHueFab = addHueFab;
    this.noTimers = noTimers;
    this.timerViewFlipper = timerViewFlipper;
    this.timersFab = timersFab;
    this.timersRecyclerView = timersRecyclerView;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate so the call returns the root view that bind expects, not parent.
    View root = inflater.inflate(R.layout.activity_timers, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimersBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    // A missing view breaks out of this block with id still set to it, skipping the return.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing only the earliest is
      // reported, add_hue_fab before no_timers and so on.
      id = R.id.add_hue_fab;
      FloatingActionButton addHueFab = ViewBindings.findChildViewById(rootView, id);
      if (addHueFab == null) {
        break missingId;
      }

      id = R.id.no_timers;
      TextView noTimers = ViewBindings.findChildViewById(rootView, id);
      if (noTimers == null) {
        break missingId;
      }

      id = R.id.timer_view_flipper;
      ViewFlipper timerViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (timerViewFlipper == null) {
        break missingId;
      }

      id = R.id.timers_fab;
      FloatingActionButton timersFab = ViewBindings.findChildViewById(rootView, id);
      if (timersFab == null) {
        break missingId;
      }

      id = R.id.timers_recycler_view;
      RecyclerView timersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timersRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Looked up among descendants only, so this ViewFlipper is never the CoordinatorLayout root.
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new ActivityTimersBinding((CoordinatorLayout) rootView, addHueFab, noTimers, timerViewFlipper, timersFab, timersRecyclerView, toolbar, viewFlipper);
    }
    // Throws Resources.NotFoundException instead if the id cannot be resolved to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
