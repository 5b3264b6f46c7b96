package app.listeners4;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanritia.visualfy.lite.R;

/**
 * One binding class for two layouts with a root and one child view (as R8 merged them): kind 0
 * is the sign-language video dialog (dialog_video.xml, child videoView, built by {@link #bind});
 * kind 1 is the social login screen (activity_social_login.xml, child loginButton, the Facebook
 * login button). The child of the other kind is null.
 */
public final class VideoDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** dialog_video: the VideoView playing the sign video. */
  public final View videoView;

  /** activity_social_login: the Facebook LoginButton. */
  public final View loginButton;

  /**
   * R8 merged the Facebook SDK's LockOnGetVariable into this class too: value is filled by a
   * CountdownCallable running on the SDK executor, which then counts down latch (a CountDownLatch)
   * for the readers waiting on it.
   */
  public volatile Object value;
  public volatile Object latch;

  public VideoDialogBinding(@NonNull View rootView, int kind, @NonNull View view) {
    this.rootView = rootView;
    this.videoView = kind == 0 ? view : null;
    this.loginButton = kind == 1 ? view : null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds an inflated dialog_video layout. */
  @NonNull
  public static VideoDialogBinding bind(@NonNull View rootView) {
    int id = R.id.video_view;
    View videoView = ViewBindings.findChildViewById(rootView, id);
    if (videoView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new VideoDialogBinding(rootView, 0, videoView);
  }
}
