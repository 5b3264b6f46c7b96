// Generated-style view binding for res/layout/item_third_party_app.xml, written by hand (no binding compiler runs).
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.ColorPreviewLayout;

/**
 * Views of one row of the monitored apps and timers lists.
 */
public final class ItemThirdPartyAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appConfiguration;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ConstraintLayout appItem;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ColorPreviewLayout colorDrawableLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat toggle;

  private ItemThirdPartyAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appConfiguration, @NonNull ImageView appIcon, @NonNull ConstraintLayout appItem, @NonNull ImageView arrow, @NonNull ColorPreviewLayout colorDrawableLayout, @NonNull TextView title, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.appConfiguration = appConfiguration;
    this.appIcon = appIcon;
    this.appItem = appItem;
    this.arrow = arrow;
    this.colorDrawableLayout = colorDrawableLayout;
    this.title = title;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Row form used by the adapters: inflated against the list for its layout params, not attached. */
  @NonNull
  public static ItemThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_third_party_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdPartyAppBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_configuration;
      TextView appConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (appConfiguration == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_item;
      ConstraintLayout appItem = ViewBindings.findChildViewById(rootView, id);
      if (appItem == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.color_drawable_layout;
      ColorPreviewLayout colorDrawableLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorDrawableLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      return new ItemThirdPartyAppBinding((ConstraintLayout) rootView, appConfiguration, appIcon, appItem, arrow, colorDrawableLayout, title, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
