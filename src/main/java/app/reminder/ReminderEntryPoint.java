/*
 * Declares a single injectActivity hook for injecting an activity.
 */
package app.reminder;

public interface ReminderEntryPoint {
    void injectActivity();
}
