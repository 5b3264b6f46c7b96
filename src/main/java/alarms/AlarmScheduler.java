/*
 * Schedules and cancels exact wake-up alarms that send ACTION_DELAY_MET for a work spec to
 * WorkManager's SystemAlarmService. scheduleAlarm reuses the system id already stored for the work
 * spec and first cancels any alarm under it. Otherwise it allocates a new id from the
 * next_alarm_manager_id preference and records it. Both methods build the same intent, so
 * cancelAlarm finds the pending intent that scheduleAlarm created under the same id.
 */
package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.WorkDatabase;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.SystemIdInfoDao;

import androidx.work.impl.utils.IdGenerator;

public final class AlarmScheduler {

  public static final int DEFAULT_ID = 0;

  static {
    Logger.tagWithPrefix("Alarms");
  }

  public static void cancelAlarm(int alarmId, Context context, String workSpecId) {
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // FLAG_NO_CREATE returns null instead of creating a pending intent, so nothing is cancelled
    // for an id that was never scheduled.
    PendingIntent pendingIntent =
        PendingIntent.getService(
            context,
            alarmId,
            new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET").putExtra("KEY_WORKSPEC_ID", workSpecId),
            PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
    if (pendingIntent != null && alarmManager != null) {
      Logger logger = Logger.get();
      String message = String.format(
          "Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
          workSpecId, Integer.valueOf(alarmId));
      logger.debug(Logger.tagWithPrefix("Alarms"), message);
      alarmManager.cancel(pendingIntent);
    }
  }

  public static void scheduleAlarm(
          Context context, WorkManagerImpl workManager, String workSpecId, long triggerAt) {

    WorkDatabase workDatabase = workManager.getWorkDatabase();
    SystemIdInfo systemIdInfo;

    SystemIdInfoDao systemIdDao = (SystemIdInfoDao) workDatabase.systemIdInfoDao();
    systemIdInfo = systemIdDao.getSystemIdInfo(workSpecId, 0);
    int systemId;
    if (systemIdInfo != null) {
      // Reusing the stored id replaces the earlier alarm instead of adding a second one.
      cancelAlarm(systemIdInfo.systemId, context, workSpecId);
      systemId = systemIdInfo.systemId;
    } else {
      // Locking on IdGenerator.class together with the transaction keeps concurrent callers from
      // reading the same stored next id.
      synchronized (IdGenerator.class) {
        workDatabase.beginTransaction();
        try {
          // Use the stored next alarm id, or 0 if none was stored yet.
          PreferenceDao preferenceDao = (PreferenceDao) workDatabase.preferenceDao();
          Long nextAlarmManagerId = preferenceDao.getLongValue("next_alarm_manager_id");
          systemId = ((nextAlarmManagerId != null) ? nextAlarmManagerId.intValue() : DEFAULT_ID);

          // Store the id for the following alarm; after Integer.MAX_VALUE it wraps around to 0.
          int nextAlarmId =
              (systemId == Integer.MAX_VALUE)
                  ? DEFAULT_ID
                  : systemId + 1;
          // Example: a stored 41 gives systemId 41 and stores 42, and a stored Integer.MAX_VALUE
          // stores 0.
          preferenceDao.insertPreference(new Preference("next_alarm_manager_id", Long.valueOf(nextAlarmId)));
          workDatabase.setTransactionSuccessful();
        } finally {
          // The id update is committed only if setTransactionSuccessful ran; an exception before
          // that point rolls it back.
          workDatabase.endTransaction();
        }
      }
      systemIdInfo =
          new SystemIdInfo(
                  workSpecId, 0, systemId);
      // Recording the mapping lets the next scheduleAlarm call for this work spec find this id and
      // cancel it.
      systemIdDao.insertSystemIdInfo(systemIdInfo);
    }

    int type = AlarmManager.RTC_WAKEUP;
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with this request
    // code, so the latest work spec id is kept.
    PendingIntent pendingIntent =
            PendingIntent.getService(
                    context,
                    systemId,
                    new Intent(context, SystemAlarmService.class).setAction("ACTION_DELAY_MET").putExtra("KEY_WORKSPEC_ID", workSpecId),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device; without an
    // AlarmManager nothing is scheduled.
    if (alarmManager != null)
      alarmManager.setExact(type, triggerAt, pendingIntent);

  }
}
