/*
 * Room insertion adapter that writes a MonitoredApp's package name and app name into
 * monitored_app. Each value binds to the placeholder at the same position as its column in the
 * INSERT list.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.lanritia.visualfy.models.MonitoredApp;

public final class MonitoredAppInsertAdapter extends EntityInsertionAdapter {
   public MonitoredAppInsertAdapter(RoomDatabase database) {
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

   }

   @Override
   public String createQuery() {
      // With OR REPLACE, saving an app whose values conflict with a unique or primary key of a
      // stored row overwrites that row instead of failing.
      return "INSERT OR REPLACE INTO `monitored_app` (`packageName`,`appName`) VALUES (?,?)";
   }
}
