// Generated-style view binding for res/layout/activity_new_third_party_app.xml, written by hand (no binding compiler runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * Views of the screen that lists the installed apps to monitor.
 */
public final class ActivityNewThirdPartyAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView appslist;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ActivityNewThirdPartyAppBinding(@NonNull ConstraintLayout rootView, @NonNull ListView appslist, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.appslist = appslist;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewThirdPartyAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_third_party_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewThirdPartyAppBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appslist;
      ListView appslist = ViewBindings.findChildViewById(rootView, id);
      if (appslist == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ActivityNewThirdPartyAppBinding((ConstraintLayout) rootView, appslist, toolbar, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
