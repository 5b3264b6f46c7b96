/*
 * Wraps the views of the recording screen, whose root is a ViewFlipper, in typed fields so callers
 * don't repeat lookups. inflate builds the view tree and hands it to bind. bind finds countdown,
 * toolbar and visualizer by id and throws if any of them is absent. The constructor then also
 * looks up timerText and actionView, which may stay null. The flipper field and getRoot both give
 * back the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.VisualizerView;

/**
 * View binding for layout activity_record_sound.xml
 */
public final class RecordSoundBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VisualizerView visualizer;

  /** The recording timer text (timer_text); looked up in the root, null when the layout has none. */
  public final TextView timerText;

  /** The stop button (action_view); looked up in the root, null when the layout has none. */
  public final View actionView;

  /**
   * Public, so callers can build a binding from views they already hold; the two optional lookups
   * still run against rootView here.
   */
  public RecordSoundBinding(@NonNull ViewFlipper rootView, @NonNull TextView countdown, @NonNull ViewFlipper flipper, @NonNull Toolbar toolbar, @NonNull VisualizerView visualizer) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.flipper = flipper;
    this.toolbar = toolbar;
    this.visualizer = visualizer;
    this.timerText = rootView.findViewById(R.id.timer_text);
    this.actionView = rootView.findViewById(R.id.action_view);
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordSoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_record_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordSoundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      // The root itself is the flipper: this cast throws ClassCastException for any other root
      // type, before toolbar or visualizer is checked.
      ViewFlipper flipper = (ViewFlipper) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visualizer;
      VisualizerView visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      return new RecordSoundBinding((ViewFlipper) rootView, countdown, flipper, toolbar, visualizer);
    }
    // id still holds the lookup that failed, so the message names the first missing view, e.g.
    // toolbar when countdown exists but toolbar does not.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
