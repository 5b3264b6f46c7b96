/*
 * Gives typed references to the views of either a step-2 registration screen or a login form,
 * never both in one instance. The public constructor fills the step-2 set and sets every login
 * field to null. inflate, bind and the private constructor fill the login set and null the step-2
 * set. Because neither set carries a non-null guarantee, callers must know which screen built the
 * instance before touching a field. getRoot returns whichever root was supplied.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.LoadingButton;

/**
 * One binding class for two layouts (as R8 merged them): activity_dss_register_step_2.xml, built
 * by DssRegisterStep2Activity through the public constructor, and the login screen
 * activity_login.xml, built by {@link #inflate}. The fields of the layout not in use are null.
 */
public final class DssRegisterStep2Binding implements ViewBinding {
  /**
   * Typed as View because the two roots differ: a ViewFlipper for step 2, and any view for the
   * login form.
   */
  @NonNull
  private final View rootView;

  // activity_dss_register_step_2
  public final TextView helpLabel;
  public final TextView helpLabel2;
  public final TextView helpLabelTitle;
  public final Button continueButton;
  public final Button doneButton;
  public final Toolbar toolbar0;
  public final Toolbar toolbar1;
  public final Toolbar toolbar2;
  /**
   * The root must be a ViewFlipper, while this field is passed separately. Whether the two are one
   * object depends on the caller.
   */
  public final ViewFlipper viewFlipper;

  // activity_login
  public final Toolbar toolbar;
  public final NestedScrollView scrollview;
  public final TextInputLayout emailLayout;
  public final TextInputEditText emailInput;
  public final TextInputLayout passwordLayout;
  public final TextInputEditText passwordInput;
  /**
   * Plain View, so bind accepts a view of any class under forgot_password; anything beyond View
   * methods needs a cast by the caller.
   */
  public final View forgotPassword;
  public final LoadingButton loginButton;
  /** The login screen's app bar (its toolbar), raised while the form is scrolled. */
  public final View appBar;

  /**
   * Used by the step-2 screen, whose caller looks up and passes every view itself; this class
   * makes no lookups or checks for that layout.
   */
  public DssRegisterStep2Binding(@NonNull ViewFlipper rootView, @NonNull TextView helpLabel,
      @NonNull TextView helpLabel2, @NonNull TextView helpLabelTitle, @NonNull Button continueButton,
      @NonNull Button doneButton, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbar1,
      @NonNull Toolbar toolbar2, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.helpLabel = helpLabel;
    this.helpLabel2 = helpLabel2;
    this.helpLabelTitle = helpLabelTitle;
    this.continueButton = continueButton;
    this.doneButton = doneButton;
    this.toolbar0 = toolbar0;
    this.toolbar1 = toolbar1;
    this.toolbar2 = toolbar2;
    this.viewFlipper = viewFlipper;
    // The login names are nulled so a step-2 instance yields null from them rather than a view
    // from another screen.
    this.toolbar = null;
    this.scrollview = null;
    this.emailLayout = null;
    this.emailInput = null;
    this.passwordLayout = null;
    this.passwordInput = null;
    this.forgotPassword = null;
    this.loginButton = null;
    this.appBar = null;
  }

  /**
   * Reached only from bind, which has already checked all eight login views.
   */
  private DssRegisterStep2Binding(@NonNull View rootView, @NonNull Toolbar toolbar,
      @NonNull NestedScrollView scrollview, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout passwordLayout,
      @NonNull TextInputEditText passwordInput, @NonNull View forgotPassword,
      @NonNull LoadingButton loginButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.scrollview = scrollview;
    this.emailLayout = emailLayout;
    this.emailInput = emailInput;
    this.passwordLayout = passwordLayout;
    this.passwordInput = passwordInput;
    this.forgotPassword = forgotPassword;
    this.loginButton = loginButton;
    // appBar and toolbar hold the same Toolbar object.
    this.appBar = toolbar;
    this.helpLabel = null;
    this.helpLabel2 = null;
    this.helpLabelTitle = null;
    this.continueButton = null;
    this.doneButton = null;
    this.toolbar0 = null;
    this.toolbar1 = null;
    this.toolbar2 = null;
    this.viewFlipper = null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the login screen. */
  @NonNull
  public static DssRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DssRegisterStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates activity_login; the step-2 layout is never inflated here.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds an inflated login screen. */
  @NonNull
  public static DssRegisterStep2Binding bind(@NonNull View rootView) {
    // Eight login views are required, looked up from toolbar to login_button. rootView is never
    // cast, so any View works as the root.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }
      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.password_input;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.forgot_password;
      View forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }
      id = R.id.login_button;
      LoadingButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }
      // The step-2 fields of the result are all null.
      return new DssRegisterStep2Binding(rootView, toolbar, scrollview, emailLayout, emailInput,
          passwordLayout, passwordInput, forgotPassword, loginButton);
    }
    // missingId here is a String local beside a label of the same name; Java keeps the two apart.
    // It holds the full resource name of the first login view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
