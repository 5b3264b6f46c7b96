/*
 * A shared Room statement that deletes the device rows whose serial equals placeholder 1. Callers
 * bind the serial before running it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeviceBySerial extends SharedSQLiteStatement {
  public DeleteDeviceBySerial(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM device WHERE `serial` = ?";
  }
}
