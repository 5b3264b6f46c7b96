/*
 * Receives an AlarmManager and uses it to set the timer alarm for the stored alert when exact
 * alarms may be scheduled. Without that permission, it asks an Activity context to open the system
 * screen for granting it. The index chosen at construction picks between two branches with the
 * same steps: index 0 reads TimerAlarmManager's default code, and any other index reads
 * TimerNotificationManager's.
 */
package app.injected;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import app.hue.alert.Optional;
import app.hue.alert.PermissionChecks;

import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Timer;
import com.lanritia.visualfy.services.TimerAlarmManager;
import com.lanritia.visualfy.services.TimerNotificationManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts AlarmManager consumer as lambdas
 */
public final class AlarmPermissionCallback implements Optional.Consumer {

    /**
     * Selects the branch in apply: 0 takes the first case, and any other value takes the default.
     */
    public final int index;
    /** The alert we are checking for */
    public final Alert alert;
    /** A context */
    public final Context context;

    public AlarmPermissionCallback(Alert alert2, Context context2, int i) {
        this.index = i;
        this.alert = alert2;
        this.context = context2;
    }

    /**
     * Call back to set the alarm
     *
     * @param it the alarm manager
     */
    @Override
    public final void apply(final Object it) {
        switch (this.index) {
            case 0:
                Alert alert2 = this.alert;
                Context context2 = this.context;
                int i = TimerAlarmManager.DEFAULT_CODE;
                // Throws Kotlin's null-parameter exception if the alert or context captured at
                // construction is null, before the alarm manager is touched.
                Intrinsics.checkNotNullParameter(alert2, "$alert");
                Intrinsics.checkNotNullParameter(context2, "$context");
                // The argument must be an AlarmManager; any other object throws ClassCastException
                // here.
                AlarmManager alarmManager = (AlarmManager) it;
                PermissionChecks.INSTANCE.getClass();
                if (PermissionChecks.canScheduleExactAlarms(alarmManager)) {
                    // The alert's sound is cast to Timer, so this path needs an alert whose sound
                    // is a Timer. Its setAlarm receives the same context and alarm manager.
                    Object sound = alert2.getSound();
                    ((Timer) sound).setAlarm(context2, alarmManager);
                    return;
                } else if (context2 instanceof Activity) {
                    context2.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                    return;
                } else {
                    return;
                }
            // Runs the same steps as case 0 for every index other than 0.
            default:
                Alert alert3 = this.alert;
                Context context3 = this.context;
                int i2 = TimerNotificationManager.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(alert3, "$alert");
                Intrinsics.checkNotNullParameter(context3, "$context");
                AlarmManager alarmManager2 = (AlarmManager) it;
                PermissionChecks.INSTANCE.getClass();
                if (PermissionChecks.canScheduleExactAlarms(alarmManager2)) {
                    Object sound2 = alert3.getSound();
                    ((Timer) sound2).setAlarm(context3, alarmManager2);
                    return;
                } else if (context3 instanceof Activity) {
                    context3.startActivity(new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM"));
                    return;
                } else {
                    return;
                }
        }
    }
}
