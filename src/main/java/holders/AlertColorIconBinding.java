/*
 * Connects the three image views of an inflated colour-choice row to typed fields. inflate builds
 * the view tree and hands its root to bind, which looks up each child by id and throws if any
 * child is absent.
 */
package holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout alert_color_icon.xml (a color choice: the color, a tick when chosen, a plus for adding).
 */
public final class AlertColorIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final ImageView color;

  @NonNull
  public final AppCompatImageView tick;

  public AlertColorIconBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView add, @NonNull ImageView color, @NonNull AppCompatImageView tick) {
    this.rootView = rootView;
    this.add = add;
    this.color = color;
    this.tick = tick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertColorIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertColorIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; the root is added
    // below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.alert_color_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertColorIconBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so the message after this block names the first
    // missing view; the lookups run add, color, tick, so a missing add is the one reported even if
    // tick is also absent.
    missingId: {
      id = R.id.alert_add;
      AppCompatImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.alert_color;
      ImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.alert_tick;
      AppCompatImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AlertColorIconBinding((ConstraintLayout) rootView, add, color, tick);
    }
    // Reached only through a break.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
