// Stand-in for com.google.android.youtube.player.YouTubePlayerView from the YouTube Android Player
// API jar (on no package registry). The real view binds to the YouTube app's player service; that
// service does not exist here, so initialize() always reports SERVICE_MISSING and the screen falls
// back to its error path.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
