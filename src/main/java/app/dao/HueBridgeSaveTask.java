package app.dao;

import com.lanritia.visualfy.models.HueBridge;

import java.util.concurrent.Callable;

public final class HueBridgeSaveTask implements Callable<se.k_2> {
   public final HueBridgeDao2 dao;
   public final HueBridge bridge;

   public HueBridgeSaveTask(HueBridgeDao2 dao, HueBridge bridge) {
      this.dao = dao;
      this.bridge = bridge;
   }

   @Override
   public final se.k_2 call() {
      // o() is reached only if the insert returns normally. k() runs in every case, and an insert
      // failure propagates after it.
      this.dao.database.c();

      se.k_2 result;
      try {
         this.dao.insertAdapter.f(this.bridge);
         this.dao.database.o();
         result = se.k_2.a;
      } finally {
         this.dao.database.k();
      }

      return result;
   }
}
