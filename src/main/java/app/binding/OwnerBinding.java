/*
 * Wraps the activity_zalre_lor screen, a ViewFlipper root with an add-user button, an invite
 * button, a RecyclerView and two toolbars. inflate inflates unattached, adds to the parent on
 * request and passes the root to bind, which resolves each child in order and throws naming the
 * first missing id. The flipper field is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_zalre_lor.xml (the users of a DSS and, on page 1, inviting a new one).
 */
public final class OwnerBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button addUserButton;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound to toolbar_0, while toolbarView below is bound to toolbar_1, so the two fields hold
   * different views.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarView;

  public OwnerBinding(@NonNull ViewFlipper rootView, @NonNull Button addUserButton, @NonNull ViewFlipper flipper, @NonNull Button inviteButton, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.addUserButton = addUserButton;
    this.flipper = flipper;
    this.inviteButton = inviteButton;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static OwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static OwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zalre_lor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OwnerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being sought, so a break leaves it at the first one missing, checked in
    // the order add_user_button, invite_button, recycler_view, toolbar_0, toolbar_1.
    missingId: {
      id = R.id.add_user_button;
      Button addUserButton = ViewBindings.findChildViewById(rootView, id);
      if (addUserButton == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only at descendants, so it is
      // cast instead; a root that is not a ViewFlipper throws ClassCastException.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.invite_button;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // flipper and the stored rootView are the same object here.
      return new OwnerBinding((ViewFlipper) rootView, addUserButton, flipper, inviteButton, recyclerView, toolbar, toolbarView);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
