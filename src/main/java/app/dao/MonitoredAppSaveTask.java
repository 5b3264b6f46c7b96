package app.dao;

import com.lanritia.visualfy.models.MonitoredApp;

import java.util.concurrent.Callable;

public final class MonitoredAppSaveTask implements Callable<se.k_2> {
   public final MonitoredAppDaoImpl dao;
   public final MonitoredApp app;

   public MonitoredAppSaveTask(MonitoredAppDaoImpl dao, MonitoredApp app) {
      this.dao = dao;
      this.app = app;
   }

   @Override
   public final se.k_2 call() {
      // o() is reached only if the insert returns normally. k() runs in every case, and an insert
      // failure propagates after it.
      this.dao.database.c();

      se.k_2 result;
      try {
         this.dao.insertAdapter.f(this.app);
         this.dao.database.o();
         result = se.k_2.a;
      } finally {
         this.dao.database.k();
      }

      return result;
   }
}
