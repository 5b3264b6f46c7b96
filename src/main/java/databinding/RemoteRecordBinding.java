/*
 * Binds the remote recording screen, a ViewFlipper root whose pages include three layouts that
 * have their own bindings. bind walks the required ids in a fixed order, looking plain views up
 * directly and handing each included page's view to CheckAmbianceHelpBinding.bind,
 * CheckAmbianceNoiseBinding.bind or RecordInstructionsBinding.bind; the flipper is the root
 * itself. A missing view anywhere, outer or nested, makes bind throw NullPointerException naming
 * that view's id. On success it returns one object holding every view and the three nested
 * bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * View binding for layout activity_remote_record.xml
 */
public final class RemoteRecordBinding implements ViewBinding {
  /**
   * Same object as flipper when built by bind, since both come from the view passed in.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView ambianceCheckText;

  /**
   * When built by bind, each nested binding was returned by its own bind, so every view inside it
   * was found.
   */
  @NonNull
  public final CheckAmbianceHelpBinding checkAmbianceHelp;

  @NonNull
  public final CheckAmbianceNoiseBinding checkAmbianceNoise;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView gifImage;

  @NonNull
  public final RecordInstructionsBinding recordInstructions;

  @NonNull
  public final TextView remoteRecordCountdown;

  @NonNull
  public final TextView remoteRecordTime;

  @NonNull
  public final TextView remoteRecordingTitle;

  @NonNull
  public final Toolbar toolbar1;

  @NonNull
  public final Toolbar toolbar3;

  @NonNull
  public final Toolbar toolbar5;

  @NonNull
  public final Toolbar toolbar6;

  /**
   * Public and unchecked: it stores the given views as they are, so flipper and rootView can
   * differ only when a binding is built this way rather than through bind.
   */
  public RemoteRecordBinding(@NonNull ViewFlipper rootView, @NonNull TextView ambianceCheckText, @NonNull CheckAmbianceHelpBinding checkAmbianceHelp, @NonNull CheckAmbianceNoiseBinding checkAmbianceNoise, @NonNull ViewFlipper flipper, @NonNull ImageView gifImage, @NonNull RecordInstructionsBinding recordInstructions, @NonNull TextView remoteRecordCountdown, @NonNull TextView remoteRecordTime, @NonNull TextView remoteRecordingTitle, @NonNull Toolbar toolbar1, @NonNull Toolbar toolbar3, @NonNull Toolbar toolbar5, @NonNull Toolbar toolbar6) {
    this.rootView = rootView;
    this.ambianceCheckText = ambianceCheckText;
    this.checkAmbianceHelp = checkAmbianceHelp;
    this.checkAmbianceNoise = checkAmbianceNoise;
    this.flipper = flipper;
    this.gifImage = gifImage;
    this.recordInstructions = recordInstructions;
    this.remoteRecordCountdown = remoteRecordCountdown;
    this.remoteRecordTime = remoteRecordTime;
    this.remoteRecordingTitle = remoteRecordingTitle;
    this.toolbar1 = toolbar1;
    this.toolbar3 = toolbar3;
    this.toolbar5 = toolbar5;
    this.toolbar6 = toolbar6;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_remote_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ambiance_check_text;
      TextView ambianceCheckText = ViewBindings.findChildViewById(rootView, id);
      if (ambianceCheckText == null) {
        break missingId;
      }

      id = R.id.check_ambiance_help;
      View checkAmbianceHelpView = ViewBindings.findChildViewById(rootView, id);
      if (checkAmbianceHelpView == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming the inner id, before any later
      // outer lookup runs; so if check_ambiance_help lacks its toolbar and gif_image is also
      // missing, the message names toolbar_0.
      CheckAmbianceHelpBinding checkAmbianceHelp = CheckAmbianceHelpBinding.bind(checkAmbianceHelpView);

      id = R.id.check_ambiance_noise;
      View checkAmbianceNoiseView = ViewBindings.findChildViewById(rootView, id);
      if (checkAmbianceNoiseView == null) {
        break missingId;
      }
      CheckAmbianceNoiseBinding checkAmbianceNoise = CheckAmbianceNoiseBinding.bind(checkAmbianceNoiseView);

      // Taken from the root by cast instead of a lookup, because the flipper is the root view
      // itself; a root of another type throws ClassCastException here, before gif_image is looked
      // up.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.gif_image;
      ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.record_instructions;
      View recordInstructionsView = ViewBindings.findChildViewById(rootView, id);
      if (recordInstructionsView == null) {
        break missingId;
      }
      // Same nested pattern as the ambiance pages: a missing animation, record_button or step view
      // inside it is reported before remote_record_countdown is checked.
      RecordInstructionsBinding recordInstructions = RecordInstructionsBinding.bind(recordInstructionsView);

      id = R.id.remote_record_countdown;
      TextView remoteRecordCountdown = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordCountdown == null) {
        break missingId;
      }

      id = R.id.remote_record_time;
      TextView remoteRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordTime == null) {
        break missingId;
      }

      id = R.id.remote_recording_title;
      TextView remoteRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteRecordingTitle == null) {
        break missingId;
      }

      // Toolbars are checked last, in the order toolbar_1, toolbar_3, toolbar_5, toolbar_6, so a
      // missing toolbar is reported only when every earlier view was found.
      id = R.id.toolbar_1;
      Toolbar toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.toolbar_3;
      Toolbar toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }

      id = R.id.toolbar_5;
      Toolbar toolbar5 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar5 == null) {
        break missingId;
      }

      id = R.id.toolbar_6;
      Toolbar toolbar6 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar6 == null) {
        break missingId;
      }

      return new RemoteRecordBinding((ViewFlipper) rootView, ambianceCheckText, checkAmbianceHelp, checkAmbianceNoise, flipper, gifImage, recordInstructions, remoteRecordCountdown, remoteRecordTime, remoteRecordingTitle, toolbar1, toolbar3, toolbar5, toolbar6);
    }
    // id holds the id of the failed outer lookup; nested failures never reach this line because
    // they throw inside their own bind.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
