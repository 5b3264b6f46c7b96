/*
 * Takes the tutorial video player out of fullscreen for one of two kinds, chosen at construction.
 * Kind 0 recovers from a missing player by logging the error and calling the activity's player
 * error handler. Any other kind lets the failure escape from run.
 */
package app.ui.callbacks;

import com.lanritia.visualfy.ui.activities.TutorialVideoActivity;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger2;

import com.google.android.youtube.player.YouTubePlayer;

public final class TutorialVideoRunnable implements Runnable {

    public final int kind;

    public final TutorialVideoActivity activity;

    public TutorialVideoRunnable(TutorialVideoActivity tutorialVideoActivity, int i) {

        this.kind = i;
        this.activity = tutorialVideoActivity;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0: {


                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    YouTubePlayer youTubePlayer = activity.youTubePlayer;
                    // checkNotNull throws NullPointerException for a null player, which the catch
                    // below turns into a logged error.
                    Intrinsics.checkNotNull(youTubePlayer);
                    youTubePlayer.setFullscreen(false);
                    return;
                } catch (NullPointerException e) {
                    // The log tag joins the exception class name and a suffix, for example
                    // java.lang.NullPointerException-clickListener.
                    String str = e.getClass().getName() + "-clickListener";
                    Logger2.logError(str, "Unexpected error", e);
                    activity.handlePlayerError();
                    return;
                }
            }
            default: {


                Intrinsics.checkNotNullParameter(activity, "this$0");
                YouTubePlayer youTubePlayer2 = activity.youTubePlayer;
                // There is no catch here, so a null player throws out of run to its caller.
                Intrinsics.checkNotNull(youTubePlayer2);
                youTubePlayer2.setFullscreen(false);
            }
        }
    }
}
