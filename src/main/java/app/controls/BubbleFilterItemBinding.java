// Generated-style view binding for res/layout/activity_tutorial_video.xml, written by hand (no binding compiler runs).
package app.controls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * Player controls of the tutorial video screen: volume, close and the start label over the video.
 */
public final class BubbleFilterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final TextView startText;

  @NonNull
  public final AppCompatImageView volumeIcon;

  private BubbleFilterItemBinding(@NonNull View rootView, @NonNull AppCompatImageView closeIcon, @NonNull TextView startText, @NonNull AppCompatImageView volumeIcon) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.startText = startText;
    this.volumeIcon = volumeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tutorial_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleFilterItemBinding bind(@NonNull View rootView) {
    // The body of this method is the same shape the view binding compiler gives: each required view is
    // looked up by id and a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.volume_icon;
      AppCompatImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      return new BubbleFilterItemBinding((View) rootView, closeIcon, startText, volumeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
