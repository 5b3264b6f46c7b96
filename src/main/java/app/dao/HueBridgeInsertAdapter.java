/*
 * Writes a HueBridge into hue_bridge by binding its four fields to the placeholders in
 * createQuery's column order; HueBridgeDao2 keeps one instance, and HueBridgeSaveTask calls its
 * insert inside a transaction.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanritia.visualfy.models.HueBridge;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class HueBridgeInsertAdapter extends EntityInsertionAdapter {
   public HueBridgeInsertAdapter(RoomDatabase database) {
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

      // The port is widened to a long, so port 80 binds 80L; the string fields bind SQL NULL when
      // they are null.
      statement.bindLong(3, (long)bridge.getPort());
      if (bridge.getUsername() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, bridge.getUsername());
      }

   }

   @Override
   public final String createQuery() {
      // OR REPLACE means a row that conflicts with the new one is replaced instead of failing the
      // insert.
      return "INSERT OR REPLACE INTO `hue_bridge` (`ip`,`id`,`port`,`username`) VALUES (?,?,?,?)";
   }
}
