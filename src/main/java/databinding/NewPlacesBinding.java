// Generated-style view binding for res/layout/activity_new_places.xml, written by hand (no binding compiler runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * Views of the new places screen: the flipper pages (scanner, building found, errors) and their toolbars.
 */
public final class NewPlacesBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final Toolbar toolbar4;

  private NewPlacesBinding(@NonNull ViewFlipper rootView, @NonNull FrameLayout contentFrame, @NonNull ViewFlipper flipper, @NonNull Toolbar toolbar1, @NonNull Toolbar toolbar2, @NonNull Toolbar toolbar4) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.flipper = flipper;
    this.toolbar1 = toolbar1;
    this.toolbar2 = toolbar2;
    this.toolbar4 = toolbar4;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static NewPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_places, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewPlacesBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.toolbar4;
      Toolbar toolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar4 == null) {
        break missingId;
      }

      return new NewPlacesBinding((ViewFlipper) rootView, contentFrame, flipper, toolbar1, toolbar2, toolbar4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
