package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueBridge;

public final class HueBridgeDeleteAdapter extends j1.g_2 {
   public HueBridgeDeleteAdapter(j1.t_2 database) {
      super(database, 0);
   }

   @Override
   public final void d(SupportSQLiteStatement statement, Object entity) {
      HueBridge bridge = (HueBridge) entity;
      // A null id binds NULL, and `id` = NULL is never true, so nothing is deleted.
      if (bridge.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, bridge.getId());
      }

   }

   @Override
   public final String b() {
      return "DELETE FROM `hue_bridge` WHERE `id` = ?";
   }
}
