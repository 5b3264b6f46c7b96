// Stand-in for com.google.android.youtube.player.YouTubePlayer from the YouTube Android Player API
// jar, which is on no package registry. Only the members the app calls are declared.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    void cueVideo(String videoId);

    void loadVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    int getDurationMillis();

    void setFullscreen(boolean fullscreen);

    void release();

    /** Owner of a player view (the view itself in this stand-in). */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    /** Told once the player service answered. */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
