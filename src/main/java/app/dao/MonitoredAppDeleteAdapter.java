/*
 * Room deletion adapter for monitored apps that identifies the row by package name alone, binding
 * it to the single placeholder of a DELETE statement.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import com.lanritia.visualfy.models.MonitoredApp;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MonitoredAppDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public MonitoredAppDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public void bind(SupportSQLiteStatement stmt, Object obj) {
      MonitoredApp entity = (MonitoredApp)obj;
      // A null package name binds NULL, which matches no row, so nothing is deleted.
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
