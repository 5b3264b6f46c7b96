package actions

import android.app.AlarmManager
import app.hue.alert.Optional
import com.lanritia.visualfy.ui.reminderconfiguration.ReminderConfigurationActivity

/**
 * Receives the system AlarmManager from TimerAlarmManager.withAlarmManager. Kind 3 hands it to the
 * reminder configuration screen, which schedules and checks exact alarms with it.
 */
class ActivityClickListener(private val kind: Int, private val target: Any) : Optional.Consumer<AlarmManager> {
    override fun apply(data: AlarmManager) {
        when (kind) {
            3 -> (target as ReminderConfigurationActivity).alarmManager = data
            else -> throw IllegalArgumentException("No AlarmManager receiver for kind $kind")
        }
    }
}
