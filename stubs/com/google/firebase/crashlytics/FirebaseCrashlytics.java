// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics is served
// only from Google's repository, which this build cannot reach). Only the member the app calls is
// here: a recorded non-fatal exception goes to the Android log instead of the Crashlytics backend.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. A null throwable is ignored, as Crashlytics does. */
    public void recordException(Throwable throwable) {
        if (throwable == null) return;
        Log.w("FirebaseCrashlytics", "Non-fatal exception recorded", throwable);
    }
}
