/*
 * Binds the configuration list screen: a ConstraintLayout root holding a toolbar, a swipe-refresh
 * container, a RecyclerView, a floating action button and a close button. inflate produces the
 * tree and bind checks the five ids in turn, throwing with the name of the first one missing. The
 * public constructor lets callers assemble the binding from views found elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_dss_configuration_list.xml
 */
public final class SelsaNoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so button-specific calls need a cast by the caller.
   */
  @NonNull
  public final View closeButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  public SelsaNoListBinding(@NonNull ConstraintLayout rootView, @NonNull View closeButton, @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelsaNoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelsaNoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since the root is inflated detached and
    // added by hand.
    View root = inflater.inflate(R.layout.activity_dss_configuration_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelsaNoListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close_button, fab, recycler_view, swipe_refresh, toolbar; a layout
    // missing both fab and toolbar reports fab.
    missingId: {
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException here rather than the missing-view error.
      return new SelsaNoListBinding((ConstraintLayout) rootView, closeButton, fab, recyclerView, swipeRefresh, toolbar);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources don't know, in
    // place of the NullPointerException below.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
