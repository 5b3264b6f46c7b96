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
 * View binding for layout activity_dss_configuration_detail_move_mic.xml
 */
public final class PelteFenMicBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button moveMicButton;

  @NonNull
  public final TextView moveMicTitle;

  @NonNull
  public final Toolbar toolbar0;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final ViewFlipper viewFlipper;

  public PelteFenMicBinding(@NonNull ViewFlipper rootView, @NonNull Button moveMicButton, @NonNull TextView moveMicTitle, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbar1, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.moveMicButton = moveMicButton;
    this.moveMicTitle = moveMicTitle;
    this.toolbar0 = toolbar0;
    this.toolbar1 = toolbar1;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PelteFenMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelteFenMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dss_configuration_detail_move_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelteFenMicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.move_mic_button;
      Button moveMicButton = ViewBindings.findChildViewById(rootView, id);
      if (moveMicButton == null) {
        break missingId;
      }

      id = R.id.move_mic_title;
      TextView moveMicTitle = ViewBindings.findChildViewById(rootView, id);
      if (moveMicTitle == null) {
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

      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new PelteFenMicBinding((ViewFlipper) rootView, moveMicButton, moveMicTitle, toolbar0, toolbar1, viewFlipper);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
