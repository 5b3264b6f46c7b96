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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_dss_register_step_2.xml
 */
public final class DssRegisterStep2Binding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView connectDssHelpLabel;

  @NonNull
  public final TextView connectDssHelpLabel2;

  @NonNull
  public final TextView connectDssHelpLabelTitle;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Toolbar toolbar0;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final ViewFlipper viewFlipper;

  public DssRegisterStep2Binding(@NonNull ViewFlipper rootView, @NonNull TextView connectDssHelpLabel, @NonNull TextView connectDssHelpLabel2, @NonNull TextView connectDssHelpLabelTitle, @NonNull Button continueButton, @NonNull Button doneButton, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbar1, @NonNull Toolbar toolbar2, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.connectDssHelpLabel = connectDssHelpLabel;
    this.connectDssHelpLabel2 = connectDssHelpLabel2;
    this.connectDssHelpLabelTitle = connectDssHelpLabelTitle;
    this.continueButton = continueButton;
    this.doneButton = doneButton;
    this.toolbar0 = toolbar0;
    this.toolbar1 = toolbar1;
    this.toolbar2 = toolbar2;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static DssRegisterStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DssRegisterStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dss_register_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DssRegisterStep2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connect_dss_help_label;
      TextView connectDssHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectDssHelpLabel == null) {
        break missingId;
      }

      id = R.id.connect_dss_help_label_2;
      TextView connectDssHelpLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (connectDssHelpLabel2 == null) {
        break missingId;
      }

      id = R.id.connect_dss_help_label_title;
      TextView connectDssHelpLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectDssHelpLabelTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.done_button;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.toolbar_0;
      Toolbar toolbar0 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar0 == null) {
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

      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new DssRegisterStep2Binding((ViewFlipper) rootView, connectDssHelpLabel, connectDssHelpLabel2, connectDssHelpLabelTitle, continueButton, doneButton, toolbar0, toolbar1, toolbar2, viewFlipper);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
