// Generated-style view binding for res/layout/activity_new_places.xml, written by hand (no binding compiler runs).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * Views of the new places screen: the flipper pages (instructions, QR scanner, success) and their toolbars.
 */
public final class NewPlacesBinding implements ViewBinding {
  /**
   * The ViewFlipper given to bind; bind casts the root to it only after every lookup has passed,
   * so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Button continueToScanButton;

  /**
   * Found by R.id.flipper among the root's children, so it is a separate field from rootView even
   * though both are ViewFlipper.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final Toolbar toolbar4;

  @NonNull
  public final Button writeCodeDown;

  /**
   * Private, so instances come only from bind after all eight required views were found; no field
   * here is optional.
   */
  private NewPlacesBinding(@NonNull ViewFlipper rootView, @NonNull FrameLayout contentFrame, @NonNull Button continueToScanButton, @NonNull ViewFlipper flipper, @NonNull Button okButton, @NonNull Toolbar toolbar1, @NonNull Toolbar toolbar2, @NonNull Toolbar toolbar4, @NonNull Button writeCodeDown) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.continueToScanButton = continueToScanButton;
    this.flipper = flipper;
    this.okButton = okButton;
    this.toolbar1 = toolbar1;
    this.toolbar2 = toolbar2;
    this.toolbar4 = toolbar4;
    this.writeCodeDown = writeCodeDown;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root have no parent LayoutParams
   * to be built from and are dropped.
   */
  @NonNull
  public static NewPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewPlacesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs; the
    // parent, when given, only supplies LayoutParams, and the view is attached by hand below.
    View root = inflater.inflate(R.layout.activity_new_places, parent, false);
    // A true attachToParent requires a non-null parent.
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
    // A null lookup breaks out with id left at the id just tried, so the throw below names that
    // view; with several missing, the first in this order is reported, content_frame first and
    // write_code_down last.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.continue_to_scan_button;
      Button continueToScanButton = ViewBindings.findChildViewById(rootView, id);
      if (continueToScanButton == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.toolbar_4;
      Toolbar toolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar4 == null) {
        break missingId;
      }

      id = R.id.write_code_down;
      Button writeCodeDown = ViewBindings.findChildViewById(rootView, id);
      if (writeCodeDown == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new NewPlacesBinding((ViewFlipper) rootView, contentFrame, continueToScanButton, flipper, okButton, toolbar1, toolbar2, toolbar4, writeCodeDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
