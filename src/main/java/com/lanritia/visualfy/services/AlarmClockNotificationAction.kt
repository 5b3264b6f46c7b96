package com.lanritia.visualfy.services

/**
 * What AlarmClockNotificationManager is asked to show for an alarm clock (extra
 * "ALARM_CLOCK_NOTIFICATION_ACTION", sent by name): the persistent notice of an alarm clock that
 * could not show fullscreen, the ringing alarm, a delayed (snoozed) one, or one that went off in the
 * past.
 */
enum class AlarmClockNotificationAction {
    PERSISTENT,
    ALARM,
    DELAYED,
    PAST_ALERT
}
