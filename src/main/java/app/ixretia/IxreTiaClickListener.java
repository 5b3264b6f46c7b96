/*
 * Handles taps in an IxreTiaActivity, with the integer fixed at construction choosing what a tap
 * does; every tap first plays haptic feedback on the tapped view.
 */
package app.ixretia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.ixretia.IxreTiaActivity;

public final class IxreTiaClickListener implements View.OnClickListener {
  public final int action;

  public final IxreTiaActivity activity;

  public IxreTiaClickListener(IxreTiaActivity context, int action) {
    this.action = action;
    this.activity = context;
  }

  // Action 0 opens the support page; any other action closes the activity.
  @Override public final void onClick(View v) {
    v.performHapticFeedback(1);
    if (this.action != 0) {
      Activity context = this.activity;
      int w = IxreTiaActivity.W;
      context.finish();
      return;
    }
    Context context = this.activity;
    int w = IxreTiaActivity.W;
    // Starting from the activity needs no new-task flag; if no app can view the URI, startActivity
    // throws ActivityNotFoundException, which is not caught here.
    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.support_url))));
  }
}
