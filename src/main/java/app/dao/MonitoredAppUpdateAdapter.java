/*
 * Room update adapter that rewrites a monitored app's row, matched by its package name, with the
 * entity's package name and app name.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.lanritia.visualfy.models.MonitoredApp;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MonitoredAppUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public MonitoredAppUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Object obj) {
      MonitoredApp entity = (MonitoredApp)obj;
      if (entity.getPackageName() == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, entity.getPackageName());
      }

      if (entity.getAppName() == null) {
         stmt.bindNull(2);
      } else {
         stmt.bindString(2, entity.getAppName());
      }

      // Placeholder 3 is the WHERE key and is bound from the same package name as placeholder 1.
      // The row is found by that name, and the name itself stays unchanged.
      if (entity.getPackageName() == null) {
         stmt.bindNull(3);
      } else {
         stmt.bindString(3, entity.getPackageName());
      }

   }

   @Override
   public String createQuery() {
      return "UPDATE OR ABORT `monitored_app` SET `packageName` = ?,`appName` = ? WHERE `packageName` = ?";
   }
}
