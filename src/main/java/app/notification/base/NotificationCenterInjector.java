package app.notification.base;

import com.lanritia.visualfy.ui.notificationcenter.NotificationCenterActivity;

import callbacks.InjectionCallback;

public final class NotificationCenterInjector implements InjectionCallback {

    public final BaseNotificationCenterActivity activity;

    public NotificationCenterInjector(BaseNotificationCenterActivity parent){

        this.activity = parent;
    }

    @Override
    public void onContextAvailable() {

        BaseNotificationCenterActivity activity = this.activity;

        // The flag makes injection run only once even if the context becomes available again.
        if (!activity.injected) {

            activity.injected = true;

            // generatedComponent must return a NotificationCenterComponent or this cast throws.
            final NotificationCenterComponent component = (NotificationCenterComponent) activity.generatedComponent();

            // la actividad a inyectar ha de ser un NotificationCenterActivity
            final NotificationCenterActivity notificationCenter = (NotificationCenterActivity) activity;

            component.inject6();
        }

    }

}
