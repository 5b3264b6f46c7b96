/*
 * Binds the check-ambiance help page: bind finds the check button and toolbar_0 among the root's
 * children and wraps them with the root, throwing NullPointerException naming the first id it
 * cannot find; both inflate overloads end in bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import android.widget.Button;

/**
 * View binding for layout check_ambiance_help.xml
 */
public final class CheckAmbianceHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button checkButton;

  @NonNull
  public final Toolbar toolbar0;

  /**
   * Public, so a caller holding the three views can build a binding without any lookup; nothing
   * here checks them for null.
   */
  public CheckAmbianceHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button checkButton, @NonNull Toolbar toolbar0) {
    this.rootView = rootView;
    this.checkButton = checkButton;
    this.toolbar0 = toolbar0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAmbianceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAmbianceHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated view itself comes back, with LayoutParams from the
    // parent if one is given; adding it to the parent is left to the next step.
    View root = inflater.inflate(R.layout.check_ambiance_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAmbianceHelpBinding bind(@NonNull View rootView) {
    int id;
    // check_button is tried before toolbar_0, so if both are missing only check_button is named in
    // the exception.
    missingId: {
      id = R.id.check_button;
      Button checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar0 == null) {
        break missingId;
      }

      return new CheckAmbianceHelpBinding((ConstraintLayout) rootView, checkButton, toolbar0);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
