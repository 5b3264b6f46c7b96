/*
 * Binds the views of the received invitation screen. inflate creates the layout and hands its root
 * to bind. bind looks up the toolbar, the title and body texts, and the accept and reject buttons
 * by id, and returns a binding holding them. The first absent id ends the lookup with a
 * NullPointerException naming that id, so a partly built binding never exists.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout activity_dss_invitation_received.xml (written in the shape of a generated ViewBinding).
 */
public final class DssInvitationReceivedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button accept;

  @NonNull
  public final Button reject;

  /**
   * Private, so instances come only from bind, after every field has been checked non-null.
   */
  private DssInvitationReceivedBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull TextView title, @NonNull TextView body, @NonNull Button accept, @NonNull Button reject) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.body = body;
    this.accept = accept;
    this.reject = reject;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DssInvitationReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DssInvitationReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root. Attaching, if asked for, is done
    // next with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dss_invitation_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DssInvitationReceivedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first. If body and reject are both absent, the chain stops at body,
      // and reject is never looked up.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.reject;
      Button reject = ViewBindings.findChildViewById(rootView, id);
      if (reject == null) {
        break missingId;
      }

      // rootView can be any View here, since no cast to a narrower type is made.
      return new DssInvitationReceivedBinding((View) rootView, toolbar, title, body, accept, reject);
    }
    // Reports the id left over from the failed lookup as a resource name, not as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
