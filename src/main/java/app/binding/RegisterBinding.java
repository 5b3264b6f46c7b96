/*
 * Gives typed access to the registration screen's toolbar, view flipper, text fields, step buttons
 * and check boxes. inflate builds the tree without attaching it, adds it to parent only on
 * request, and passes it to bind. bind looks up eighteen required views in a fixed order and stops
 * at the first one missing. The private constructor then fills twenty-six public fields, several
 * of them with the same view, so two field names can refer to one widget. The root is kept as a
 * plain View and returned by getRoot unchanged.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanritia.visualfy.lite.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * View binding for layout activity_register.xml (written in the shape of a generated ViewBinding).
 */
public final class RegisterBinding implements ViewBinding {
  /**
   * Held as a plain View, so bind accepts any root type without a real cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextInputLayout userNameLayout;

  @NonNull
  public final TextInputEditText userNameInput;

  /**
   * Holds the view of userNameInput, so text set through either field acts on the one widget, and
   * single-slot listeners such as setOnClickListener set through either name replace each other.
   */
  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextInputLayout userLastNameLayout;

  @NonNull
  public final TextInputEditText userLastNameInput;

  /**
   * Same object as userLastNameInput; reading its text or setting an error through either name
   * gives the same result.
   */
  @NonNull
  public final TextInputEditText lastNameEdit;

  @NonNull
  public final Button nextButton1;

  @NonNull
  public final TextInputLayout userEmailTextInput;

  /**
   * Same object as userEmailTextInput, so an error shown through emailLayout appears on that one
   * input layout.
   */
  @NonNull
  public final TextInputLayout emailLayout;

  /**
   * Same object as emailInput; a value typed there is visible through both fields.
   */
  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final Button nextButton2;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputLayout confirmPasswordLayout;

  /**
   * Same object as rePasswordEdit; confirmPasswordLayout is found by its own id and is not tied to
   * this field by bind.
   */
  @NonNull
  public final TextInputEditText confirmPasswordEdit;

  @NonNull
  public final TextInputEditText rePasswordEdit;

  @NonNull
  public final Button nextButton3;

  @NonNull
  public final CheckBox termsConditions;

  /**
   * termsConditions, termsCheckBox and checkBox are one CheckBox, so isChecked reads the same
   * through all three.
   */
  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView termsConditionsText;

  @NonNull
  public final CheckBox commercialCommunications;

  /**
   * The same Button as nextButton3, so a click listener set on submitButton replaces one set on
   * nextButton3, and the reverse.
   */
  @NonNull
  public final Button submitButton;

  /**
   * Private, so only bind creates instances; the arguments are positional, so adding a field means
   * updating this parameter list and the call in bind at the same position.
   */
  private RegisterBinding(@NonNull View rootView, @NonNull Toolbar toolbar, @NonNull ViewFlipper viewFlipper, @NonNull TextInputLayout userNameLayout, @NonNull TextInputEditText userNameInput, @NonNull TextInputEditText nameEdit, @NonNull TextInputLayout userLastNameLayout, @NonNull TextInputEditText userLastNameInput, @NonNull TextInputEditText lastNameEdit, @NonNull Button nextButton1, @NonNull TextInputLayout userEmailTextInput, @NonNull TextInputLayout emailLayout, @NonNull TextInputEditText emailEdit, @NonNull TextInputEditText emailInput, @NonNull Button nextButton2, @NonNull TextInputLayout passwordLayout, @NonNull TextInputEditText passwordEdit, @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputEditText confirmPasswordEdit, @NonNull TextInputEditText rePasswordEdit, @NonNull Button nextButton3, @NonNull CheckBox termsConditions, @NonNull CheckBox termsCheckBox, @NonNull CheckBox checkBox, @NonNull TextView termsConditionsText, @NonNull CheckBox commercialCommunications, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewFlipper = viewFlipper;
    this.userNameLayout = userNameLayout;
    this.userNameInput = userNameInput;
    this.nameEdit = nameEdit;
    this.userLastNameLayout = userLastNameLayout;
    this.userLastNameInput = userLastNameInput;
    this.lastNameEdit = lastNameEdit;
    this.nextButton1 = nextButton1;
    this.userEmailTextInput = userEmailTextInput;
    this.emailLayout = emailLayout;
    this.emailEdit = emailEdit;
    this.emailInput = emailInput;
    this.nextButton2 = nextButton2;
    this.passwordLayout = passwordLayout;
    this.passwordEdit = passwordEdit;
    this.confirmPasswordLayout = confirmPasswordLayout;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.rePasswordEdit = rePasswordEdit;
    this.nextButton3 = nextButton3;
    this.termsConditions = termsConditions;
    this.termsCheckBox = termsCheckBox;
    this.checkBox = checkBox;
    this.termsConditionsText = termsConditionsText;
    this.commercialCommunications = commercialCommunications;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added by hand, so a true attachToParent needs a non-null
    // parent; with false, parent only supplies layout parameters and the root stays detached.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump past the constructor call to the error
    // path, with id left at the id that failed.
    missingId: {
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

      id = R.id.user_name_layout;
      TextInputLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.user_name_input;
      TextInputEditText userNameInput = ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }


      id = R.id.user_last_name_layout;
      TextInputLayout userLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLastNameLayout == null) {
        break missingId;
      }

