/*
 * Binds the custom vibration recorder: a tap area, a wave view, a progress view, play, save and
 * stop buttons, and a tap label. inflate builds the layout and bind looks up the seven required
 * children, failing on the first absent one. The constructor stores each view under its layout
 * name and again under the alias the click code reads. It also fetches one more button, cancel, on
 * its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.ProgressView;
import com.lanritia.visualfy.ui.customviews.RecordVibView;
import com.lanritia.visualfy.ui.customviews.WaveView;

/**
 * View binding for layout alert_vibration_custom.xml (recording a custom vibration pattern: tap area, wave, progress and buttons).
 */
public final class CustomVibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button play;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecordVibView record;

  @NonNull
  public final Button save;

  @NonNull
  public final Button stop;

  @NonNull
  public final TextView tapLabel;

  @NonNull
  public final WaveView wave;

  /** The names the merged click dispatcher reads the recorder's views by: the tap area. */
  @NonNull
  public final RecordVibView recordView;

  /** The 10 s recording progress bar (progress). */
  @NonNull
  public final ProgressView durationBar;

  /** Plays the recorded touches (play). */
  @NonNull
  public final Button playButton;

  /** Saves the recorded touches as the pattern (save). */
  @NonNull
  public final Button saveButton;

  /** Leaves the recorder back to the pattern list (cancel). */
  @NonNull
  public final Button backButton;

  /** Stops the recording, or erases it once finished (stop). */
  @NonNull
  public final Button cancelButton;

  /**
   * Each alias is assigned the same object as its plain field, so, for example, stop and
   * cancelButton are one Button.
   */
  public CustomVibrationBinding(@NonNull ConstraintLayout rootView, @NonNull Button play, @NonNull ProgressView progress, @NonNull RecordVibView record, @NonNull Button save, @NonNull Button stop, @NonNull TextView tapLabel, @NonNull WaveView wave) {
    this.rootView = rootView;
    this.play = play;
    this.progress = progress;
    this.record = record;
    this.save = save;
    this.stop = stop;
    this.tapLabel = tapLabel;
    this.wave = wave;
    this.recordView = record;
    this.durationBar = progress;
    this.playButton = play;
    this.saveButton = save;
    // backButton is the only field not passed in. findViewById searches the root and its
    // descendants for R.id.cancel, and bind never requires that view, so this field holds whatever
    // the search returns.
    this.backButton = rootView.findViewById(R.id.cancel);
    this.cancelButton = stop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomVibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root rather than
    // parent, which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.alert_vibration_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomVibrationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, play through wave. id keeps the id being sought, so the
    // exception names the first missing view.
    missingId: {
      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.record;
      // RecordVibView is the type the constructor and the recordView alias expect; a view of
      // another class with this id throws ClassCastException here.
      RecordVibView record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.stop;
      Button stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tap_label;
      TextView tapLabel = ViewBindings.findChildViewById(rootView, id);
      if (tapLabel == null) {
        break missingId;
      }

      id = R.id.wave;
      WaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new CustomVibrationBinding((ConstraintLayout) rootView, play, progress, record, save, stop, tapLabel, wave);
    }
    // getResourceName gives the full package:type/entry form, so a missing wave ends the message
    // with id/wave.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
