package com.lanritia.visualfy.services

/**
 * What AlarmClockNotificationManager is asked to show for an alarm clock (extra
 * "ALARM_CLOCK_NOTIFICATION_ACTION", sent by name): the ringing alarm with its delay and complete
 * buttons, a delayed (snoozed) one, or one that went off in the past.
 */
enum class AlarmClockNotificationAction {
    ALARM,
    DELAYED,
    PAST_ALERT
}
