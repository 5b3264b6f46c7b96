/*
 * Inflates or wraps one row of the item_third_party_app layout and keeps typed references to its
 * nine id-bearing views, from the container and icon to the configuration text, color preview,
 * arrow and toggle. Every inflate overload reaches the three-argument one, which inflates without
 * attaching, adds the row to the parent only on request and hands the root to bind. bind resolves
 * every view or throws naming the first absent id, so any binding that exists has all its fields
 * filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.ColorPreviewLayout;
import com.lanritia.visualfy.ui.customviews.TextArrow;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout item_third_party_app.xml (written in the shape of a generated ViewBinding).
 */
public final class ItemThirdPartyAppBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot; it stays a plain View because bind
   * never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final View appItem;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView appConfiguration;

  @NonNull
  public final ColorPreviewLayout colorDrawableLayout;

  @NonNull
  public final TextArrow arrow;

  @NonNull
  public final SwitchCompat toggle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemThirdPartyAppBinding(@NonNull View rootView, @NonNull RelativeLayout relativeLayout, @NonNull View appItem, @NonNull ImageView appIcon, @NonNull TextView appName, @NonNull TextView title, @NonNull TextView appConfiguration, @NonNull ColorPreviewLayout colorDrawableLayout, @NonNull TextArrow arrow, @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.relativeLayout = relativeLayout;
    this.appItem = appItem;
    this.appIcon = appIcon;
    this.appName = appName;
    this.title = title;
    this.appConfiguration = appConfiguration;
    this.colorDrawableLayout = colorDrawableLayout;
    this.arrow = arrow;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, so the caller must attach it
    // and size it.
    return inflate(inflater, null, false);
  }

  /** Inflates a row for parent without attaching it (the RecyclerView attaches it). */
  @NonNull
  public static ItemThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ItemThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater build layout params for that parent
    // type, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_third_party_app, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThirdPartyAppBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so breaking out of this block leaves id
    // naming the view that was not found, and the first gap in the order below is the one
    // reported; if both app_icon and toggle were absent, the message names app_icon and toggle is
    // never searched.
    missingId: {
      id = R.id.relative_layout;
      // findChildViewById searches only the root's descendants, so a view carrying this id on the
      // root itself would not count.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.app_item;
      View appItem = ViewBindings.findChildViewById(rootView, id);
      if (appItem == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.app_configuration;
      TextView appConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (appConfiguration == null) {
        break missingId;
      }

      id = R.id.color_drawable_layout;
      ColorPreviewLayout colorDrawableLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorDrawableLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      TextArrow arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new ItemThirdPartyAppBinding((View) rootView, relativeLayout, appItem, appIcon, appName, title, appConfiguration, colorDrawableLayout, arrow, toggle);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
