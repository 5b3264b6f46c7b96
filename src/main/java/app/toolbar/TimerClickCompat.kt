package app.toolbar

import android.app.AlarmManager
import android.content.Context
import app.hue.alert.Optional
import app.listeners3.TimerListener
import app.profile.CallbackAdapter
import com.lanritia.visualfy.services.TimerAlarmManager

/** The timer row's action, reported to the listener as onTimerAlarmSet(alertId, action). */
fun TimerListener.onTimerAction(alertId: String, action: TimerAlarmManager.TimerAction) =
    onTimerAlarmSet(alertId, action)

/**
 * scheduleAlarm with the adapter that reschedules a completed timer: the adapter runs with the
 * system AlarmManager, or onMissing runs (after error is reported) when there is none.
 */
fun TimerAlarmManager.AlarmScheduler.scheduleAlarm(
    context: Context,
    callback: CallbackAdapter,
    onMissing: Runnable,
    error: NullPointerException
) {
    // CallbackAdapter implements Optional.Consumer raw; it is read through Any so that its other
    // (library callback) supertypes need not be on the class path here.
    @Suppress("UNCHECKED_CAST")
    val action = (callback as Any) as Optional.Consumer<AlarmManager>
    TimerAlarmManager.withAlarmManager(context, action, onMissing, error)
}
