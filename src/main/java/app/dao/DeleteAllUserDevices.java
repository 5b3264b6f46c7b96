/*
 * A shared Room statement that empties the user_device table. It has no placeholders, so nothing
 * is bound before it runs.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllUserDevices extends SharedSQLiteStatement {
  public DeleteAllUserDevices(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM user_device";
  }
}
