/*
 * Binds the ambiance-recording screen, whose root is a ViewFlipper holding its pages. bind looks
 * up each required view among the root's children, binds the included noise page through
 * CheckAmbianceNoiseBinding.bind, and takes the flipper from the root itself. The constructor then
 * stores everything and sets three alias fields. Any missing required view, in this layout or
 * inside the noise page, ends bind with a NullPointerException naming its id.
 */
package databinding;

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
import com.lanritia.visualfy.ui.customviews.LoadingButton;
import com.lanritia.visualfy.ui.customviews.VisualizerView;

/**
 * View binding for layout activity_dss_record_ambiance.xml
 */
public final class DssRecordAmbianceBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final CheckAmbianceNoiseBinding noiseBinding;

  @NonNull
  public final VisualizerView visualizer;

  @NonNull
  public final LoadingButton checkButton;

  @NonNull
  public final View separator;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final Toolbar toolbar0;

  @NonNull
  public final Toolbar toolbar1;

  /** Same views under the names the runnables and dialog handlers use (toolbar: the levels page's). */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VisualizerView visualizerView;

  /**
   * viewFlipper, toolbar and visualizerView are set to the same objects as flipper, toolbar1 and
   * visualizer; when built through bind, flipper is also the root, so getRoot(), flipper and
   * viewFlipper all return one view.
   */
  public DssRecordAmbianceBinding(@NonNull ViewFlipper rootView, @NonNull TextView helpTitle, @NonNull CheckAmbianceNoiseBinding noiseBinding, @NonNull VisualizerView visualizer, @NonNull LoadingButton checkButton, @NonNull View separator, @NonNull ViewFlipper flipper, @NonNull Toolbar toolbar0, @NonNull Toolbar toolbar1) {
    this.rootView = rootView;
    this.helpTitle = helpTitle;
    this.noiseBinding = noiseBinding;
    this.visualizer = visualizer;
    this.checkButton = checkButton;
    this.separator = separator;
    this.flipper = flipper;
    this.toolbar0 = toolbar0;
    this.toolbar1 = toolbar1;
    this.viewFlipper = flipper;
    this.toolbar = toolbar1;
    this.visualizerView = visualizer;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static DssRecordAmbianceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DssRecordAmbianceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dss_record_ambiance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DssRecordAmbianceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_ambiance_help_title;
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.check_ambiance_noise;
      // Looked up as a plain View because the nested binding does its own typed lookups inside it.
      View noiseView = ViewBindings.findChildViewById(rootView, id);
      if (noiseView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups and throws its own
      // NullPointerException, naming the inner id, if the noise page lacks check_button, cancel or
      // toolbar; so an inner gap is reported even when check_ambiance_visualizer is also missing.
      CheckAmbianceNoiseBinding noiseBinding = CheckAmbianceNoiseBinding.bind(noiseView);

      id = R.id.check_ambiance_visualizer;
      VisualizerView visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }

      id = R.id.check_button;
      LoadingButton checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.main_apps_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The flipper is the root itself, so it is taken by cast rather than looked up among the
      // children; a root of another type throws ClassCastException here, before the toolbar
      // lookups.
      ViewFlipper flipper = (ViewFlipper) rootView;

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

      return new DssRecordAmbianceBinding((ViewFlipper) rootView, helpTitle, noiseBinding, visualizer, checkButton, separator, flipper, toolbar0, toolbar1);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
