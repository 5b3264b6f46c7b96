/*
 * Declares one parameterless injection method for a generated component to provide.
 */
package app.notification.base;

public interface NotificationCenterComponent {

    void inject6();
}
