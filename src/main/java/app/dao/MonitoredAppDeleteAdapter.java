package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.tasks2.AppDatabase;
import app.tasks2.EntityAdapter;

import com.lanritia.visualfy.models.MonitoredApp;

public final class MonitoredAppDeleteAdapter extends EntityAdapter {
   public MonitoredAppDeleteAdapter(AppDatabase database) {
      super(database, 0);
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Object obj) {
      MonitoredApp entity = (MonitoredApp)obj;
      if (entity.getPackageName() == null) {
         stmt.bindNull(1);
      } else {
         stmt.bindString(1, entity.getPackageName());
      }

   }

   @Override
   public String createQuery() {
      return "DELETE FROM `monitored_app` WHERE `packageName` = ?";
   }
}
