/*
 * Holds the views of the device configuration detail screen: inflate builds the layout, and bind
 * finds each of its thirteen required views by id in a fixed order and hands them to the
 * constructor. The first id with no matching descendant ends the search, and its resource name
 * goes into a NullPointerException; later ids are not checked. editTextName and
 * textInputLayoutName are never looked up but point at the same edit field and layout objects, so
 * either name reaches one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_dss_configuration_detail.xml
 */
public final class ActivityDssConfigurationDetailBinding implements ViewBinding {
  /**
   * The inflated root itself, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View deviceConfigurationChange;

  @NonNull
  public final View deviceConfigurationDelete;

  @NonNull
  public final TextView deviceConfigurationDescription;

  @NonNull
  public final ImageView deviceConfigurationDescriptionImage;

  @NonNull
  public final TextInputEditText deviceConfigurationEdit;

  @NonNull
  public final TextInputLayout deviceConfigurationEditLayout;

  @NonNull
  public final ImageView deviceConfigurationImage;

  @NonNull
  public final TextView deviceConfigurationLocation;

  @NonNull
  public final View deviceConfigurationSearch;

  @NonNull
  public final TextView deviceConfigurationStatus;

  @NonNull
  public final TextView deviceConfigurationUnregister;

  @NonNull
  public final View searchLine;

  @NonNull
  public final Toolbar toolbar;

  /** The name field and its layout, under the names the name editor uses. */
  @NonNull
  public final TextInputEditText editTextName;

  /**
   * Assigned from deviceConfigurationEditLayout in the constructor, so it is that same object, not
   * a second view.
   */
  @NonNull
  public final TextInputLayout textInputLayoutName;

  /**
   * Public and without null checks of its own, so callers other than bind must supply every view
   * themselves.
   */
  public ActivityDssConfigurationDetailBinding(@NonNull ConstraintLayout rootView, @NonNull View deviceConfigurationChange, @NonNull View deviceConfigurationDelete, @NonNull TextView deviceConfigurationDescription, @NonNull ImageView deviceConfigurationDescriptionImage, @NonNull TextInputEditText deviceConfigurationEdit, @NonNull TextInputLayout deviceConfigurationEditLayout, @NonNull ImageView deviceConfigurationImage, @NonNull TextView deviceConfigurationLocation, @NonNull View deviceConfigurationSearch, @NonNull TextView deviceConfigurationStatus, @NonNull TextView deviceConfigurationUnregister, @NonNull View searchLine, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.deviceConfigurationChange = deviceConfigurationChange;
    this.deviceConfigurationDelete = deviceConfigurationDelete;
    this.deviceConfigurationDescription = deviceConfigurationDescription;
    this.deviceConfigurationDescriptionImage = deviceConfigurationDescriptionImage;
    this.deviceConfigurationEdit = deviceConfigurationEdit;
    this.deviceConfigurationEditLayout = deviceConfigurationEditLayout;
    this.deviceConfigurationImage = deviceConfigurationImage;
    this.deviceConfigurationLocation = deviceConfigurationLocation;
    this.deviceConfigurationSearch = deviceConfigurationSearch;
    this.deviceConfigurationStatus = deviceConfigurationStatus;
    this.deviceConfigurationUnregister = deviceConfigurationUnregister;
    this.searchLine = searchLine;
    this.toolbar = toolbar;
    // Copied from the parameters, not looked up again, so text set on deviceConfigurationEdit is
    // read back through editTextName.
    this.editTextName = deviceConfigurationEdit;
    this.textInputLayoutName = deviceConfigurationEditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDssConfigurationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDssConfigurationDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the new root rather than parent;
    // parent still supplies layout params and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_dss_configuration_detail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; the view is attached before bind,
      // so it stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDssConfigurationDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls to the error path below.
    missingId: {
      id = R.id.device_configuration_change;
      // findChildViewById searches only the root's descendants; a view carrying this id on the
      // root itself does not count.
      View deviceConfigurationChange = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationChange == null) {
        break missingId;
      }

      id = R.id.device_configuration_delete;
      View deviceConfigurationDelete = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationDelete == null) {
        break missingId;
      }

      id = R.id.device_configuration_description;
      TextView deviceConfigurationDescription = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationDescription == null) {
        break missingId;
      }

      id = R.id.device_configuration_description_image;
      ImageView deviceConfigurationDescriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationDescriptionImage == null) {
        break missingId;
      }

      id = R.id.device_configuration_edit;
      TextInputEditText deviceConfigurationEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationEdit == null) {
        break missingId;
      }

      id = R.id.device_configuration_edit_layout;
      TextInputLayout deviceConfigurationEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationEditLayout == null) {
        break missingId;
      }

      id = R.id.device_configuration_image;
      ImageView deviceConfigurationImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationImage == null) {
        break missingId;
      }

      id = R.id.device_configuration_location;
      TextView deviceConfigurationLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationLocation == null) {
        break missingId;
      }

      id = R.id.device_configuration_search;
      View deviceConfigurationSearch = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationSearch == null) {
        break missingId;
      }

      id = R.id.device_configuration_status;
      TextView deviceConfigurationStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationStatus == null) {
        break missingId;
      }

      id = R.id.device_configuration_unregister;
      TextView deviceConfigurationUnregister = ViewBindings.findChildViewById(rootView, id);
      if (deviceConfigurationUnregister == null) {
        break missingId;
      }

      id = R.id.search_line;
      View searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityDssConfigurationDetailBinding((ConstraintLayout) rootView, deviceConfigurationChange, deviceConfigurationDelete, deviceConfigurationDescription, deviceConfigurationDescriptionImage, deviceConfigurationEdit, deviceConfigurationEditLayout, deviceConfigurationImage, deviceConfigurationLocation, deviceConfigurationSearch, deviceConfigurationStatus, deviceConfigurationUnregister, searchLine, toolbar);
    }
    // getResourceName gives the package:type/entry form and throws Resources.NotFoundException for
    // an id these resources do not know.
    String missingIdName = rootView.getResources().getResourceName(id);
    // Only one missing view is reported per call, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
