/*
 * Performs one-time injection for a notification center activity as soon as its context becomes
 * available. It marks the activity as injected, gets the lazily built component from the activity,
 * requires the activity to be a NotificationCenterActivity, and asks the component to inject it.
 */
package app.notification.base;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import notificationcenter.NotificationCenterActivityInjector;

import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity;


public final class NotificationCenterInjector implements OnContextAvailableListener {

    public final BaseNotificationCenterActivity activity;

    public NotificationCenterInjector(BaseNotificationCenterActivity parent){

        this.activity = parent;
    }

    @Override
    public void onContextAvailable(Context context) {

        BaseNotificationCenterActivity activity = this.activity;

        // The flag is set before injecting, so any later context callback on the same activity
        // does nothing.
        if (!activity.injected) {

            activity.injected = true;

            final NotificationCenterActivityInjector component = (NotificationCenterActivityInjector) activity.generatedComponent();

            // la actividad a inyectar ha de ser un NotificationCenterActivity
            final NotificationCenterActivity notificationCenter = (NotificationCenterActivity) activity;

            // The casts above throw ClassCastException if the component or the activity has
            // another type.
            component.injectNotificationCenterActivity();
        }

    }

}
