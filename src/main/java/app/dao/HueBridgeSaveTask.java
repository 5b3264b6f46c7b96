/*
 * Inserts one HueBridge through the dao's insert adapter inside a database transaction, as the
 * Callable that HueBridgeDao2.saveBridge hands to Room.
 */
package app.dao;

import com.lanritia.visualfy.models.HueBridge;

import java.util.concurrent.Callable;
import kotlin.Unit;

public final class HueBridgeSaveTask implements Callable<Unit> {
   public final HueBridgeDao2 dao;
   public final HueBridge bridge;

   public HueBridgeSaveTask(HueBridgeDao2 dao, HueBridge bridge) {
      this.dao = dao;
      this.bridge = bridge;
   }

   @Override
   public final Unit call() {
      this.dao.database.beginTransaction();

      Unit result;
      try {
         this.dao.insertAdapter.insert(this.bridge);
         // Reached only if insert returns normally; otherwise endTransaction in finally rolls the
         // insert back.
         this.dao.database.setTransactionSuccessful();
         result = Unit.INSTANCE;
      } finally {
         this.dao.database.endTransaction();
      }

      return result;
   }
}
