/*
 * Binds one row of the device users list: a LinearLayout root with an image and three text views
 * for email, name and status. inflate builds the row from its layout and passes it to bind. bind
 * finds the four children by id in that order, throws naming the first one missing, and otherwise
 * wraps them with the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout option_multi_users.xml (one row of the device users list).
 */
public final class CancelableDialog implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  public CancelableDialog(@NonNull LinearLayout rootView, @NonNull TextView email, @NonNull ImageView image, @NonNull TextView name, @NonNull TextView status) {
    this.rootView = rootView;
    this.email = email;
    this.image = image;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelableDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelableDialog inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is returned detached unless attachToParent is true; parent only supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.option_multi_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelableDialog bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ids carry the option_multi_users_ prefix, which the field names drop.
      id = R.id.option_multi_users_email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.option_multi_users_image_view;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.option_multi_users_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.option_multi_users_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Throws ClassCastException when the row's root is not a LinearLayout.
      return new CancelableDialog((LinearLayout) rootView, email, image, name, status);
    }
    // Reached only through a break; id then names the first of the four views not found.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
