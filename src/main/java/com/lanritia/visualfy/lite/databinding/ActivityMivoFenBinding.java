/*
 * Wraps the views of the unlinking screen as typed fields. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by id and either builds the
 * binding or throws, naming the first id it could not find. The root is a ViewFlipper and is also
 * exposed as body, so both fields refer to one object.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_mivo_fen.xml (unlinking a DSS: confirm, unlinking, unlinked).
 */
public final class ActivityMivoFenBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot returns it, and it is the same object stored in body.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper body;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Toolbar footer;

  /**
   * Held under the name status but filled from R.id.toolbar_2, while footer comes from toolbar_1
   * and toolbar from toolbar_0, so the field names do not follow the id numbers.
   */
  @NonNull
  public final Toolbar status;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button unlinkButton;

  /**
   * Public, unlike most bindings here, so a caller can build one directly without the id checks
   * that bind performs.
   */
  public ActivityMivoFenBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper body, @NonNull Button cancelButton, @NonNull Button doneButton, @NonNull Toolbar footer, @NonNull Toolbar status, @NonNull Toolbar toolbar, @NonNull Button unlinkButton) {
    this.rootView = rootView;
    this.body = body;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.footer = footer;
    this.status = status;
    this.toolbar = toolbar;
    this.unlinkButton = unlinkButton;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMivoFenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMivoFenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind receives the layout root itself. Attaching is done
    // by hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_mivo_fen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMivoFenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as the body flipper; a root that is not a ViewFlipper throws
      // ClassCastException before any child lookup runs.
      ViewFlipper body = (ViewFlipper) rootView;

      // id is set before each lookup so that, on a break, it holds the id that was not found. For
      // example, with cancel_button present but done_button absent, the exception names the
      // done_button resource.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      Toolbar footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.toolbar_2;
      Toolbar status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unlink_button;
      Button unlinkButton = ViewBindings.findChildViewById(rootView, id);
      if (unlinkButton == null) {
        break missingId;
      }

      return new ActivityMivoFenBinding((ViewFlipper) rootView, body, cancelButton, doneButton, footer, status, toolbar, unlinkButton);
    }
    // getResourceName gives the full name, of the form package:id/entry, for the exception
    // message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
