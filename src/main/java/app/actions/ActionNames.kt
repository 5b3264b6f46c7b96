package app.actions

/**
 * Names of the alarm-clock notification actions (AlarmClockNotificationAction) the fullscreen
 * alert reports by number when it closes: 1 the alarm rang out unanswered, 2 it was closed while
 * still ringing, so it is due again.
 */
object ActionNames {
    @JvmStatic
    fun nameOf(action: Int): String = when (action) {
        1 -> "PAST_ALERT"
        2 -> "DELAYED"
        else -> throw IllegalArgumentException("Unknown alarm clock action $action")
    }
}
