/*
 * Supplies the shared compiled statement that HueBridgeDao2.updateHueBridge binds with a new
 * username at placeholder 1 and a bridge id at placeholder 2.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HueBridgeUsernameUpdate extends SharedSQLiteStatement {
   public HueBridgeUsernameUpdate(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "UPDATE hue_bridge SET `username` = ? WHERE `id` = ?";
   }
}
