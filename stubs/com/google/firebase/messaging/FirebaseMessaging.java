// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): Firebase Cloud
// Messaging's servers can't be reached here, so the token is made on this machine (a random UUID
// kept for the life of the process) and handed out as a completed play-services Task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static String token;

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The registration token of this app instance; a new one is made after deleteToken(). */
    public Task<String> getToken() {
        synchronized (FirebaseMessaging.class) {
            if (token == null) {
                token = UUID.randomUUID().toString();
            }
            return Tasks.forResult(token);
        }
    }

    /** The auto-init setting, as the library's own token-sync callback reads it (field g). */
    public final a_2 g = new a_2(this);

    /** The Firebase app's defaults (field a). */
    public final AppDefaults a = new AppDefaults();

    /** Auto-init: a() loads it, c is the value set explicitly (null when none is). */
    public static final class a_2 {
        public final FirebaseMessaging this$0;
        public Boolean c;

        a_2(FirebaseMessaging messaging) {
            this.this$0 = messaging;
        }

        /** Loads the stored setting; this stand-in stores none, so c keeps what was set. */
        public synchronized void a() {
        }
    }

    /** The app's data-collection default (f), on unless the app turns it off. */
    public static final class AppDefaults {
        public boolean f() {
            return true;
        }
    }

    public Task<Void> deleteToken() {
        synchronized (FirebaseMessaging.class) {
            token = null;
        }
        return Tasks.forResult(null);
    }
    // The auto-init part, for the library branch R8 merged into androidx.activity.TaskRunnable's
    // default case (not used by the app): g = the auto-init state, a = the app's data-collection
    // default, e() = start the token sync.

    /** Starts the token sync: makes sure a token exists. */
    public void e() {
        getToken();
    }
}
