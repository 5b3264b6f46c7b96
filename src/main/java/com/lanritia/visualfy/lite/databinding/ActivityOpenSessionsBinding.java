/*
 * Gives typed access to the open sessions screen. inflate builds the layout and passes its root to
 * bind, which resolves five children by id in a fixed order and builds the binding only when all
 * of them exist. Unlike the flipper-rooted bindings, the root is kept as a plain View, so any root
 * type is accepted. The constructor is private, so bind is the only way to get an instance.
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
 * View binding for layout activity_open_sessions.xml (written in the shape of a generated ViewBinding).
 */
public final class ActivityOpenSessionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A pull-to-refresh container found under id status; the field is named after the id, not the
   * view type.
   */
  @NonNull
  public final SwipeRefreshLayout status;

  @NonNull
  public final ViewFlipper container;

  /**
   * The list view of the screen, found under id footer.
   */
  @NonNull
  public final RecyclerView footer;

  @NonNull
  public final TextView title;

  private ActivityOpenSessionsBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout status, @NonNull ViewFlipper container, @NonNull RecyclerView footer, @NonNull TextView title) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.status = status;
    this.container = container;
    this.footer = footer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is left detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, a given parent only shapes the root's layout params. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_open_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSessionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor's arguments, and the first null stops the
      // chain with id still set to that lookup's id.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status;
      SwipeRefreshLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.container;
      ViewFlipper container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer;
      RecyclerView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to View only restates the parameter's type, so no ClassCastException can occur
      // here.
      return new ActivityOpenSessionsBinding((View) rootView, toolbar, status, container, footer, title);
    }
    // Turns the numeric id into its resource name so the message says which view is missing. For
    // example, if footer and title are both absent, the chain stops at footer and the message ends
    // in id/footer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
