/*
 * Wraps the activity_check_new_privacy_policy_terms screen, a ConstraintLayout holding a toolbar,
 * a terms switch with its text, a communications check box and a next button. Every inflate
 * overload reaches the three-argument one, which inflates unattached, adds the screen to the
 * parent on request and calls bind; bind resolves the five children in order and throws naming the
 * first missing id, so any binding returned has all its fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout activity_check_new_privacy_policy_terms.xml (written in the shape of a generated ViewBinding).
 */
public final class PrivacyPolicyTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwitchCompat termsConditions;

  @NonNull
  public final TextView termsConditionsText;

  @NonNull
  public final CheckBox communications;

  @NonNull
  public final Button next;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private PrivacyPolicyTermsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull SwitchCompat termsConditions, @NonNull TextView termsConditionsText, @NonNull CheckBox communications, @NonNull Button next) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.termsConditions = termsConditions;
    this.termsConditionsText = termsConditionsText;
    this.communications = communications;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false here still lets a non-null parent supply layout params, while attaching is done
    // separately.
    View root = inflater.inflate(R.layout.activity_check_new_privacy_policy_terms, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyTermsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id receives the id sought, so a break leaves the missing one in id; with
    // toolbar and next both absent, the message names toolbar.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      SwitchCompat termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }

      id = R.id.terms_conditions_text;
      TextView termsConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsText == null) {
        break missingId;
      }

      id = R.id.communications;
      CheckBox communications = ViewBindings.findChildViewById(rootView, id);
      if (communications == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new PrivacyPolicyTermsBinding((ConstraintLayout) rootView, toolbar, termsConditions, termsConditionsText, communications, next);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
