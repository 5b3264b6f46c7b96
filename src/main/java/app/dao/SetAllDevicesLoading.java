/*
 * A shared Room statement that sets status to LOADING on every device row. It takes no arguments.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SetAllDevicesLoading extends SharedSQLiteStatement {
  public SetAllDevicesLoading(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public String createQuery() {
    return "UPDATE `device` SET `status` = 'LOADING'";
  }
}
