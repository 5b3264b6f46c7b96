/*
 * Binds a HueBridge's id into a delete that removes the matching hue_bridge row; Room's adapter
 * base compiles createQuery and calls bind for each entity.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueBridge;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class HueBridgeDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   public HueBridgeDeleteAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      HueBridge bridge = (HueBridge) entity;
      // A null id binds SQL NULL, which id = ? never matches, so nothing is deleted.
      if (bridge.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, bridge.getId());
      }

   }

   @Override
   public final String createQuery() {
      return "DELETE FROM `hue_bridge` WHERE `id` = ?";
   }
}
