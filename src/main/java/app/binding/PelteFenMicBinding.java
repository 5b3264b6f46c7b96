/*
 * Binds either of two unrelated layouts into one class. inflate creates the move-microphone
 * screen, resolves its two toolbars, title and button, and uses the root as the flipper; bind
 * resolves the image, three text views and logout button of a session row already inflated. Each
 * path throws with the resource name of the first id it cannot find and passes null for every
 * field of the other layout, so which fields are usable depends on which factory built the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * One binding class for two layouts (as R8 merged them): the move-microphone screen
 * activity_dss_configuration_detail_move_mic.xml, built by {@link #inflate}, and the open-session
 * row session_item.xml, built by {@link #bind}. The fields of the layout not in use are null.
 */
public final class PelteFenMicBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  // activity_dss_configuration_detail_move_mic
  public final ViewFlipper viewFlipper;
  public final Toolbar toolbar0;
  public final Toolbar toolbar1;
  public final TextView moveMicTitle;
  public final Button moveMicButton;

  // session_item
  public final ImageView imageView;
  public final TextView textViewIp;
  public final TextView textViewLocation;
  public final TextView textViewLastAccess;
  public final Button buttonLogout;

  /**
   * Private; the two factories below are the only way to build one, each supplying one layout's
   * views.
   */
  private PelteFenMicBinding(@NonNull View rootView, ViewFlipper viewFlipper, Toolbar toolbar0,
      Toolbar toolbar1, TextView moveMicTitle, Button moveMicButton, ImageView imageView,
      TextView textViewIp, TextView textViewLocation, TextView textViewLastAccess,
      Button buttonLogout) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
    this.toolbar0 = toolbar0;
    this.toolbar1 = toolbar1;
    this.moveMicTitle = moveMicTitle;
    this.moveMicButton = moveMicButton;
    this.imageView = imageView;
    this.textViewIp = textViewIp;
    this.textViewLocation = textViewLocation;
    this.textViewLastAccess = textViewLastAccess;
    this.buttonLogout = buttonLogout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the move-microphone screen. */
  @NonNull
  public static PelteFenMicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the screen gets no container layout params, and the caller attaches it.
    return inflate(inflater, null, false);
  }

  /**
   * Unlike the other bindings, this inflate does not call bind, because bind reads session_item
   * ids; this screen's lookups are done inline below.
   */
  @NonNull
  public static PelteFenMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dss_configuration_detail_move_mic, parent, false);
    // Requesting attachment with a null parent throws at addView before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is updated before each lookup so a break reports the first gap, in the order toolbar_0,
    // toolbar_1, move_mic_title, move_mic_button; the flipper is not looked up but cast, and a
    // root of another type throws ClassCastException.
    missingId: {
      id = R.id.toolbar_0;
      Toolbar toolbar0 = ViewBindings.findChildViewById(root, id);
      if (toolbar0 == null) {
        break missingId;
      }
      id = R.id.toolbar_1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(root, id);
      if (toolbar1 == null) {
        break missingId;
      }
      id = R.id.move_mic_title;
      TextView moveMicTitle = ViewBindings.findChildViewById(root, id);
      if (moveMicTitle == null) {
        break missingId;
      }
      id = R.id.move_mic_button;
      Button moveMicButton = ViewBindings.findChildViewById(root, id);
      if (moveMicButton == null) {
        break missingId;
      }
      // The inflated root is the flipper itself.
      return new PelteFenMicBinding(root, (ViewFlipper) root, toolbar0, toolbar1, moveMicTitle,
          moveMicButton, null, null, null, null, null);
    }
    // The local shares the label's spelling, which Java allows because labels and variables live
    // in separate namespaces.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** Binds an inflated open-session row (session_item). */
  @NonNull
  public static PelteFenMicBinding bind(@NonNull View rootView) {
    // Same scheme for the session row: image_view is checked first and button_logout last.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.text_view_ip;
      TextView textViewIp = ViewBindings.findChildViewById(rootView, id);
      if (textViewIp == null) {
        break missingId;
      }
      id = R.id.text_view_location;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }
      id = R.id.text_view_last_access;
      TextView textViewLastAccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewLastAccess == null) {
        break missingId;
      }
      id = R.id.button_logout;
      Button buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }
      // rootView is stored as given, with no cast, so the row's root type is never checked.
      return new PelteFenMicBinding(rootView, null, null, null, null, null, imageView, textViewIp,
          textViewLocation, textViewLastAccess, buttonLogout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
