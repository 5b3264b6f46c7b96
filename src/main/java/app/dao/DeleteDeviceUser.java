/*
 * A shared Room statement that deletes a device_user row matched on both columns. Placeholder 1
 * takes the email and placeholder 2 takes the serial.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeviceUser extends SharedSQLiteStatement {
  public DeleteDeviceUser(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM device_user WHERE `email` = ? AND `serial` = ?";
  }
}
