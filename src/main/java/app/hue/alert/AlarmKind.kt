/*
 * A fixed set of alarm kinds, with no data or behavior.
 */
package app.hue.alert

enum class AlarmKind {
    REMINDER,
    ALARM_CLOCK,
    COUNTDOWN
}
