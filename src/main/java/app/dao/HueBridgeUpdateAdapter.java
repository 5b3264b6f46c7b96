/*
 * Binds a HueBridge into an UPDATE of the hue_bridge row with the same id, rewriting all four
 * columns from the object.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueBridge;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class HueBridgeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
   public HueBridgeUpdateAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      HueBridge bridge = (HueBridge) entity;
      if (bridge.getIp() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, bridge.getIp());
      }

      if (bridge.getId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, bridge.getId());
      }

      statement.bindLong(3, (long)bridge.getPort());
      if (bridge.getUsername() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, bridge.getUsername());
      }

      // The id is bound a second time, at placeholder 5, for the WHERE clause. The row is
      // therefore matched by the same id that is written into SET, so the id itself stays
      // unchanged, and a null id matches no row.
      if (bridge.getId() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, bridge.getId());
      }

   }

   @Override
   public final String createQuery() {
      // OR ABORT makes a constraint violation fail this statement and undo its changes rather than
      // replacing rows.
      return "UPDATE OR ABORT `hue_bridge` SET `ip` = ?,`id` = ?,`port` = ?,`username` = ? WHERE `id` = ?";
   }
}
