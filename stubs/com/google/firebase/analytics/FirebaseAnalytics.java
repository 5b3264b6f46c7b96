// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics is not in the
// pom): the members the app calls, with the events written to Logcat instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** One instance per process, as in the real SDK. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Records an event with its parameters (here: one Logcat line). */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "event " + name + " " + (params == null ? "{}" : params.toString()));
    }

    /** Standard parameter names. */
    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";

        private Param() {
        }
    }

    /** Standard event names. */
    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }
}