      id = R.id.user_last_name_input;
      TextInputEditText userLastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (userLastNameInput == null) {
        break missingId;
      }


      id = R.id.next_button_1;
      Button nextButton1 = ViewBindings.findChildViewById(rootView, id);
      if (nextButton1 == null) {
        break missingId;
      }

      id = R.id.user_email_text_input;
      TextInputLayout userEmailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTextInput == null) {
        break missingId;
      }



      // Only email_input is looked up for the e-mail text field; its second field name is filled
      // from this same result.
      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.next_button_2;
      Button nextButton2 = ViewBindings.findChildViewById(rootView, id);
      if (nextButton2 == null) {
        break missingId;
      }

      id = R.id.password_layout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.password_edit;
      TextInputEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.confirm_password_layout;
      TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLayout == null) {
        break missingId;
      }


      // re_password_edit supplies both repeated-password fields; the lookup order matters only for
      // which missing view is reported first.
      id = R.id.re_password_edit;
      TextInputEditText rePasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (rePasswordEdit == null) {
        break missingId;
      }

      id = R.id.next_button_3;
      Button nextButton3 = ViewBindings.findChildViewById(rootView, id);
      if (nextButton3 == null) {
        break missingId;
      }

      id = R.id.terms_conditions;
      CheckBox termsConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsConditions == null) {
        break missingId;
      }



      id = R.id.terms_conditions_text;
      TextView termsConditionsText = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsText == null) {
        break missingId;
      }

      id = R.id.commercial_communications;
      CheckBox commercialCommunications = ViewBindings.findChildViewById(rootView, id);
      if (commercialCommunications == null) {
        break missingId;
      }


      // The listeners name some views by two fields (first name: userNameInput / nameEdit,
      // e-mail: emailInput / emailEdit, its layout: userEmailTextInput / emailLayout, repeated
      // password: rePasswordEdit / confirmPasswordEdit, terms: termsConditions / termsCheckBox /
      // checkBox, the register button: nextButton3 / submitButton); both fields hold the one view.
      return new RegisterBinding((View) rootView, toolbar, viewFlipper, userNameLayout, userNameInput, userNameInput, userLastNameLayout, userLastNameInput, userLastNameInput, nextButton1, userEmailTextInput, userEmailTextInput, emailInput, emailInput, nextButton2, passwordLayout, passwordEdit, confirmPasswordLayout, rePasswordEdit, rePasswordEdit, nextButton3, termsConditions, termsConditions, termsConditions, termsConditionsText, commercialCommunications, nextButton3);
    }
    // A local with the same name as the label is legal because Java keeps labels in their own
    // namespace; getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
