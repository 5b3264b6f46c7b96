/*
 * Binds the splash layout, whose root is a ViewFlipper, to its four buttons. inflate builds the
 * tree from R.layout.splash and passes the root to bind. bind finds each button by id and stores
 * them in public final fields. getRoot returns the root typed as ViewFlipper, so callers can
 * switch its pages without casting. A missing button stops bind with a NullPointerException that
 * names its id.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout splash.xml (written in the shape of a generated ViewBinding).
 */
public final class SplashBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button splashLogin;

  @NonNull
  public final Button facebookLogin;

  @NonNull
  public final Button splashRegister;

  @NonNull
  public final Button signInButton;

  private SplashBinding(@NonNull ViewFlipper rootView, @NonNull Button splashLogin, @NonNull Button facebookLogin, @NonNull Button splashRegister, @NonNull Button signInButton) {
    this.rootView = rootView;
    this.splashLogin = splashLogin;
    this.facebookLogin = facebookLogin;
    this.splashRegister = splashRegister;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the notification-center binding, attaching is done by addView rather than by inflate,
    // so the view passed to bind is the layout's own root, which bind then casts to ViewFlipper.
    View root = inflater.inflate(R.layout.splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the block to the throw, with id left at the button that was
    // not found.
    missingId: {
      id = R.id.splash_login;
      Button splashLogin = ViewBindings.findChildViewById(rootView, id);
      if (splashLogin == null) {
        break missingId;
      }

      id = R.id.facebook_login;
      Button facebookLogin = ViewBindings.findChildViewById(rootView, id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.splash_register;
      Button splashRegister = ViewBindings.findChildViewById(rootView, id);
      if (splashRegister == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      // This cast is unchecked: binding a view that is not a ViewFlipper throws ClassCastException
      // here, after all four buttons have been found.
      return new SplashBinding((ViewFlipper) rootView, splashLogin, facebookLogin, splashRegister, signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
