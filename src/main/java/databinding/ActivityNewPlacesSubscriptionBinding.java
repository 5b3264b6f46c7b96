// Generated-style view binding for res/layout/activity_new_places_subscription.xml, written by hand (no binding compiler runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * Views of the places subscription screen: the subscription page and the done page.
 */
public final class ActivityNewPlacesSubscriptionBinding implements ViewBinding {
  /**
   * The inflated root, which the cast in bind requires to be a ViewFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button subscriptionButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar0;

  @NonNull
  public final Toolbar toolbar1;

  /**
   * Found by the view_flipper id among the root's descendants only, so it is a ViewFlipper nested
   * inside rootView, not rootView itself.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private, so inflate and bind are the only ways to get an instance.
   */
  private ActivityNewPlacesSubscriptionBinding(@NonNull ViewFlipper rootView, @NonNull TextView body, @NonNull Button okButton, @NonNull Button subscriptionButton, @NonNull TextView title, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbar1, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.body = body;
    this.okButton = okButton;
    this.subscriptionButton = subscriptionButton;
    this.title = title;
    this.toolbar0 = toolbar0;
    this.toolbar1 = toolbar1;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPlacesSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPlacesSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root, which bind needs; parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_new_places_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the view is attached before bind, so it stays attached even
      // if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPlacesSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    // A break skips the return below, leaving id set to the view that was not found.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.subscription_button;
      Button subscriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar0 == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // Searched among descendants only, so a layout whose only ViewFlipper is the root fails
      // here.
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a ViewFlipper.
      return new ActivityNewPlacesSubscriptionBinding((ViewFlipper) rootView, body, okButton, subscriptionButton, title, toolbar0, toolbar1, viewFlipper);
    }
    // This local and the label share the name missingId without clashing, since labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the package:id/entry form, of the first view
    // that was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
