/*
 * Binds the notification-center layout to typed view references. inflate builds the tree from
 * activity_notification_center, attaches it to the parent if asked, and hands the root to bind.
 * bind looks up six required children by id and wraps them, with the root, in an immutable holder.
 * Callers reach the views through the public final fields and the whole tree through getRoot.
 * Lookup stops at the first id not found, so a layout that drops or renames any of the six views
 * fails when it is bound, not later when a field is read.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout activity_notification_center.xml (written in the shape of a generated ViewBinding).
 */
public final class NotificationCenterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final RecyclerView incidentsRecyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final com.lanritia.visualfy.ui.customviews.BubbleFilterContainer bubbleFilter;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the six
   * views is null.
   */
  private NotificationCenterBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ViewFlipper viewFlipper, @NonNull RecyclerView incidentsRecyclerView, @NonNull TextView emptyView, @NonNull com.lanritia.visualfy.ui.customviews.BubbleFilterContainer bubbleFilter) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.viewFlipper = viewFlipper;
    this.incidentsRecyclerView = incidentsRecyclerView;
    this.emptyView = emptyView;
    this.bubbleFilter = bubbleFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching: parent still supplies layout params
    // to the root, and the addView below does the attaching. With true, inflate would return the
    // parent instead of the layout root, and that parent would become rootView.
    View root = inflater.inflate(R.layout.activity_notification_center, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent with true
      // throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCenterBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the throw below,
    // with id still holding the id that was not found. For example, if swipe_refresh is absent,
    // the block exits with id equal to R.id.swipe_refresh, and the message names that resource.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.incidents_recycler_view;
      RecyclerView incidentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (incidentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.bubble_filter;
      com.lanritia.visualfy.ui.customviews.BubbleFilterContainer bubbleFilter = ViewBindings.findChildViewById(rootView, id);
      if (bubbleFilter == null) {
        break missingId;
      }

      return new NotificationCenterBinding((View) rootView, toolbar, swipeRefresh, viewFlipper, incidentsRecyclerView, emptyView, bubbleFilter);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
