/*
 * Inserts one MonitoredApp through MonitoredAppDaoImpl's insert adapter inside a database
 * transaction, as a Callable for Room to run.
 */
package app.dao;

import com.lanritia.visualfy.models.MonitoredApp;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class MonitoredAppSaveTask implements Callable<Unit> {
   public final MonitoredAppDaoImpl dao;
   public final MonitoredApp app;

   public MonitoredAppSaveTask(MonitoredAppDaoImpl dao, MonitoredApp app) {
      this.dao = dao;
      this.app = app;
   }

   @Override
   public final Unit call() {
      this.dao.database.beginTransaction();

      Unit result;
      try {
         this.dao.insertAdapter.insert(this.app);
         // Marked successful only after insert returns; if insert throws, endTransaction in
         // finally discards the insert.
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }
}
