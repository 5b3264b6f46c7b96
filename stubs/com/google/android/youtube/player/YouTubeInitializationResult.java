// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult from the YouTube
// Android Player API jar (on no package registry): the reasons initialisation can fail.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    NETWORK_ERROR,
    INTERNAL_ERROR,
    UNKNOWN_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
    }
}
