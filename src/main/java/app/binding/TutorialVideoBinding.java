// Generated-style view binding for res/layout/activity_tutorial_video.xml, written by hand (no binding compiler runs).
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.youtube.player.YouTubePlayerView;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.ActionBarPaddedFrameLayout;

/**
 * Views of the tutorial video screen: the intro page with its watch and continue buttons, the action bar frame and the YouTube player.
 */
public final class TutorialVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarPaddedFrameLayout actionBarFrame;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ConstraintLayout introLayout;

  @NonNull
  public final YouTubePlayerView playerView;

  @NonNull
  public final Button watchButton;

  private TutorialVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ActionBarPaddedFrameLayout actionBarFrame, @NonNull Button continueButton, @NonNull ConstraintLayout introLayout, @NonNull YouTubePlayerView playerView, @NonNull Button watchButton) {
    this.rootView = rootView;
    this.actionBarFrame = actionBarFrame;
    this.continueButton = continueButton;
    this.introLayout = introLayout;
    this.playerView = playerView;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialVideoBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.action_bar_frame;
      ActionBarPaddedFrameLayout actionBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (actionBarFrame == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      ConstraintLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.player_view;
      YouTubePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.watch_button;
      Button watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      return new TutorialVideoBinding((ConstraintLayout) rootView, actionBarFrame, continueButton, introLayout, playerView, watchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
