package common;

import com.lanritia.visualfy.models.Notification;

import java.util.ArrayList;
import java.util.List;

/** Steps R8 outlined from androidx.activity.ActionRunnable: newJob() = SupervisorJob(), the notification store. */
public final class CommonCalls {
    private static final NotificationStore NOTIFICATIONS = new NotificationStore();

    private CommonCalls() {
    }

    public static lf.e1_2 newJob() {
        return new lf.e1_2();
    }

    public static NotificationStore notificationRepository() {
        return NOTIFICATIONS;
    }

    /** Notifications received while the app runs, oldest first (ActionRunnable case 5 saves one). */
    public static final class NotificationStore {
        private final List<Notification> notifications = new ArrayList<>();

        public synchronized void save(Notification notification) {
            notifications.add(notification);
        }

        public synchronized List<Notification> getAll() {
            return new ArrayList<>(notifications);
        }
    }
}
