/*
 * A shared Room statement that removes every user_device row for the serial bound at index 1. A
 * NULL binding matches no row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteUserDevicesBySerial extends SharedSQLiteStatement {
  public DeleteUserDevicesBySerial(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM user_device WHERE `serial` = ?";
  }
}
