package messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The connection to the app's messaging service; each intent sent waits as a BindRequest. */
public final class AppServiceConnection {
    private AppServiceConnection() {
    }

    /** One intent to deliver; taskCompletionSource completes once it was handled. */
    public static final class BindRequest {
        public final Intent intent;
        public final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

        public BindRequest(Intent intent) {
            this.intent = intent;
        }
    }
}
