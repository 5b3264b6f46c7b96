/*
 * Wraps one dss_config_main_item row, a CardView, with its description, image, inner layout and
 * number views. The inflate overloads inflate the layout without attaching, add it to the parent
 * only on request and pass it to bind, which looks up the four children in order and throws naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout dss_config_main_item.xml (one microphone row of a DSS configuration list).
 */
public final class JaltaNexMainItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView number;

  /**
   * Public, so callers that already hold the views can build a binding without bind's checks.
   */
  public JaltaNexMainItemBinding(@NonNull CardView rootView, @NonNull TextView description, @NonNull AppCompatImageView image, @NonNull ConstraintLayout layout, @NonNull TextView number) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.layout = layout;
    this.number = number;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JaltaNexMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JaltaNexMainItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since a null one fails at addView.
    View root = inflater.inflate(R.layout.dss_config_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JaltaNexMainItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the missing view; description is
    // checked first and number last.
    missingId: {
      id = R.id.dss_config_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dss_config_image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.dss_config_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.dss_config_number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CardView; any other root type throws
      // ClassCastException here, after all four children were found.
      return new JaltaNexMainItemBinding((CardView) rootView, description, image, layout, number);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
