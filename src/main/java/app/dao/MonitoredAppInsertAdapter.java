package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.tasks2.AppDatabase;
import app.tasks2.EntityAdapter;

import com.lanritia.visualfy.models.MonitoredApp;

public final class MonitoredAppInsertAdapter extends EntityAdapter {
   public MonitoredAppInsertAdapter(AppDatabase database) {
      super(database, 1);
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
      // OR REPLACE means that a row conflicting on a unique constraint is replaced instead of
      // failing the insert.
      return "INSERT OR REPLACE INTO `monitored_app` (`packageName`,`appName`) VALUES (?,?)";
   }
}
