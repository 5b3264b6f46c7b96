/*
 * Binds the views of the activity_sound_recorded layout, whose root is a ViewFlipper, so a screen
 * can reach its three buttons, the recordings-left text, the info image and two toolbars without
 * lookups of its own. Either inflate call ends in bind, which finds every child by id and builds
 * the holder. A layout missing any of them fails at once with that view's resource name instead of
 * giving a partly filled binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_sound_recorded.xml
 */
public final class TokenCache implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final Button recordDoneAnotherSample;

  @NonNull
  public final Button recordDoneGoConf;

  @NonNull
  public final Button recordDoneLater;

  /**
   * This is the same object as the root: bind fills it by casting rootView, not by an id lookup,
   * so it is always the flipper that getRoot returns.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView recordingsLeftText;

  @NonNull
  public final AppCompatImageView soundInfoWhiteImage;

  @NonNull
  public final Toolbar recordingDoneToolbar;

  @NonNull
  public final Toolbar trainingFinishedToolbar;

  public TokenCache(@NonNull ViewFlipper rootView, @NonNull Button recordDoneAnotherSample, @NonNull Button recordDoneGoConf, @NonNull Button recordDoneLater, @NonNull ViewFlipper viewFlipper, @NonNull TextView recordingsLeftText, @NonNull AppCompatImageView soundInfoWhiteImage, @NonNull Toolbar recordingDoneToolbar, @NonNull Toolbar trainingFinishedToolbar) {
    this.rootView = rootView;
    this.recordDoneAnotherSample = recordDoneAnotherSample;
    this.recordDoneGoConf = recordDoneGoConf;
    this.recordDoneLater = recordDoneLater;
    this.viewFlipper = viewFlipper;
    this.recordingsLeftText = recordingsLeftText;
    this.soundInfoWhiteImage = soundInfoWhiteImage;
    this.recordingDoneToolbar = recordingDoneToolbar;
    this.trainingFinishedToolbar = trainingFinishedToolbar;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static TokenCache inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TokenCache inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters while root stays
    // the inflated layout itself. When attaching, addView follows, so bind still receives the
    // ViewFlipper and not the parent.
    View root = inflater.inflate(R.layout.activity_sound_recorded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TokenCache bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break out of the labeled block leaves
    // it naming the missing view. For example, if record_done_later is absent, the exception names
    // that resource after the first two buttons were found.
    int id;
    missingId: {
      id = R.id.record_done_another_sample;
      Button recordDoneAnotherSample = ViewBindings.findChildViewById(rootView, id);
      if (recordDoneAnotherSample == null) {
        break missingId;
      }

      id = R.id.record_done_go_conf;
      Button recordDoneGoConf = ViewBindings.findChildViewById(rootView, id);
      if (recordDoneGoConf == null) {
        break missingId;
      }

      id = R.id.record_done_later;
      Button recordDoneLater = ViewBindings.findChildViewById(rootView, id);
      if (recordDoneLater == null) {
        break missingId;
      }

      // The root is cast here, after the three buttons are found. A root that is not a ViewFlipper
      // throws ClassCastException rather than the missing-view exception.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      id = R.id.recordings_left_text;
      TextView recordingsLeftText = ViewBindings.findChildViewById(rootView, id);
      if (recordingsLeftText == null) {
        break missingId;
      }

      id = R.id.sound_info_white_image;
      AppCompatImageView soundInfoWhiteImage = ViewBindings.findChildViewById(rootView, id);
      if (soundInfoWhiteImage == null) {
        break missingId;
      }

      // The toolbars have generic ids: toolbar_0 maps to the recording-done toolbar and toolbar_1
      // to the training-finished toolbar.
      id = R.id.toolbar_0;
      Toolbar recordingDoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (recordingDoneToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_1;
      Toolbar trainingFinishedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (trainingFinishedToolbar == null) {
        break missingId;
      }

      return new TokenCache((ViewFlipper) rootView, recordDoneAnotherSample, recordDoneGoConf, recordDoneLater, viewFlipper, recordingsLeftText, soundInfoWhiteImage, recordingDoneToolbar, trainingFinishedToolbar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
